/*
 * Lets the user view and, in an editable mode, retake identity-verification images in four slots
 * (front, back, a combined photo and an extra one), shows a video thumbnail, and returns the
 * chosen paths to the caller. The "flag" extra picks the mode: when true, images are decoded from
 * local files and a take-photo option is offered; otherwise images load from URLs and the video is
 * fetched on a worker thread. Tapping an image records its slot in CURRENT and opens a bottom
 * dialog. Taking a photo stores the new file in path, and onActivityResult copies it into that
 * slot's path field. The done button checks the required slots and returns every path with result
 * code 200.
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
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class RealName_fourActivity extends BaseActivity implements OnClickListener{
	private ImageView front_iv, back_iv,inhand_bank_iv,shenfen_new_iv,vedio_iv,preview_iv,start_iv,shenfen_new_iv_add;// 身份证正反面,手持,店铺图片
	/**
	 * Slot identifiers. CURRENT holds one of them, and tackpicture passes it to TakePhotoUtil, so
	 * the same values arrive as requestCode in onActivityResult.
	 */
	final private int VIDEO=2,FRONT=1,BACK=3,INHAND=4,PHOTO=5,ZHENG=6,ADD=7;
	private int CURRENT = 0; // 当前要上传的图片
	/**
	 * path is the file of the photo being captured, written by tackpicture and read back in
	 * onActivityResult and getBitmap.
	 */
	private String path, frontPath,backPath,shenfen_newPath_add,shenfen_newPath,videoPath,videoPicPath; // 用于接收照片地址
	private Dialog dialog,previewDialog,videoDialog; // 自定义dialog
	private boolean notPerfect = false; // 是否是补全信息界面
	private boolean notPerfect_new = false; // 是否是新版补全信息界面
	private ProgressBar pb;
	private Context mContext;
	private TextView right_tv,head_text_title; // 用于编辑头部右侧完成按钮
	private ImageView head_img_left; // 用于编辑头部左侧返回按钮
	private Bundle bundle;
	private String vi_path2;
	/**
	 * Built in a field initializer on the main thread, so a message sent from getVedio's worker
	 * thread runs loadVedio on the UI thread; returning false also lets Handler's own
	 * handleMessage run.
	 */
	private Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			loadVedio();
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_four_activity);
		mContext = this;
		initview();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// path and CURRENT are the only state of a capture in progress; restoring them after
		// recreation lets the camera result land in the right slot. The slot paths are read again
		// from the intent extras in initview.
		outState.putString("path", path);
		outState.putInt("CURRENT", CURRENT);
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		path = savedInstanceState.getString("path");
		CURRENT = savedInstanceState.getInt("CURRENT", CURRENT);
	}

	private void initview() {
		// The caller must supply extras; a null bundle would throw on the next line.
		bundle = getIntent().getExtras();
		// 是否隐藏按钮
		notPerfect = bundle.getBoolean("flag", false);
		// Must run after notPerfect is set, because dialog() uses it to decide whether the
		// take-photo option is shown.
		dialog();
		videoDialog();
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setOnClickListener(this);
		right_tv.setText("完成");
		pb=(ProgressBar)findViewById(R.id.pb);
		// Full-screen preview dialog; tapping its image closes it.
		View view=LayoutInflater.from(mContext).inflate(R.layout.previewdialog, null);
		preview_iv=(ImageView) view.findViewById(R.id.preview_iv);
		preview_iv.setOnClickListener(this);
		previewDialog=new Dialog(this,R.style.MyDialgoStyle);
		Window window=previewDialog.getWindow();
		window.setContentView(view);
		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.real_name_title));
		// 通用示例信息
		findViewById(R.id.lay_chakan_new).setOnClickListener(this);
		front_iv = (ImageView) findViewById(R.id.front_iv);
		front_iv.setOnClickListener(this);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
		shenfen_new_iv = (ImageView)findViewById(R.id.shenfen_new_iv);
		shenfen_new_iv.setOnClickListener(this);
		shenfen_new_iv_add=(ImageView) findViewById(R.id.shenfen_new_iv_add);
		shenfen_new_iv_add.setOnClickListener(this);
		vedio_iv=(ImageView) findViewById(R.id.vedio_iv);
		vedio_iv.setOnClickListener(this);
		findViewById(R.id.real_name_linear).setOnClickListener(this);
		// Missing keys default to "", so the isEmpty checks below skip those slots.
		frontPath = bundle.getString("frontPath", "");
		backPath = bundle.getString("backPath", "");
		shenfen_newPath = bundle.getString("shenfen_newPath","");
		shenfen_newPath_add = bundle.getString("shenfen_newPath_add","");
		videoPath=bundle.getString("vedioPath", "");
		if (notPerfect) {
			TextUtil textUtil = TextUtil.getInstance();
			right_tv.setVisibility(View.VISIBLE);
			// In this branch the video area shows black with a spinner, but no thumbnail load is
			// started.
			if (PersonalInformationActivity.isModify){
				vedio_iv.setImageResource(R.color.black);
				pb.setVisibility(View.VISIBLE);
				if (!textUtil.isEmpty(frontPath)) {
					getImage(frontPath, front_iv);
				}
				if (!textUtil.isEmpty(backPath)) {
					getImage(backPath, back_iv);
				}
				if (!textUtil.isEmpty(shenfen_newPath)) {
					getImage(shenfen_newPath, shenfen_new_iv);
				}
				if (!textUtil.isEmpty(shenfen_newPath_add)) {
					getImage(shenfen_newPath_add,shenfen_new_iv_add);
				}
			}else {
				if (!textUtil.isEmpty(frontPath)) {
					getImage(frontPath, front_iv);
				}
				if (!textUtil.isEmpty(backPath)) {
					getImage(backPath, back_iv);
				}
				if (!textUtil.isEmpty(shenfen_newPath)) {
					getImage(shenfen_newPath, shenfen_new_iv);
				}
				if (!textUtil.isEmpty(shenfen_newPath_add)) {
					getImage(shenfen_newPath_add,shenfen_new_iv_add);
				}
				// Here loadVedio runs synchronously on the UI thread, since the path is already
				// local.
				if (!textUtil.isEmpty(videoPath)){
					vedio_iv.setImageResource(R.color.black);
					pb.setVisibility(View.VISIBLE);
					loadVedio();
				}
			}
		}else {
			// Read-only mode: the paths are remote, so images go through Img_headUtil and the
			// video is fetched in the background before its thumbnail is made.
			vedio_iv.setImageResource(R.color.black);
			pb.setVisibility(View.VISIBLE);
			loadImage(frontPath, front_iv);
			loadImage(backPath, back_iv);
			loadImage(shenfen_newPath, shenfen_new_iv);
			loadImage(shenfen_newPath_add,shenfen_new_iv_add);
			getVedio();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves both the slot's image and its path unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The view is updated from the shared path field before that path is copied into the
			// slot's own field; a result for INHAND matches no case and is dropped.
			case FRONT:
				getBitmap(data, front_iv);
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
			case ADD:
				getBitmap(data,shenfen_new_iv_add);
				shenfen_newPath_add=path;
				break;
			}
		}
	}
	
	
	/**
	 * 获得bitmap
	 */
	private void getBitmap(Intent data, ImageView imageView) {
		// Reads the file at the path field set by tackpicture, not the returned intent; a null
		// bitmap leaves the view as it was.
		Bitmap bitmap = PictureUtil.getSmallBitmap(path);
		if(bitmap!=null)
			imageView.setImageBitmap(bitmap);
	}

	/**
	 * 图片操作对话框（预览、拍照、取消）
	 */
	private void dialog() {
		// One bottom dialog serves every slot; its preview and take-photo buttons act on whichever
		// slot CURRENT names.
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.editshop_dialog,
				null);
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("图片预览");
		shop_preview_tv.setOnClickListener(this);
		TextView edit_shop_tv = (TextView) view.findViewById(R.id.edit_shop_tv);
		// Only editable mode offers the take-photo button; read-only mode shows just preview and
		// cancel.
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

	@Override
	public void onClick(View v) {
		// Image taps only set CURRENT and open the dialog; the actual action happens on a dialog
		// button.
		switch (v.getId()) {
		case R.id.front_iv:
			CURRENT = FRONT;
			dialog.show();
			break;
			case R.id.back_iv:
				CURRENT=BACK;
				dialog.show();
				break;
			case R.id.shenfen_ban_new_iv:
				CURRENT=INHAND;
				dialog.show();
				break;
			case R.id.shenfen_new_iv:
				CURRENT=ZHENG;
				dialog.show();
				break;
			case R.id.shenfen_new_iv_add:
				CURRENT=ADD;
				dialog.show();
				break;
		case R.id.edit_shop_tv:// 拍照
			tackpicture();
			break;
		case R.id.shop_preview_tv:
			ImageView preImg=null;
			switch (CURRENT){
				case FRONT:
					preImg=front_iv;
					if (!TextUtil.getInstance().isEmpty(frontPath)){
						// In read-only mode the remote URL maps to a file in the image disk-cache
						// directory named by hashKeyForDisk of that URL, i.e. <cacheDir>/<hash>.
						// In editable mode the local path is decoded directly.
						if (!notPerfect)
							getImage(ImageCache.getDiskCacheDir(mContext, AppConfig.PATH_IMG) + "/"
											+ ImageCache.hashKeyForDisk(frontPath), preview_iv);
						else
							getImage(frontPath,preview_iv);
					}
					break;
				case BACK:
					preImg=back_iv;
					if (!TextUtil.getInstance().isEmpty(backPath)) {
						if (!notPerfect)
							getImage(ImageCache.getDiskCacheDir(mContext, AppConfig.PATH_IMG) + "/" + ImageCache.hashKeyForDisk(backPath), preview_iv);
						else
							getImage(backPath,preview_iv);
					}
					break;
				case ZHENG:
					preImg=shenfen_new_iv;
					if (!TextUtil.getInstance().isEmpty(shenfen_newPath)) {
						if (!notPerfect)
							getImage(ImageCache.getDiskCacheDir(mContext, AppConfig.PATH_IMG) + "/" + ImageCache.hashKeyForDisk(shenfen_newPath), preview_iv);
						else
							getImage(shenfen_newPath,preview_iv);
					}
					break;
				case ADD:
					preImg=shenfen_new_iv_add;
					if (!TextUtil.getInstance().isEmpty(shenfen_newPath_add)) {
						if (!notPerfect)
							getImage(ImageCache.getDiskCacheDir(mContext, AppConfig.PATH_IMG) + "/" + ImageCache.hashKeyForDisk(shenfen_newPath_add), preview_iv);
						else
							getImage(shenfen_newPath_add,preview_iv);
					}
					break;
			}
			// A slot still showing the icon_add placeholder counts as empty; placeholder detection
			// compares drawable ConstantState objects. In that case a toast asks the user to pick
			// an image first, instead of showing the preview.
			if (preImg!=null&&!preImg.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.icon_add)
					.getConstantState())) {
				dialog.dismiss();
				previewDialog.show();
			}else
				Toast.makeText(mContext,"请先选择图片",Toast.LENGTH_SHORT).show();
			break;
		case R.id.cancle_tv:
			dialog.dismiss();
			break;
		case R.id.head_img_left:
			finish();
			break;
		// The result code is 200, not RESULT_OK, so the caller must test for 200. The extra slot
		// and the video path may be empty strings.
		case R.id.right_tv:
			if (check()) { // 检查图片是否都有
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("frontPath", frontPath);
				bundle.putString("backPath", backPath);
				bundle.putString("shenfen_newPath",shenfen_newPath);
				bundle.putString("shenfen_newPath_add", shenfen_newPath_add);
				bundle.putString("videoPath", videoPath);
				intent.putExtras(bundle);
				setResult(200, intent);
				finish();
			}
			break;
		// Both example entries open ExampleActivity.
		case R.id.lay_chakan_new:// 查看实例
		case R.id.real_name_linear:
			startIntent(this, ExampleActivity.class);
			break;
			case R.id.preview_iv:
				previewDialog.dismiss();
				break;
			case R.id.vedio_iv:
				if (!notPerfect) {
					if (videoPath!=null) {
						vi_path2=this.videoPath;
					}
				}else{
					// In editable mode the video dialog opens only when a video path exists.
					if (!TextUtil.getInstance().isEmpty(this.videoPath))
						videoDialog.show();
				}
				break;
		}
	}

	/**
	 * 检查图片是否都有
	 */
	private boolean check() {
		// Checks front, back and the combined photo in that order and stops at the first
		// placeholder, showing one toast and returning false. For example, with front and back set
		// but the combined slot empty, only the third toast appears. The extra slot is optional.
		boolean flag = true;
		Drawable.ConstantState image = getResources().getDrawable(R.drawable.icon_add)
				.getConstantState();
		if (front_iv.getDrawable().getConstantState().equals(image)) {
			Toast.makeText(this, "到帐银行卡正面", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else if (back_iv.getDrawable().getConstantState().equals(image)) {
			Toast.makeText(this, "身份证正面照 ", Toast.LENGTH_SHORT).show();
			flag = false;
		}  else if (shenfen_new_iv.getDrawable().getConstantState()
				.equals(image)) {
			Toast.makeText(this, "身份证+银行卡+本人合照", Toast.LENGTH_SHORT).show();
			flag = false;
		} 
		return flag;
	}


	private void tackpicture() {
		// CURRENT doubles as the request code; the returned file path is kept in path until the
		// result arrives.
		path=TakePhotoUtil.TakePhoto(this, CURRENT);
		dialog.dismiss();
	}
	
	/**
	 * 读取照片，并压缩
	 * @param url 路径
	 */
	private void getImage(String url,ImageView imageView) {
		// Two-pass decode: the first pass reads only the dimensions into options, so the full
		// image is never loaded at its original size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);
		// Targets about 480x800. An inSampleSize of n decodes at 1/n width and height; for
		// example, 4 gives 1/16 of the pixels.
		int inSampleSize = PictureUtil.calculateInSampleSize(options, 480, 800);
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		Bitmap bitmap1 = BitmapFactory.decodeFile(url, options);
		int digree = 0;
		// Rotates the decoded bitmap by the angle PhotoUtils reports for the file.
		digree = PhotoUtils.getPhotoDegree(url);
		bitmap1 = PhotoUtils.getRotateBitmap(bitmap1, digree);
		imageView.setImageBitmap(bitmap1);
	}

	private void loadImage(String url, ImageView img) {
		// Remote load sized at 400x800.
		Img_headUtil.load_img_ad(mContext, url, img,400,800);
	}

	private void loadVedio(){
		// If no thumbnail can be made, the black background and the spinner stay visible.
		if (videoPath!=null) {
			// MICRO_KIND asks for the smallest square thumbnail.
			Bitmap bit = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
			if (bit!=null) {
				if (start_iv != null)
					start_iv.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
				vedio_iv.setImageBitmap(bit);
			}
		}
	}

	private void getVedio(){
		new Thread(){
			@Override
			public void run() {
				// Joins SERVER_HOST with the relative path from the extras, then replaces
				// videoPath with the returned value. The handler message that follows orders this
				// write before loadVedio reads it on the UI thread.
				videoPath=Connect.getInstance().getVedio(AppConfig.SERVER_HOST+videoPath);
				// The message contents are ignored; any message triggers loadVedio.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Reuses the layout of the image dialog with relabelled buttons; "查看" copies videoPath into
	 * vi_path2 and closes the dialog.
	 */
	private void videoDialog(){
		videoDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = videoDialog.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.editshop_dialog,
				null);
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("查看");
		shop_preview_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vi_path2=videoPath;
				videoDialog.dismiss();
			}
		});
		TextView edit_shop_tv = (TextView) view.findViewById(R.id.edit_shop_tv);
		edit_shop_tv.setText("拍摄");
		edit_shop_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}
}
