/*
 * Shows a shop's details screen: it reads the shop name and photo URL from the launching intent,
 * loads the photo into the header image, and opens a full-screen dialog with a larger copy when
 * the photo is tapped. initview must run after setContentView, because it looks up views in that
 * layout and builds the preview dialog that onClick later shows and dismisses. The preview reads
 * the disk-cached file for the same URL through getImage. getImage decodes that file in two
 * passes, bounds first and then a sampled bitmap, and turns it upright by the photo's recorded
 * rotation.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImageCache;
import com.leon.commons.imgutil.Img_headUtil;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.PhotoUtils;
import com.belviria.jindy.util.PictureUtil;

public class MendianmessageActivity extends Activity implements
		OnClickListener {
	private ImageView imageV_dianpu_top, vedio_iv, head_img_left;
	private ImageView shenfen_new_iv, front_iv, back_iv, start_iv,
			inhand_bank_iv;
	/**
	 * pig_url is both the source of the header image and, once hashed, the key of the cached file
	 * that the preview opens, so it must not change between loading and tapping.
	 */
	private String pig_url, name2, status;
	private SPConfig spConfig;
	private Dialog dialog, previewDialog;
	private String path, backPath;
	private Dialog videoDialog;
	private int CURRENT = 0;
	private final int BACK = 3;
	private ImageView preview_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mendian);
		initview();
	}

	private void initview() {
		Intent intent = getIntent();
		pig_url = intent.getStringExtra("pig");
		name2 = intent.getStringExtra("name");
		spConfig = SPConfig.getInstance(this);
		// The account status comes from the login data kept by SPConfig, read through its data and
		// profile levels.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		status = userinfo.getStatus();

		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("店铺资料");

		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);

		TextView textV_spo_name = (TextView) findViewById(R.id.textView_name_sp);
		textV_spo_name.setText(name2);

		TextView textV_right = (TextView) findViewById(R.id.right_tv);
		textV_right.setVisibility(View.GONE);

		imageV_dianpu_top = (ImageView) findViewById(R.id.imageV_dianpu_photo);
		imageV_dianpu_top.setOnClickListener(this);
		
		// The header image comes from pig_url; the preview later looks for the file stored under
		// the hashed form of this URL in the AppConfig.PATH_IMG cache folder.
		Img_headUtil.load_img_head_top(this, pig_url, imageV_dianpu_top);

		// The preview layout is inflated with no parent, and the dialog window is then given its
		// content, centring and full-screen size. Tapping the preview image closes the dialog
		// again.
		View view = LayoutInflater.from(this).inflate(
				R.layout.previewdialog, null);
		preview_iv = (ImageView) view.findViewById(R.id.preview_iv);
		preview_iv.setOnClickListener(this);
		previewDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = previewDialog.getWindow();
		window.setContentView(view);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.shengjigz, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			this.finish();
			break;
		case R.id.imageV_dianpu_photo:
			// show the cached full-size shop photo in the preview dialog
			String path = ImageCache.getDiskCacheDir(MendianmessageActivity.this,
					AppConfig.PATH_IMG);
			// The key is made from the same pig_url that loaded the header, so the full path is
			// the cache folder, a slash, then this hashed name.
			String key = ImageCache.hashKeyForDisk(pig_url);
			getImage(path + "/" + key, preview_iv);
			previewDialog.show();
			break;
		case R.id.preview_iv:
			previewDialog.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Decodes the image at path into img in two passes so a large photo is not loaded at full
	 * resolution. The first pass fills only the width and height in options. PictureUtil then
	 * picks a sample factor for a 480 by 800 target, and the second pass builds the reduced
	 * bitmap.
	 */
	private void getImage(String path, ImageView img) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = PictureUtil.calculateInSampleSize(options, 480,
				800);
		// This must be reset before the second decode, or that decode would again return only
		// bounds and no bitmap.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// The saved rotation angle is read from the file and applied, so photos taken sideways
		// show upright.
		int degree = PhotoUtils.getPhotoDegree(path);
		bitmap = PhotoUtils.getRotateBitmap(bitmap, degree);
		img.setImageBitmap(bitmap);
	}
}
