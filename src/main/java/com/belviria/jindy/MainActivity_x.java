/*
 * Lets the user pick a new avatar from a picker activity or the camera, shows it, and uploads it.
 * onCreate builds the bottom choice dialog in getImage and opens it at once. onClick turns a
 * dialog choice plus the mode in PHOTO_OR_BACKGROUND into a request code, and onActivityResult
 * decodes a downscaled bitmap and hands it to showphoto. showphoto puts the bitmap into
 * imageV_top; uploadBacground then reads it back from there, rescales it, writes it to a cached
 * file and sends that file to WebSite.UploadFileUrl.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.GetImageFromPhoneActivity;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.ImageUtil;
import com.belviria.jindy.util.PictureUtil;
import com.belviria.jindy.util.TakePhotoUtil;

import java.io.File;

public class MainActivity_x extends Activity implements OnClickListener {

	/**
	 * Camera output path returned by TakePhotoUtil.TakePhoto and read back in onActivityResult for
	 * the camera codes. It is saved in onSaveInstanceState and restored in onCreate, so it
	 * survives if the activity is recreated while the camera is in front.
	 */
	private String path;

	/**
	 * 从相册中获取
	 */
	private final int PHOTO_ALBUM = 0;
	/**
	 * 从照相机获取
	 */
	private final int PHOTO_CAMERA = 1;

	private final int PHOTO = 4;

	/**
	 * imageV_top shows the chosen picture, and its drawable is the source the upload reads.
	 */
	private ImageView imageV_top, imageV_bg;

	/**
	 * 判断是获取背景还是获取相片
	 */
	private static int PHOTO_OR_BACKGROUND = -1;
	/**
	 * 本次请求请求码是多少
	 */
	private static int REQUEST_CODE = -1;

	private Dialog selectDialog;

	/**
	 * 从相册中获取背景
	 */
	private final int BACKGROUND_ALBUM = 2;
	/**
	 * 照相获取背景
	 */
	private final int BACKGROUND_CAMERA = 3;
	private final int BACKGROUND = 5;

	/**
	 * 裁取头像返回码
	 */
	private final int CUT_PHOTO = 6;

	private DialogUtil dialogUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			path = savedInstanceState.getString("path");
		setContentView(R.layout.activity_main_xx);
		PHOTO_OR_BACKGROUND=PHOTO;
		((TextView) findViewById(R.id.head_text_title)).setText("更换头像");
		ImageView imageV_fan = (ImageView) findViewById(R.id.head_img_left);
		imageV_fan.setVisibility(View.VISIBLE);
		imageV_fan.setOnClickListener(this);
		findViewById(R.id.linear_gotoshop).setOnClickListener(this);
		imageV_top = (ImageView) findViewById(R.id.logo_iv);
		// getImage creates selectDialog, so it has to run before the show() call.
		getImage();
		selectDialog.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.linear_gotoshop:
			selectDialog.show();
			PHOTO_OR_BACKGROUND = PHOTO;
			break;
		case R.id.registerfromphone:
			selectDialog.dismiss();
			// Album request codes: PHOTO gives PHOTO_ALBUM (0) and BACKGROUND gives
			// BACKGROUND_ALBUM (2). The code comes back unchanged as requestCode in
			// onActivityResult.
			if (PHOTO_OR_BACKGROUND == PHOTO)
				REQUEST_CODE = PHOTO_ALBUM;
			else if (PHOTO_OR_BACKGROUND == BACKGROUND)
				REQUEST_CODE = BACKGROUND_ALBUM;
			getPhotoFromPhotoAlbum(REQUEST_CODE);
			break;
		case R.id.registertakephoto:
			selectDialog.dismiss();
			if (PHOTO_OR_BACKGROUND == PHOTO)
				REQUEST_CODE = PHOTO_CAMERA;
			else if (PHOTO_OR_BACKGROUND == BACKGROUND)
				REQUEST_CODE = BACKGROUND_CAMERA;
			// Keeps the file path the camera will write to, for onActivityResult.
			path = TakePhotoUtil.TakePhoto(this, REQUEST_CODE);
			break;
		case R.id.cancle_tv:
			selectDialog.dismiss();
			finish();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled pick, leave the screen unchanged, and
		// request codes without a case here are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_ALBUM:// 从相册中获取
				// The picker returns the chosen file path as the "data" string in its extras.
				String path_xuan_top = data.getExtras().getString("data");
				Bitmap bitmap_save_top = PictureUtil
						.getSmallBitmap(path_xuan_top);
				if (bitmap_save_top != null)
					showphoto(bitmap_save_top, PHOTO_OR_BACKGROUND);
				break;
			case PHOTO_CAMERA:// 通过拍照获取照片
				// The image is read from the path kept at launch, not from data.
				Bitmap bitmap_save = PictureUtil.getSmallBitmap(path);
				if (bitmap_save != null)
					showphoto(bitmap_save, PHOTO_OR_BACKGROUND);
				break;
			case BACKGROUND_CAMERA:
				Bitmap bitmap_save_bg = PictureUtil.getSmallBitmap(path);
				if (bitmap_save_bg != null)
					showphoto(bitmap_save_bg, PHOTO_OR_BACKGROUND);
				break;
			}
		}
	}

	/**
	 * Only PHOTO is handled: the bitmap is shown, then uploaded. A bitmap passed with any other
	 * type is dropped without being shown.
	 */
	private void showphoto(Bitmap bitmap, int type) {
		switch (type) {
		case PHOTO:
			imageV_top.setImageBitmap(bitmap);
			// Must follow setImageBitmap, because uploadBacground reads the picture back from
			// imageV_top.
			uploadBacground();
			break;
		}
	}

	/**
	 * 上传背景图
	 */
	private void uploadBacground() {
		dialogUtil = new DialogUtil(this);
		File backgroundFile = FileCache
				.getInstance()
				.saveBitmapToFile(
						"/background.png",
						ImageUtil.getInstance(this).DrawableToBitmap(
								imageV_top.getDrawable()));
		// Two-pass decode: the first pass only fills opt with the image size, and
		// calculateInSampleSize picks a factor for a 480x800 target. The second pass decodes at
		// that factor; if it returns 2, a 1440x2400 file decodes as 720x1200.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), opt);
		opt.inSampleSize = PictureUtil.calculateInSampleSize(opt, 480, 800);
		opt.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), opt);
		// Overwrites the same cache file with the downscaled bitmap, and this second file is what
		// gets uploaded.
		backgroundFile = FileCache.getInstance().saveBitmapToFile(
				"/background.png", bitmap);
		UploadFile data = new UploadFile();
		data.setFile(backgroundFile);
		data.setType("image");
		RequestParam param = new RequestParam(WebSite.UploadFileUrl, data,
				this, 23);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				ResultUrl url = (ResultUrl) result;
			}

			@Override
			public void onFailure(String result) {
				Toast.makeText(MainActivity_x.this, result, Toast.LENGTH_SHORT).show();
				dialogUtil.dismiss();
			}
		});
	}

	// 获得照片
	private void getImage() {
		selectDialog = new Dialog(this, R.style.MyDialgoStyle);
		View diaog = LayoutInflater.from(this).inflate(R.layout.select_image,
				null);
		diaog.findViewById(R.id.registertakephoto).setOnClickListener(this);
		diaog.findViewById(R.id.registerfromphone).setOnClickListener(this);
		diaog.findViewById(R.id.cancle_tv).setOnClickListener(this);
		Window window = selectDialog.getWindow();
		window.setContentView(diaog);
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private void getPhotoFromPhotoAlbum(int code) {
		Intent toGetImageFromPhoneActivity = new Intent(this,
				GetImageFromPhoneActivity.class);
		startActivityForResult(toGetImageFromPhoneActivity, code);
	}

}
