/*
 * Lets the user supply three identity photos (front, back and a half-body shot), shows a video
 * thumbnail, and returns the chosen paths to the caller. The intent's "flag" extra picks the mode.
 * When true, images are local files decoded by getImage and new photos can be taken from the
 * bottom dialog. When false, images are loaded remotely by Img_headUtil, and the video is fetched
 * on a worker thread whose handler message then draws the thumbnail. Tapping an image stores its
 * slot in CURRENT, which drives the dialog's preview, the capture call and onActivityResult.
 */
package com.belviria.jindy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImageCache;
import com.leon.commons.imgutil.Img_headUtil;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.PhotoUtils;
import com.belviria.jindy.util.PictureUtil;
import com.belviria.jindy.util.TakePhotoUtil;

/**
 * 功能: 实名认证Activity
 */
public class RealNameActivity extends BaseActivity implements OnClickListener {

	private ImageView head_img_left, front_iv, preview_iv, back_iv, inhand_bank_iv, vedio_iv, shenfen_new_iv, start_iv;
	private TextView head_text_title, right_tv;
	/**
	 * Slot codes. CURRENT holds one of them, tackpicture passes it to TakePhotoUtil, and
	 * onActivityResult matches its requestCode against FRONT, BACK and ZHENG.
	 */
	private final int VIDEO = 2, FRONT = 1, BACK = 3, INHAND = 4, PHOTO=5, ZHENG=6;
	/**
	 * Zero means no slot has been chosen yet; previewing then leaves iv null and shows the
	 * select-picture toast.
	 */
	private int CURRENT = 0;// 当前操作

	/**
	 * path is the file of the capture in progress. The other fields hold each slot's current file
	 * or server path and are returned on finish.
	 */
	private String path, videoPath,shenfen_newPath,// 视频.
	frontPath, // 正面照
	backPath, // 反面照
	videoPicPath;

	private Dialog dialog, previewDialog, videoDialog;// previewDialog用来预览
	private ProgressBar pb;// 进度条

	/**
	 * Read from the "flag" extra; it decides local versus remote loading and whether the photo
	 * button is offered.
	 */
	private boolean notPerfect = false;// 未认证0 从0跳到实名认证界面就是false
	private boolean notPerfect_new = false;//专门给新的身份证半身照标识
	private String vi_path2;// dialog查看视频按钮的路径
	private Bundle bundle;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_activity);
		mContext = this;
		initview();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the pending capture path is kept, so onActivityResult can still use it if the
		// activity is recreated meanwhile; the slot paths are read again from the intent extras in
		// initview.
		outState.putString("path", path);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		path = savedInstanceState.getString("path");
	}

	private void initview() {
		bundle = getIntent().getExtras();
		// Must be set before dialog() runs, because that method builds the photo button according
		// to this flag.
		notPerfect = bundle.getBoolean("flag", false);
		dialog();
		videoDialog();
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setOnClickListener(this);
		right_tv.setText("完成");
		pb = (ProgressBar) findViewById(R.id.pb);

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.previewdialog, null);
		preview_iv = (ImageView) view.findViewById(R.id.preview_iv);
		preview_iv.setOnClickListener(this);
		// Full-screen dialog showing only the preview image; tapping the image closes it.
		previewDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window1 = previewDialog.getWindow();
		window1.setContentView(view);
		window1.setGravity(Gravity.CENTER);// 居中
		window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(
				R.string.real_name_title));

		front_iv = (ImageView) findViewById(R.id.front_iv);
		front_iv.setOnClickListener(this);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
		shenfen_new_iv = (ImageView) findViewById(R.id.shenfen_new_iv);
		shenfen_new_iv.setOnClickListener(this);
		vedio_iv = (ImageView) findViewById(R.id.vedio_iv);
		vedio_iv.setOnClickListener(this);
		findViewById(R.id.real_name_linear).setOnClickListener(this);
		findViewById(R.id.lay_chakan_new).setOnClickListener(this);

		frontPath = bundle.getString("frontPath", "");
		backPath = bundle.getString("backPath", "");
		shenfen_newPath = bundle.getString("shenfen_newPath", "");
		// The incoming key is "vedioPath", while the result built in onClick uses "videoPath".
		videoPath = bundle.getString("vedioPath", "");

		if (notPerfect) {
			TextUtil textUtil = TextUtil.getInstance();
			right_tv.setVisibility(View.VISIBLE);
			// With PersonalInformationActivity.isModify set, the video slot stays black with the
			// spinner and no thumbnail is loaded.
			if (PersonalInformationActivity.isModify) {
				vedio_iv.setImageResource(R.color.black);
				pb.setVisibility(View.VISIBLE);
				if (!textUtil.isEmpty(frontPath))
					getImage(frontPath, front_iv);
				if (!textUtil.isEmpty(backPath))
					getImage(backPath, back_iv);
				if (!textUtil.isEmpty(shenfen_newPath))
					getImage(shenfen_newPath, shenfen_new_iv);
			} else {
				if (!textUtil.isEmpty(frontPath))
					getImage(frontPath, front_iv);
				if (!textUtil.isEmpty(backPath))
					getImage(backPath, back_iv);
				if (!textUtil.isEmpty(shenfen_newPath))
					getImage(shenfen_newPath, shenfen_new_iv);

				if (!textUtil.isEmpty(videoPath)) {
					vedio_iv.setImageResource(R.color.black);
					pb.setVisibility(View.VISIBLE);
					loadVedio();// 视频					
				}
			}

		} else {
			// Remote mode: the spinner stays until loadVedio produces a thumbnail after getVedio
			// finishes.
			vedio_iv.setImageResource(R.color.black);
			pb.setVisibility(View.VISIBLE);
			loadImage(frontPath, front_iv);
			loadImage(backPath, back_iv);
			loadImage(shenfen_newPath, shenfen_new_iv);
			getVedio();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves both the slot field and its image unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case FRONT:
				getBitmap(data, front_iv);
				// path was set in tackpicture before the capture. For example, after tapping the
				// back image and taking a photo, requestCode is BACK, so back_iv shows the scaled
				// picture and backPath becomes that file.
				frontPath = path;
				break;
			case BACK:
				getBitmap(data, back_iv);
				backPath = path;
				break;
			case ZHENG:
				getBitmap(data, shenfen_new_iv);
				shenfen_newPath = path;

				break;
			}
		}

	}

	private void getBitmap(Intent data, ImageView imageView) {
		// The intent data is not read; the picture comes from the file at path. A null bitmap
		// leaves the placeholder, which check() then still rejects.
		Bitmap bitmap = PictureUtil.getSmallBitmap(path);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 普通拍照dialog
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(
				R.layout.editshop_dialog, null);
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("图片预览");
		shop_preview_tv.setOnClickListener(this);
		TextView edit_shop_tv = (TextView) view
				.findViewById(R.id.edit_shop_tv);
		// The capture button exists only in local mode, so remote-mode slots can be previewed but
		// not replaced.
		if (notPerfect) {
			edit_shop_tv.setVisibility(View.VISIBLE);
			edit_shop_tv.setText("拍照");
			edit_shop_tv.setOnClickListener(this);
		} else {
			edit_shop_tv.setVisibility(View.GONE);
		}
		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	/**
	 * 视频dialog
	 */
	private void videoDialog() {
		videoDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = videoDialog.getWindow();
		View view = LayoutInflater.from(this).inflate(
				R.layout.editshop_dialog, null);
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("查看");
		shop_preview_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only records the path and closes the sheet.
				vi_path2 = videoPath;
				videoDialog.dismiss();

			}
		});
		TextView edit_shop_tv = (TextView) view
				.findViewById(R.id.edit_shop_tv);
		edit_shop_tv.setText("拍摄");
		edit_shop_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// This sheet shares the cancel id with the photo dialog, so the activity's onClick
		// dismisses both.
		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v) {
		ImageView iv = null;
		switch (v.getId()) {
		case R.id.right_tv:
			if (check()) {
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("frontPath", frontPath);
				bundle.putString("backPath", backPath);
				bundle.putString("shenfen_newPath", shenfen_newPath);
				bundle.putString("videoPath", videoPath);
				data.putExtras(bundle);
				// Result code 200 rather than RESULT_OK, so the caller must test for that value.
				setResult(200, data);
				finish();
			}
			break;
		case R.id.real_name_linear:
			startIntent(this, ExampleActivity.class);
			break;
		case R.id.lay_chakan_new:
			startIntent(this, ExampleActivity.class);
			break;
		case R.id.front_iv:
			CURRENT = FRONT;
			dialog.show();
			break;
		case R.id.back_iv:
			CURRENT = BACK;
			dialog.show();
			break;
		case R.id.cancle_tv:
			// both dialogs share this cancel button id
			dialog.dismiss();
			videoDialog.dismiss();
			break;
		case R.id.shop_preview_tv:

			switch (CURRENT) {
			case FRONT:
				iv = front_iv;
				// Remote mode reads the file in the image disk cache named by hashKeyForDisk of
				// the server path. Local mode decodes the stored file directly.
				if (!TextUtil.getInstance().isEmpty(frontPath)) {
					if (!notPerfect) {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(frontPath),
								preview_iv);
					} else {
						getImage(frontPath, preview_iv);
					}
				}
				break;
			case BACK:
				iv = back_iv;
				if (!TextUtil.getInstance().isEmpty(backPath)) {
					if (!notPerfect) {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(backPath),
								preview_iv);
					} else {
						getImage(backPath, preview_iv);
					}
				}
				break;

			case ZHENG:
				iv = shenfen_new_iv;
				if (!TextUtil.getInstance().isEmpty(shenfen_newPath)) {
					if (!notPerfect) {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(shenfen_newPath),
								preview_iv);
					} else {
						getImage(shenfen_newPath, preview_iv);
					}
				}
				break;
			default:
				break;
			}

			// A slot still showing the icon_add placeholder, compared by ConstantState, counts as
			// empty. So does a CURRENT other than FRONT, BACK or ZHENG, which leaves iv null.
			if (iv == null
					|| iv.getDrawable()
							.getConstantState()
							.equals(getResources().getDrawable(
									R.drawable.icon_add).getConstantState())) {
				Toast.makeText(mContext, "请先选择图片", Toast.LENGTH_SHORT).show();
				break;
			}
			// The action sheet is closed before the full-screen preview opens.
			dialog.dismiss();
			previewDialog.show();
			break;
		case R.id.preview_iv:
			previewDialog.dismiss();
			break;
		case R.id.shenfen_new_iv:
			CURRENT = ZHENG;
			dialog.show();
			break;
		case R.id.shenfen_ban_new_iv:
			CURRENT = INHAND;
			dialog.show();
			break;
		case R.id.vedio_iv:

			// Remote mode only records the path; local mode opens the video sheet when a path
			// exists.
			if (!notPerfect) {
				if (videoPath != null) {
					vi_path2 = videoPath;
				}
			} else {

				if (!TextUtil.getInstance().isEmpty(videoPath)) {

					videoDialog.show();
				}
			}
			break;
		case R.id.head_img_left:
			finish();
			break;
		case R.id.edit_shop_tv:
			// Reachable only in local mode, where the photo dialog shows this button.
			tackpicture();
			break;

		}
	}

	/**
	 * 检查个人信息
	 */
	private boolean check() {
		// Slots are tested in order (front, back, half-body), and only the first one still showing
		// the placeholder is reported, so at most one toast appears per tap.
		boolean isperfect = true;

		Drawable.ConstantState d = getResources().getDrawable(
				R.drawable.icon_add).getConstantState();
		if (front_iv.getDrawable().getConstantState().equals(d)) {
			Toast.makeText(this, "身份证正面+储蓄卡正面", Toast.LENGTH_SHORT).show();
			isperfect = false;
		} else if (back_iv.getDrawable().getConstantState().equals(d)) {
			Toast.makeText(this, "身份证反面+储蓄卡正面", Toast.LENGTH_SHORT).show();
			isperfect = false;
		} else if (shenfen_new_iv.getDrawable().getConstantState().equals(d)) {
			Toast.makeText(this, "手持身份证半身照", Toast.LENGTH_SHORT).show();
			isperfect = false;
		}
		return isperfect;
	}

	/**
	 * 开启手机相机拍摄
	 */
	private void tackpicture() {
		// The returned value is kept in path, which onActivityResult copies into the field of the
		// slot matching CURRENT.
		path = TakePhotoUtil.TakePhoto(this, CURRENT);

		dialog.dismiss();
	}

	/**
	 * 获得手机图片并缩放
	 * 
	 * @param url
	 * @param imageView
	 */
	private void getImage(String url, ImageView imageView) {
		// 压缩显示

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixel memory is allocated. The sample
		// size then targets 480x800; for example, a sample size of 4 decodes a 3000x4000 photo as
		// 750x1000.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);
		options.inSampleSize = PictureUtil.calculateInSampleSize(options, 480,
				800);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(url, options);

		// 旋转bitmap
		int degree = PhotoUtils.getPhotoDegree(url);
		// Rotates by the degree PhotoUtils reports for the file, so the displayed image follows
		// that orientation.
		bitmap = PhotoUtils.getRotateBitmap(bitmap, degree);

		imageView.setImageBitmap(bitmap);

	}

	/**
	 * Created during activity construction, so it is bound to the main thread's looper. Any
	 * message, whatever its what value, makes loadVedio run there after the download.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			loadVedio();
			
			return false;
		}
	});

	private void loadImage(String url, ImageView imageView) {

		// Leaves fetching and caching to Img_headUtil with a 400 by 800 size.
		Img_headUtil.load_img_ad(mContext, url, imageView, 400, 800);

	}

	/**
	 * Runs on the main thread. The spinner is hidden only when a thumbnail could be made;
	 * otherwise it keeps spinning over the black slot.
	 */
	private void loadVedio() {
		if (videoPath != null) {
			Bitmap bit = ThumbnailUtils.createVideoThumbnail(videoPath,
					Images.Thumbnails.MICRO_KIND);
			if (bit != null) {
				// start_iv is shown only if it has been assigned.
				if (start_iv != null) {
					start_iv.setVisibility(View.VISIBLE);
				}
				pb.setVisibility(View.GONE);
				vedio_iv.setImageBitmap(bit);
			}
		}
	}

	/**
	 * 获取视频
	 */
	private void getVedio() {
		new Thread() {
			@Override
			public void run() {
				// The server-relative path is joined to SERVER_HOST and replaced by whatever
				// Connect returns. loadVedio then uses that value as the thumbnail source.
				videoPath = Connect.getInstance().getVedio(
						AppConfig.SERVER_HOST + videoPath);
				handler.sendEmptyMessage(0);

			}

		}.start();

	}

}
