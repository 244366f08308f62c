/*
 * Lets the user fill four photo slots (front, back, ZHENG and ADD), upload each one and submit the
 * resulting server URLs as a profile update, then log in again to refresh the stored user data. A
 * slot tap records the slot in CURRENT and opens a bottom action sheet. Taking a photo stores the
 * camera file in path, and onActivityResult shows it, sets flag and starts uploadImage.
 * uploadImage writes a cache file on a worker thread and posts it to handler, whose callback
 * uploads it and stores the returned URL in the field chosen by the message's what value. The
 * finish button sends the request only once all four URL fields are non-empty.
 */
package com.belviria.jindy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImageCache;
import com.leon.commons.imgutil.Img_headUtil;
import com.leon.commons.imgutil.log;
import com.leon.commons.util.TextUtil;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.DataSult;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.PhotoUtils;
import com.belviria.jindy.util.PictureUtil;
import com.belviria.jindy.util.TakePhotoUtil;

import java.io.File;
import java.util.HashMap;

public class RealName_fiveActivity extends BaseActivity implements View.OnClickListener {
	private String uuid;
	private SharedPreferencesHelper sp;
	private Bundle bundle;
	/**
	 * Server URLs for the four slots. Each stays empty until its upload succeeds, and the finish
	 * button refuses to submit while any of them is empty.
	 */
	private String BankCardPhoto_no = "";
	private String IdCardPhoto = "";
	private String PersonPhoto = "";
	private String idCardBackPhoto = "";
	private String error_status;
	private SPConfig spConfig;
	private SharedUtil mSharedUtil;
	private ImageView back_iv, preview_iv, vedio_iv, inhand_bank_iv, start_iv;
	private ImageView front_iv, shenfen_new_iv, shenfen_new_iv_add;
	private ProgressBar pb;
	private String vi_path2;
	private final int VIDEO = 2;
	private final int FRONT = 1;
	private final int BACK = 3;
	private final int INHAND = 4;
	private final int PHOTO = 5;
	private final int ZHENG = 6;
	private final int ADD = 7;
	/**
	 * Slot chosen by the last tap (FRONT, BACK, ZHENG, INHAND or ADD). The preview branch and
	 * tackpicture read it to know which slot they act on.
	 */
	private int CURRENT = 0;
	private String frontPath, backPath, shenfen_newPath, shenfen_newPath_add,videoPath,videoPicPath;
	/**
	 * Camera output file set by tackpicture and read in onActivityResult. It survives activity
	 * recreation through the saved instance state.
	 */
	private String path;
	private int flag = 0;
	/**
	 * Read from the "flag" extra. When true, the stored paths are local files decoded directly and
	 * the action sheet offers taking a photo. When false, the paths are remote images loaded
	 * through Img_headUtil.
	 */
	private boolean notPerfect = false;
	private boolean notPerfect_new = false;
	private DialogUtil loadDialogUtil2;
	private ImageView head_img_left;
	private Dialog dialog, previewDialog,videoDialog;
	private Context mContext;
	private TextView right_tv;
	private TextView head_text_title;
	private int zhufuerwema;

	/**
	 * Receives the license result from netWorkWarranty's worker thread as what 1 or 2.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_four_activity);

		// uuid must be set before netWorkWarranty starts, because the worker thread reads it when
		// it requests the license.
		uuid = ConUtil.getUUIDString(this);
		netWorkWarranty();

		sp = new SharedPreferencesHelper(this);
		// Kept as a field because the submit success callback reads the saved account from it
		// before logging in again.
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		data.getProfile();
		error_status = data.getError_status();
		mContext = this;
		initview();
	}
	/**
	 * path must be saved here so onActivityResult can still find the photo if the activity was
	 * recreated while the camera was open.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
	}
	protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		path = savedInstanceState.getString("path");
	}

	private void initview() {
		mSharedUtil = new SharedUtil(this);
		bundle = getIntent().getExtras();
		// notPerfect has to be read before dialog() runs, because dialog() uses it to decide
		// whether the take-photo option is shown.
		notPerfect = bundle.getBoolean("flag", false);
		
		zhufuerwema =bundle.getInt("zhufuerwema",-1);
		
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

		// Full-screen preview dialog. Tapping its image dismisses it through the preview_iv case
		// in onClick.
		View view = LayoutInflater.from(mContext).inflate(R.layout.previewdialog,
				null);
		preview_iv = (ImageView) view.findViewById(R.id.preview_iv);
		preview_iv.setOnClickListener(this);
		previewDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = previewDialog.getWindow();
		window.setContentView(view);
		window.setGravity(Gravity.CENTER);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.real_name_title));
		findViewById(R.id.lay_chakan_new).setOnClickListener(this);
		front_iv = (ImageView) findViewById(R.id.front_iv);
		front_iv.setOnClickListener(this);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
		shenfen_new_iv = (ImageView) findViewById(R.id.shenfen_new_iv);
		shenfen_new_iv.setOnClickListener(this);
		shenfen_new_iv_add = (ImageView) findViewById(R.id.shenfen_new_iv_add);
		shenfen_new_iv_add.setOnClickListener(this);
		vedio_iv = (ImageView) findViewById(R.id.vedio_iv);
		vedio_iv.setOnClickListener(this);
		findViewById(R.id.real_name_linear).setOnClickListener(this);
		frontPath = bundle.getString("frontPath", "");
		backPath = bundle.getString("backPath", "");
		shenfen_newPath = bundle.getString("shenfen_newPath",
				"");
		shenfen_newPath_add = bundle.getString("shenfen_newPath_add",
				"");
		videoPath=bundle.getString("vedioPath","");
		// In notPerfect mode, only non-empty paths are decoded, so empty slots keep their layout
		// image.
		if (notPerfect) {
			TextUtil textUtil = TextUtil.getInstance();
			right_tv.setVisibility(View.VISIBLE);
			// In modify mode the video area shows black with a spinner, and loadVedio is not
			// called.
			if (PersonalInformationActivity.isModify) {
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
					getImage(shenfen_newPath_add, shenfen_new_iv_add);
				}
			} else {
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
					getImage(shenfen_newPath_add, shenfen_new_iv_add);
				}
				if(!textUtil.isEmpty(videoPath)){
					vedio_iv.setImageResource(R.color.black);
					pb.setVisibility(View.VISIBLE);
					loadVedio();
				}
			}
		} else {
			// Otherwise all four paths are handed to loadImage without an empty check.
			vedio_iv.setImageResource(R.color.black);
			pb.setVisibility(View.VISIBLE);
			loadImage(frontPath, front_iv);
			loadImage(backPath, back_iv);
			loadImage(shenfen_newPath, shenfen_new_iv);
			loadImage(shenfen_newPath_add, shenfen_new_iv_add);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled camera result is ignored, so the slot keeps its previous image and URL.
		if (resultCode == RESULT_OK) {
			// Matches requestCode against the slot constants. INHAND and the other constants have
			// no case, so results with those codes are dropped.
			switch (requestCode) {
			case FRONT:
				getBitmap(data, front_iv);
				frontPath = path;
				// flag tells the upload callback which URL field receives the result. 1 is front,
				// 2 is back, 3 is ZHENG and 4 is ADD. It is captured when the upload starts, not
				// when the response arrives.
				flag = 1;

				dialog_tishi(frontPath);
				break;
			case BACK:
				getBitmap(data, back_iv);
				flag = 2;
				backPath = path;

				dialog_tishi(backPath);
				break;

			case ZHENG:
				getBitmap(data, shenfen_new_iv);
				flag = 3;
				shenfen_newPath = path;

				dialog_tishi(shenfen_newPath);
				break;
			case ADD:
				getBitmap(data, shenfen_new_iv_add);
				flag = 4;
				shenfen_newPath_add = path;

				dialog_tishi(shenfen_newPath_add);
				break;
			}
		}
	}

	/**
	 * The Intent is not used. The photo is read from path, and a null decode leaves the previous
	 * image in place.
	 */
	private void getBitmap(Intent data, ImageView imageView) {
		Bitmap bitmap = PictureUtil.getSmallBitmap(path);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}

	/**
	 * One action sheet shared by all photo slots; CURRENT tells its handlers which slot is meant.
	 * The take-photo entry is only wired up when notPerfect is true.
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.editshop_dialog,
				null);
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("图片预览");
		shop_preview_tv.setOnClickListener(this);
		TextView edit_shop_tv = (TextView) view.findViewById(R.id.edit_shop_tv);
		if (notPerfect) {
			edit_shop_tv.setVisibility(View.VISIBLE);
			edit_shop_tv.setText("拍照");
			edit_shop_tv.setOnClickListener(this);
		} else {
			edit_shop_tv.setVisibility(View.GONE);
		}
		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);
		
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}
	/**
	 * Separate action sheet for the video. Its view entry copies videoPath into vi_path2, and its
	 * cancel entry dismisses only the photo dialog.
	 */
	private void videoDialog(){
		videoDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = videoDialog.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.editshop_dialog,
				null);
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("查看");
		shop_preview_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vi_path2 = videoPath;
				videoDialog.dismiss();
				
			}
		});
		TextView edit_shop_tv = (TextView) view.findViewById(R.id.edit_shop_tv);
		edit_shop_tv.setText("拍摄");
			edit_shop_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.front_iv:
			CURRENT = FRONT;
			dialog.show();
			break;
		case R.id.back_iv:
			CURRENT = BACK;
			dialog.show();
			break;
		
		case R.id.head_img_left:
			finish();
			break;
		case R.id.right_tv:
			// Checks the URLs in fixed order and reports only the first empty one. For example,
			// with front and back uploaded but ZHENG not, PersonPhoto is empty and the third toast
			// appears. zhufuerwema defaults to -1 when the extra is missing, which selects
			// PROFILE_PHOTO.
			if (BankCardPhoto_no.equals("")) {
				Toast.makeText(this, "银行卡正面照不能为空", Toast.LENGTH_SHORT).show();
			} else if (IdCardPhoto.equals("")) {
				Toast.makeText(this, "身份证正面照不能为空", Toast.LENGTH_SHORT).show();
			} else if (PersonPhoto.equals("")) {
				Toast.makeText(this, "身份证+银行卡+本人合照不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (idCardBackPhoto.equals("")) {
				Toast.makeText(this, "身份证反面不能为空", Toast.LENGTH_SHORT)
						.show();
			} else { 
				//传值获取当前的角色
				if (zhufuerwema == 9) {
					getdata2(NewConstants.PROFILE_PHOTO1);
				} else {
					getdata2(NewConstants.PROFILE_PHOTO);
				}
			}
			break;
		case R.id.shenfen_new_iv:
			CURRENT = ZHENG;
			dialog.show();
			break;
		case R.id.shenfen_ban_new_iv:
			CURRENT = INHAND;
			dialog.show();
			break;
		case R.id.shenfen_new_iv_add:
			CURRENT = ADD;
			dialog.show();
			break;
		case R.id.real_name_linear:
			startIntent(this, ExampleActivity.class);
			break;
		case R.id.lay_chakan_new:
			startIntent(this, ExampleActivity.class);
			break;
		case R.id.shop_preview_tv:
			ImageView imageView = null;
			switch (CURRENT) {
			case FRONT:
				imageView = front_iv;
				if (!TextUtil.getInstance().isEmpty(frontPath)) {
					// When notPerfect is false, the stored path is a remote URL, so the preview
					// decodes the disk-cache file named by hashKeyForDisk of that URL under the
					// PATH_IMG cache directory.
					if (!notPerfect)
						getImage(
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache
												.hashKeyForDisk(frontPath),
								preview_iv);
					else
						getImage(frontPath, preview_iv);
				}
				break;
			case BACK:
				imageView = back_iv;
				if (!TextUtil.getInstance().isEmpty(backPath)) {
					if (!notPerfect)
						getImage(
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache.hashKeyForDisk(backPath),
								preview_iv);
					else
						getImage(backPath, preview_iv);
				}
				break;
			case ZHENG:
				imageView = shenfen_new_iv;
				if (!TextUtil.getInstance().isEmpty(shenfen_newPath)) {
					if (!notPerfect)
						getImage(
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache
												.hashKeyForDisk(shenfen_newPath),
								preview_iv);
					else
						getImage(shenfen_newPath, preview_iv);
				}
				break;
			case ADD:
				imageView = shenfen_new_iv_add;
				if (!TextUtil.getInstance().isEmpty(shenfen_newPath_add)) {
					if (!notPerfect)
						getImage(
								ImageCache.getDiskCacheDir(mContext,
										AppConfig.PATH_IMG)
										+ "/"
										+ ImageCache
												.hashKeyForDisk(shenfen_newPath_add),
								preview_iv);
					else
						getImage(shenfen_newPath_add, preview_iv);
				}
				break;

			}
			// The preview opens only when the slot's drawable differs from the icon_add
			// placeholder, which means an image has been set.
			if (imageView != null
					&& !imageView
							.getDrawable()
							.getConstantState()
							.equals(getResources()
									.getDrawable(R.drawable.icon_add)
									.getConstantState())) {
				dialog.dismiss();
				previewDialog.show();
			} else {
				Toast.makeText(mContext, "请先选择图片", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.preview_iv:
			previewDialog.dismiss();
			break;
		case R.id.edit_shop_tv:
			tackpicture();
			break;
		case R.id.cancle_tv:
			dialog.dismiss();
			break;
		case R.id.vedio_iv:
			// In notPerfect mode the video sheet opens only when a video path exists. Otherwise
			// the tap only copies videoPath into vi_path2.
			if(notPerfect){
				if(!TextUtil.getInstance().isEmpty(videoPath)){
					videoDialog.show();
				}
			}else{
			if(videoPath!=null){
				vi_path2 = videoPath;
			    }
			}
			break;

		default:
			break;
		}
	}

	/**
	 * A fresh DialogUtil is created per submit, and both callbacks dismiss it.
	 */
	private void getdata2(String url) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		loadDialogUtil2 = new DialogUtil(this);
		ModelGoodsList register = new ModelGoodsList();
		register.setUsid(sp.getString("new_user_id"));
		// The four URLs travel in the request's p, psize, pay_status and dispatching_status
		// fields, in slot order 1 to 4.
		register.setP(BankCardPhoto_no);
		register.setPsize(IdCardPhoto);
		register.setPay_status(PersonPhoto);
		register.setDispatching_status(idCardBackPhoto);

		RequestParam param = new RequestParam(url, register, this, 923);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil2.dismiss();
				// On success the server message is shown, and then the saved username and password
				// are used to log in again.
				DataSult mysult = (DataSult) result;
				Toast.makeText(RealName_fiveActivity.this,
						mysult.getResult().getMsg(), Toast.LENGTH_SHORT).show();
				// 得到保存的用户名和密码
				HashMap<String, String> accountInfo = spConfig.getAccountInfo();
				// 得到用户名和密码去登陆并保存
				login(accountInfo.get("username"), accountInfo.get("password"));
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil2.dismiss();
				Toast.makeText(RealName_fiveActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	// 提交成功后再次登陆并保存用户数据
	private void login(final String username, final String password) {
		// Logs in with the stored account and the static LoginActivity token so the refreshed
		// profile can be saved locally.
		RegisterInfo registerInfo = new RegisterInfo();
		registerInfo.setMobile(username);
		registerInfo.setPassword(password);
		registerInfo.setAccessToken(LoginActivity.accessToken_xin);

		RequestParam param = new RequestParam(WebSite.login_new, registerInfo,
				this, 2);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			private String user_id;

			@Override
			public void onSuccess(Object result) {
				LoginInfo_old loginData = (LoginInfo_old) result;
				final LoginData data_new = loginData.getData();
				user_id = data_new.getProfile().getId();
				log.e("new_user_id" + user_id);
				// Refreshes the user id, name and card number kept in SharedPreferencesHelper from
				// the new profile.
				sp.putString("new_user_id", user_id);
				sp.putString("SFZ_NAME", data_new.getProfile().getName());
				// 身份证号和姓名
				sp.putString("idcard_name", data_new.getProfile().getName());
				sp.putString("idcard_number", data_new.getProfile().getCard_no());
				// 保存用户数据
				SPConfig spConfig = SPConfig
						.getInstance(getApplicationContext());
				spConfig.setAccountInfo(username, password);
				spConfig.saveUserInfo(loginData);
				// The screen closes only after the re-login succeeds. A login failure does
				// nothing, so the activity stays open.
				finish();
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	/**
	 * 联网授权
	 */
	private void netWorkWarranty() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs on a new thread so the license request does not block onCreate. The result
				// is reported through mHandler.
				Manager manager = new Manager(RealName_fiveActivity.this);
				LivenessLicenseManager licenseManager = new LivenessLicenseManager(
						RealName_fiveActivity.this);
				manager.registerLicenseManager(licenseManager);
				manager.takeLicenseFromNetwork(uuid);
				// A positive value from checkCachedLicense sends 1, and any other value sends 2.
				if (licenseManager.checkCachedLicense() > 0)

					mHandler.sendEmptyMessage(1);

				else
					mHandler.sendEmptyMessage(2);

			}
		}).start();
	}

	private void dialog_tishi(final String path) {
		// Forwards to uploadImage with the flag value set just before in onActivityResult as the
		// slot number.
		uploadImage(flag, path);

	}

	/**
	 * Runs on the thread of handler, the main thread when the activity is built there. It takes
	 * the cached file and uploads it as type "image". The slot number is copied into a final local
	 * because the response arrives later.
	 */
	Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			File file = (File) msg.obj;
			final int what = msg.what;
			UploadFile params = new UploadFile();
			params.setType("image");
			params.setFile(file);
			RequestParam param = new RequestParam(WebSite.up_zhaopian_new,
					params, RealName_fiveActivity.this, 23);
			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

				@Override
				public void onSuccess(Object result) {
					ResultUrl resultUrl = (ResultUrl) result;
					// what 1 to 4 maps to BankCardPhoto_no, IdCardPhoto, PersonPhoto and
					// idCardBackPhoto. A later upload for the same slot overwrites the earlier
					// URL.
					switch (what) {
					case 1:
						Log.e("" + what, resultUrl.getUrl());
						BankCardPhoto_no = resultUrl.getUrl();
						break;
					case 2:
						Log.e("" + what, resultUrl.getUrl());
						IdCardPhoto = resultUrl.getUrl();
						break;
					case 3:
						Log.e("" + what, resultUrl.getUrl());
						PersonPhoto = resultUrl.getUrl();
						break;
					case 4:
						Log.e("" + what, resultUrl.getUrl());
						idCardBackPhoto = resultUrl.getUrl();
					default:
						break;
					}

					// Closes the dialog created by the uploadImage call that most recently ran.
					myload.dismiss();

				}

				@Override
				public void onFailure(String message) {
					myload.dismiss();
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							.show();
				}
			});
			// Returning false lets the Handler also run its own handleMessage, which does nothing
			// by default.
			return false;
		}
	};

	private DialogUtil myload;

	/**
	 * position is the slot flag, so each slot writes to its own "/image" + position + ".jpg" cache
	 * file. The file is saved on a background thread, then handed to the callback above.
	 */
	private void uploadImage(final int position, final String path) {
		// Replaced on every upload. The upload callbacks dismiss whichever instance this field
		// holds when they finish.
		myload = new DialogUtil(this);

		new Thread() {
			public void run() {
				// The file name depends only on the slot number, so uploading slot 2 twice reuses
				// "/image2.jpg".
				File file = FileCache.getInstance().saveBitmapToFile(
						"/image" + position + ".jpg",
						FileCache.getInstance().getImageFromLocal(path));
				Message msg = new Message();
				msg.obj = file;
				msg.what = position;
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Field initializers run in textual order, so callback is already assigned when this Handler
	 * is built. Declaring handler above callback would pass it null.
	 */
	private Handler handler = new Handler(callback);

	private void tackpicture() {
		// Passes CURRENT to TakePhotoUtil and keeps the returned file location in path for
		// onActivityResult.
		path = TakePhotoUtil.TakePhoto(this, CURRENT);
		dialog.dismiss();
	}

	private void getImage(String url, ImageView imageView) {

		// Two-pass decode. The first pass only reads the dimensions (the bitmap is null), and
		// calculateInSampleSize with a 480x800 target then sets the sampling for the real decode.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(url, options); // 此时返回bm为空
		// 计算缩放比例

		options.inSampleSize = PictureUtil.calculateInSampleSize(options, 480,
				800);
		// 再次解码图像:
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(url, options);
		// 将bitmap旋转至标准方向
		int degree = PhotoUtils.getPhotoDegree(url);
		bitmap = PhotoUtils.getRotateBitmap(bitmap, degree);
		imageView.setImageBitmap(bitmap);
	}

	private void loadImage(String url, ImageView imageView) {

		// Remote load through Img_headUtil with a 400x800 size. The disk-cache copy it leaves is
		// what the preview branch reads.
		Img_headUtil.load_img_ad(mContext, url, imageView, 400, 800);
	}
	private void loadVedio(){
		if(videoPath!=null){
		// Builds a micro-kind thumbnail from the video file. The spinner is hidden only when a
		// thumbnail is produced, so on failure it keeps spinning.
		Bitmap bit = ThumbnailUtils.createVideoThumbnail(videoPath,MediaStore.Video.Thumbnails.MICRO_KIND);
		if(bit!=null){
			// start_iv is shown only if it has been assigned.
			if (start_iv != null)
				start_iv.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
			vedio_iv.setImageBitmap(bit);
		}
		}
	}
	private void getVedio(){
		new Thread() {
			public void run() {
				// Replaces videoPath with what Connect.getVedio returns for the server host plus
				// the current path, then posts message 0 to handler.
				videoPath = Connect.getInstance().getVedio(
						AppConfig.SERVER_HOST + videoPath);
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
}
