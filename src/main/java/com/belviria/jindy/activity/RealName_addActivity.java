/*
 * Collects photos of cards and of the user for a real-name check, lets the user preview each one,
 * then uploads them and submits the returned server URLs. Tapping a slot stores its constant in
 * CURRENT and opens a bottom sheet. Taking a photo records a target file in path, which
 * onActivityResult copies into that slot's path field and thumbnail. The done button validates the
 * slots and starts four uploads. Each upload saves a copy on a worker thread and hands it to the
 * handler, which posts it and records the returned URL under its index. Once all four URLs are
 * present, commit sends them together and finishes with result code 2000.
 */
package com.belviria.jindy.activity;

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
import android.provider.MediaStore.Video.Thumbnails;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.ImproveInformation;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.PhotoUtils;
import com.belviria.jindy.util.PictureUtil;
import com.belviria.jindy.util.TakePhotoUtil;
import com.belviria.jindy.util.log;

import java.io.File;
import java.util.HashMap;

public class RealName_addActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView right_tv, head_text_title;
	private ImageView vedio_iv, front_iv,preview_iv,back_iv,shenfen_new_iv, shenfen_new_iv_add,inhand_bank_iv,head_img_left;
	private String videoPath, vi_path2, path,frontPath,backPath,shenfen_newPath,shenfen_newPath_add;
	private Bundle bundle;
	/**
	 * Slot identifiers: CURRENT is handed to TakePhotoUtil.TakePhoto, and requestCode is compared
	 * with the same constants in onActivityResult to pick the slot that receives the photo.
	 */
	private final int VIDEO = 2, FRONT = 1,BACK = 3,INHAND = 4 ,PHOTO = 5,ZHENG = 6,ADD = 7;
	/**
	 * The slot the bottom sheet currently acts on; it starts at 0, which matches no case, so a
	 * preview before any slot is tapped falls through to the toast.
	 */
	private int CURRENT = 0;
	private ImageView start_iv;
	private ProgressBar pb;
	private Dialog videoDialog, dialog,previewDialog;
	private DialogUtil dialogUtil;
	/**
	 * When true, preview decodes the slot's local file directly; when false, it reads the
	 * disk-cache copy named by hashing that path. initview sets it to true.
	 */
	private boolean notPerfect = false,notPerfect_new = false;
	private String videoPicPath;
	private RequestParam param;
	/**
	 * Upload results keyed by the strings "0" to "3", matching the position passed to uploadImage;
	 * commit reads them back by the same keys.
	 */
	private HashMap<String, String> urls = new HashMap<String, String>();
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_four_activity);
		mContext = this;
		initview();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// path is the file the camera was told to write; keeping it across recreation lets
		// onActivityResult still find the photo if the activity was destroyed while the camera was
		// in front.
		outState.putString("path", path);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		path = savedInstanceState.getString("path");
	}

	private void initview() {
		// Must be set before dialog(), which reads it to decide whether the take-photo option is
		// shown and wired.
		notPerfect = true;
		dialog();
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setOnClickListener(this);
		right_tv.setText("完成");
		pb = (ProgressBar) findViewById(R.id.pb);
		// Full-screen preview dialog built once and reused; preview_iv gets its bitmap from
		// getImage, and tapping it closes the dialog.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.previewdialog, null);
		preview_iv = (ImageView) view.findViewById(R.id.preview_iv);
		preview_iv.setOnClickListener(this);
		previewDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = previewDialog.getWindow();
		window.setContentView(view);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.real_name_title));
		front_iv = (ImageView) findViewById(R.id.front_iv);
		front_iv.setOnClickListener(this);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
		shenfen_new_iv = (ImageView) findViewById(R.id.shenfen_new_iv);
		shenfen_new_iv.setOnClickListener(this);
		shenfen_new_iv_add = (ImageView) findViewById(R.id.shenfen_new_iv_add);
		shenfen_new_iv_add.setOnClickListener(this);
		findViewById(R.id.lay_chakan_new).setOnClickListener(this);
		vedio_iv = (ImageView) findViewById(R.id.vedio_iv);
		vedio_iv.setOnClickListener(this);
		findViewById(R.id.real_name_linear).setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves both the slot's path field and its thumbnail unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FRONT:
				getBitmap(data, front_iv);
				// path still names the file chosen in tackpicture, so each slot keeps its own copy
				// before the next capture reuses path.
				frontPath = path;
				break;
			case BACK:
				getBitmap(data, back_iv);
				backPath = path;
				break;
			case ZHENG://身份证+银行卡+本人
				getBitmap(data, shenfen_new_iv);
				shenfen_newPath = path;
				break;
			case ADD:
				getBitmap(data, shenfen_new_iv_add);
				shenfen_newPath_add = path;
				break;

			default:
				break;
			}
		}
	}

	private void getBitmap(Intent data, ImageView imageView) {
		// Decodes from path, the file the camera was told to write, not from the returned Intent;
		// if decoding yields null, the view keeps its placeholder, which check and preview still
		// treat as empty.
		Bitmap bitmap = PictureUtil.getSmallBitmap(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(
				R.layout.editshop_dialog, null);

		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("图片预览");
		shop_preview_tv.setOnClickListener(this);

		TextView edit_shop_tv = (TextView) view.findViewById(R.id.edit_shop_tv);
		// With notPerfect true, as initview sets it, the "拍照" option is visible and routes to
		// tackpicture through onClick.
		if (notPerfect) {
			edit_shop_tv.setVisibility(View.VISIBLE);
			edit_shop_tv.setText("拍照");
			edit_shop_tv.setOnClickListener(this);
		}else{
			edit_shop_tv.setVisibility(View.GONE);
		}

		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle_tv:
			dialog.dismiss();
			break;
			
		case R.id.right_tv:// 头部完成按钮
			if (check()) {
				dialogUtil = new DialogUtil(mContext);
				// Cleared so URLs from an earlier, partly failed attempt cannot make the all-four
				// test in the handler pass early.
				urls.clear();
				uploadImage(0, frontPath);
				uploadImage(1, backPath);
				uploadImage(2, shenfen_newPath);
				uploadImage(3, shenfen_newPath_add);
			}
			break;
		case R.id.head_img_left:// 返回
			finish();
			// Also closes the activity held in LoginActivity's static field, so going back leaves
			// both screens.
			LoginActivity.activity.finish();
			break;
		case R.id.edit_shop_tv:
			tackpicture();
			break;
		case R.id.front_iv:
			CURRENT = FRONT;
			dialog.show();
			break;
		case R.id.shop_preview_tv:
			ImageView current_iv = null;
			// Picks the view and path for the slot last tapped; only FRONT, BACK, ZHENG and ADD
			// have branches, so any other CURRENT leaves current_iv null.
			switch (CURRENT) {
			case FRONT:
				current_iv = front_iv;
				if (!TextUtil.getInstance().isEmpty(frontPath)) {
					
					if (notPerfect) {
						getImage(frontPath, preview_iv);
					} else {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(frontPath),
								preview_iv);
					}

				}

				break;
			case BACK:
				current_iv = back_iv;
				if (!TextUtil.getInstance().isEmpty(backPath)) {
					if (notPerfect) {
						getImage(backPath, preview_iv);
					} else {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(backPath),
								preview_iv);
					}

				}

				break;
			case ZHENG:
				current_iv = shenfen_new_iv;
				if (!TextUtil.getInstance().isEmpty(shenfen_newPath)) {
					if (notPerfect) {
						getImage(shenfen_newPath, preview_iv);
					} else {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(shenfen_newPath),
								preview_iv);
					}

				}

				break;
			case ADD:
				current_iv = shenfen_new_iv_add;
				if (!TextUtil.getInstance().isEmpty(shenfen_newPath_add)) {
					if (notPerfect) {
						getImage(shenfen_newPath_add, preview_iv);
					} else {
						getImage(ImageCache.getDiskCacheDir(mContext,
								AppConfig.PATH_IMG)
								+ "/"
								+ ImageCache.hashKeyForDisk(shenfen_newPath_add),
								preview_iv);
					}

				}
				
				break;
			default:
				break;
			}

			// The slot counts as filled only when its drawable no longer shares a ConstantState
			// with icon_add; a null current_iv or the placeholder shows the "select a picture
			// first" toast instead of the preview.
			if (current_iv != null
					&& !(current_iv.getDrawable().getConstantState()
						.equals(getResources()
								.getDrawable(R.drawable.icon_add)
								.getConstantState()))) {
				dialog.dismiss();
				previewDialog.show();
			} else {
				Toast.makeText(mContext, "请先选择图片", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case R.id.back_iv:
			CURRENT = BACK;
			dialog.show();
			break;
		case R.id.shenfen_ban_new_iv:
			CURRENT = INHAND;
			dialog.show();
			break;
		case R.id.lay_chakan_new:
			startIntent(this, ExampleActivity.class);
			break;
		case R.id.shenfen_new_iv:
			CURRENT = ZHENG;
			dialog.show();
			break;
		case R.id.shenfen_new_iv_add:
			CURRENT = ADD;
			dialog.show();
			break;
		case R.id.vedio_iv:
			// In the notPerfect mode that initview sets, tapping shows videoDialog only when
			// videoPath is non-empty.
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
		case R.id.preview_iv:
			previewDialog.dismiss();
			break;
		case R.id.real_name_linear:
			startIntent(this, ExampleActivity.class);
			break;

		default:
			break;
		}
	}

	// Saves the image to a file off the main thread, then hands it to the handler for upload
	private void uploadImage(final int position, final String path) {
		// The four calls from the done button each start their own thread, so saves and uploads
		// can finish in any order.
		new Thread() {
			@Override
			public void run() {
				// The file name includes position, so the four concurrent saves write to separate
				// files.
				File newFile = FileCache.getInstance().saveBitmapToFile("/image"+position+".jpg",FileCache.getInstance().getImageFromLocal(path));
				Message msg = new Message();
				msg.obj = newFile;
				// what carries the slot index so the handler can store the URL under the right
				// key.
				msg.what = position;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Built with the thread that constructs the activity, the main thread, so the upload request
	 * and its callbacks are set up there rather than on the worker thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			File newFile = (File) msg.obj;
			final int position = msg.what;
			UploadFile file = new UploadFile();
			file.setType("image");
			file.setFile(newFile);
			RequestParam param = new RequestParam(WebSite.up_zhaopian_new, file,
					RealName_addActivity.this, 23);
			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

				@Override
				public void onSuccess(Object result) {
					ResultUrl resultUrl = (ResultUrl) result;
					// The URL is stored under the index as a string, the same form the loop and
					// commit look up.
					urls.put(position+"", resultUrl.getUrl());
					int temp = 0;
					boolean flag = true;
					// Example: if uploads finish in the order 2, 0, 3, 1, the third success still
					// finds key "1" empty and sets flag to false; only the fourth finds all keys
					// filled and calls commit, once.
					for (int i = 0; i < 4; i++) {
						log.e("!-----");
						if (TextUtil.getInstance().isEmpty(urls.get(i + ""))) {
							flag = false;
						} else {
							temp++;
						}
					}
					if (flag) {
						commit();
					}
				}

				@Override
				public void onFailure(String message) {
					// A failed upload dismisses the progress dialog but leaves the other URLs in
					// urls; the next press of done clears them and uploads all four again.
					Toast.makeText(mContext, message,
							Toast.LENGTH_SHORT).show();
					dialogUtil.dismiss();
				}
			});
			return false;
		}
	});

	private void commit() {
		ImproveInformation improveInformation = new ImproveInformation();
		// Index order fixes the mapping: 0 front, 1 back, 2 ZHENG slot, 3 ADD slot, matching the
		// order of the uploadImage calls.
		improveInformation.setCard_front(urls.get("0"));
		improveInformation.setCard__back(urls.get("1"));
		improveInformation.setCard_hand(urls.get("2"));
		improveInformation.setBank_hand(urls.get("3"));
		RequestParam param = new RequestParam(WebSite.up_zhaopian_add,
				improveInformation, mContext, 611);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// Result code 2000 tells the caller that submission succeeded before this screen
				// closes.
				setResult(2000, intent);
				finish();
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(mContext, message,
						Toast.LENGTH_SHORT).show();
				dialogUtil.dismiss();
			}
		});

	}

	private boolean check() {
		boolean flag = true;
		Drawable.ConstantState state = this.getResources()
				.getDrawable(R.drawable.icon_add).getConstantState();
		// Each slot is tested in order and only the first one still showing icon_add is reported,
		// so the user fixes one missing photo per attempt.
		if (front_iv.getDrawable().getConstantState().equals(state)) {
			Toast.makeText(this, "到帐银行卡正面", Toast.LENGTH_SHORT).show();
			flag = false;

		} else if (back_iv.getDrawable().getConstantState().equals(state)) {
			Toast.makeText(this, "身份证正面照", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (shenfen_new_iv.getDrawable().getConstantState().equals(state)) {
			Toast.makeText(this, "身份证+银行卡+本人合照", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} 
		return flag;
	}

	private void tackpicture() {
		// Stores the file the camera will write so onActivityResult can read it once the photo is
		// taken.
		path = TakePhotoUtil.TakePhoto(this, CURRENT);
		dialog.dismiss();
	}

	private void getImage(final String url, final ImageView imageView) {
		
		//读取图片尺寸	
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the image size, so the sample size can be chosen before a
		// full-size bitmap is decoded.
		options.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeFile(url,options);
		
		// The sample size is chosen for a 480 by 800 target, so large camera photos decode
		// smaller.
		options.inSampleSize = PictureUtil.calculateInSampleSize(options,480, 800);
		options.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeFile(url,options);
		//获取图片旋转角度
		int degree =  PhotoUtils.getPhotoDegree(url);
		// Rotates by the angle PhotoUtils reports for the file, so photos display upright.
		bm = PhotoUtils.getRotateBitmap(bm, degree);	
		
		//显示图片
		imageView.setImageBitmap(bm);
	}


	private void loadImage(final String url, final ImageView imageView) {
		// url is a path relative to AppConfig.SERVER_HOST_new; the image loads with limits of 400
		// by 800.
		log.e("%%%%%%%%" + AppConfig.SERVER_HOST_new + url);
		Img_headUtil.load_img_ad(mContext,
				AppConfig.SERVER_HOST_new + url, imageView,
				400, 800);
	}


	private void loadVedio() {
		if (videoPath != null) {
			// MICRO_KIND asks for the smallest thumbnail size; the progress bar is hidden only
			// once a thumbnail is decoded, so it stays visible on failure.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
					Thumbnails.MICRO_KIND);
			if (bitmap != null) {
				if (start_iv != null)
					start_iv.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
				vedio_iv.setImageBitmap(bitmap);
			}
		}
	}
}
