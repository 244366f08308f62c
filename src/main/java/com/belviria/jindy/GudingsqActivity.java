/*
 * Runs a store QR-code application screen that has two modes, chosen by the "view" intent extra.
 * With "shi", it shows a read-only store name and four images whose paths come from the intent. In
 * any other mode, the user fills four image slots, each by taking a photo from a bottom sheet
 * dialog. Submitting validates the name and the slots, then starts one background thread per slot
 * to write the image to a file. Each thread posts its file to a handler that uploads it, and the
 * collected URLs in urls feed a final commit request once all four are present.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImageCache;
import com.leon.commons.imgutil.Img_headUtil;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.ImproveInformation;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.PhotoUtils;
import com.belviria.jindy.util.PictureUtil;
import com.belviria.jindy.util.TakePhotoUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 门店固定二维码申请界面
 *
 */
public class GudingsqActivity extends Activity implements View.OnClickListener
{
	private ImageView head_img_left, start_iv;// 后退按钮
	private EditText edit_sp_name;
	private TextView head_text_title, textV_miaoshu;
	private TextView right_tv;
	private ImageView one_iv, two_iv, three_iv, four_iv, inhand_bank_iv,
			preview_iv, vedio_iv;
	private String path, videoPath, videoPicPath;
	/**
	 * Request codes for the camera and keys for the image slots; FRONT, BACK, ZHENG and ADD match
	 * one_iv to four_iv and are the values tested in onActivityResult and the preview switch.
	 */
	private final int VIDEO = 2, FRONT = 1, BACK = 3, INHAND = 4, PHOTO = 5,
			ZHENG = 6, ADD = 7;
	/**
	 * Holds the request code of the slot whose dialog is open; tackpicture passes it to the camera
	 * so the result comes back under the same code.
	 */
	private int CURRENT = 0;
	private String frontPath, backPath, shenfen_newPath, shenfen_newPath_add,
			xianshi, vi_path2, shop_name_xin;
	private Bundle bundle;
	private Dialog previewDialog;
	private Context mContext;
	private DialogUtil dialogUtil;
	private ProgressBar pb;
	private Dialog dialog;

	private String id;

	private boolean notPerfect = true, notPerfect_new = false;
	private RequestParam param;
	/**
	 * Uploaded image URLs keyed by slot position as a string, "0" to "3"; it is cleared before
	 * each submit and read by commit.
	 */
	private HashMap<String, String> urls = new HashMap<String, String>();

	/**
	 * Runs on the main thread, because the Handler below is built during field initialisation with
	 * no explicit Looper and so binds to the creating thread's looper; msg.what is the slot
	 * position and msg.obj the file to upload.
	 */
	private Handler.Callback callback = new Handler.Callback()
	{

		@Override
		public boolean handleMessage(final Message msg)
		{
			File file = (File) msg.obj;
			final int position = msg.what;

			// Each slot's file is sent as an "image" upload under request code 23, one request per
			// message.
			UploadFile params = new UploadFile();
			params.setType("image");
			params.setFile(file);
			RequestParam param = new RequestParam(
					WebSite.up_zhaopian_new
					, params, GudingsqActivity.this, 23);

			Connect.getInstance().httpUtil(
					param, new Connect.OnResponseListener()
					{
						private int temp;

						@Override
						public void onSuccess(Object result)
						{
							ResultUrl resultUrl = (ResultUrl) result;
							// Checks keys "0" to "3" after every success, so only the upload that
							// completes the set triggers commit. For example, if slots 0, 2 and 3
							// finish first, flag stays false until slot 1 arrives.
							urls.put("" + position, resultUrl.getUrl());
							temp = 0;
							boolean flag = true;
							for (int i = 0; i < 4; i++)
							{
								if (TextUtil.getInstance().isEmpty(
										urls.get("" + i)))
								{
									flag = false;
								} else
								{
									temp++;
								}
							}
							if (flag)
							{
								commit();
							}
						}

						@Override
						public void onFailure(String message)
						{
							// A failed upload stops that submit attempt, because commit needs all
							// four URLs; a later submit clears urls and uploads all four again.
							Toast.makeText(GudingsqActivity.this,
											message, Toast.LENGTH_SHORT).show();
							dialogUtil.dismiss();
						}
					});
			// Returning false lets the Handler also run its own handleMessage, which this Handler
			// does not override.
			return false;
		}
	};
	private Handler handler = new Handler(callback);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gudingsq);
		mContext = this;
		initview();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The camera output path is set before the camera opens; saving it lets onActivityResult
		// still find the photo if the activity is recreated while the camera is in front.
		outState.putString("path", path);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		path = savedInstanceState.getString("path");
	}

	private View up;

	/**
	 * 初始化各种控件
	 */
	private void initview()
	{

		// The profile id of the stored login is read once and later sent in commit as the
		// applicant id.
		LoginData loginData = SPConfig.getInstance(getApplicationContext())
				.getUserInfo().getData();

		id = loginData.getProfile().getId();

		// Builds the bottom action dialog before the views are wired, so the slot click handlers
		// can show it.
		dialog();
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setOnClickListener(this);

		textV_miaoshu = (TextView) findViewById(R.id.text_title_miaoshu);

		edit_sp_name = (EditText) findViewById(R.id.edit_sp_name);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.GONE);

		up = findViewById(R.id.btn_up);
		up.setOnClickListener(this);

		pb = (ProgressBar) findViewById(R.id.pb);
		// The preview dialog fills the screen with a single ImageView; tapping that image closes
		// it.
		View view = LayoutInflater.from(mContext).inflate(R.layout
																  .previewdialog, null);
		preview_iv = (ImageView) view.findViewById(R.id.preview_iv);
		preview_iv.setOnClickListener(this);

		previewDialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = previewDialog.getWindow();
		window.setContentView(view);
		window.setGravity(Gravity.CENTER);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						 ViewGroup.LayoutParams.MATCH_PARENT);

		head_text_title = (TextView) findViewById(R.id.head_text_title);

		one_iv = (ImageView) findViewById(R.id.one_iv);
		one_iv.setOnClickListener(this);

		two_iv = (ImageView) findViewById(R.id.two_iv);
		two_iv.setOnClickListener(this);

		three_iv = (ImageView) findViewById(R.id.three_iv);
		three_iv.setOnClickListener(this);

		four_iv = (ImageView) findViewById(R.id.four_iv);
		four_iv.setOnClickListener(this);

		Intent intent = getIntent();
		xianshi = intent.getStringExtra("view");
		// "shi" is the view-only mode: paths come from the intent, editing and submit are
		// disabled, and images load through the remote image loader.
		if (xianshi.equals("shi"))
		{
			head_text_title.setText("门店资料");
			shop_name_xin = intent.getStringExtra("shopname_xin");
			frontPath = intent.getStringExtra("shopphoto_xin");
			backPath = intent.getStringExtra("bLicense_xin");
			shenfen_newPath = intent.getStringExtra("hand_BLicense_xin");
			shenfen_newPath_add = intent.getStringExtra(
					"store_small_ticket_xin");
			edit_sp_name.setText(shop_name_xin);
			edit_sp_name.setEnabled(false);
			up.setVisibility(View.GONE);

			textV_miaoshu.setText("门店二维码信息");
			Img_headUtil.load_img_head_top(this, frontPath, one_iv);//加载图片详情
			Img_headUtil.load_img_head_top(this, backPath, two_iv);//加载图片详情
			Img_headUtil.load_img_head_top(this, shenfen_newPath, three_iv);//加载图片详情
			Img_headUtil.load_img_head_top(this, shenfen_newPath_add, four_iv);//加载图片详情
		} else
		{
			// Apply mode starts with empty paths, so the slots keep their placeholder drawables
			// until a photo is taken.
			frontPath = "";
			backPath = "";
			shenfen_newPath = "";
			shenfen_newPath_add = "";

			up.setVisibility(View.VISIBLE);
			head_text_title.setText("门店二维码申请");
			textV_miaoshu.setText("请如实填写真实信息");
			// Only non-empty paths are decoded, so with the empty paths set above no slot image is
			// loaded here.
			if (notPerfect)
			{
				TextUtil textUtil = TextUtil.getInstance();
				if (!textUtil.isEmpty(frontPath))
				{
					getImage(frontPath, one_iv);
				}

				if (!textUtil.isEmpty(backPath))
				{
					getImage(backPath, two_iv);
				}
				if (!textUtil.isEmpty(shenfen_newPath))
				{
					getImage(shenfen_newPath, three_iv);
				}
				if (!textUtil.isEmpty(shenfen_newPath_add))
				{
					getImage(shenfen_newPath_add, four_iv);
				}
			}

		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera leaves the slot and its stored path unchanged. The path field was set
		// in tackpicture, so it is copied into the path of the slot named by the request code.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case FRONT :
					getBitmap(data, one_iv);
					frontPath = path;
					break;
				case BACK :
					getBitmap(data, two_iv);
					backPath = path;
					break;
				case ZHENG :
					getBitmap(data, three_iv);
					shenfen_newPath = path;
					break;
				case ADD :
					getBitmap(data, four_iv);
					shenfen_newPath_add = path;
					break;
				default :
					break;
			}
		}
	}

	/**
	 * 照相后获取返回的图片
	 * 
	 * @param data
	 *            照相后返回的数据
	 * 
	 * 
	 */
	private void getBitmap(Intent data, ImageView imageView)
	{
		// Ignores the Intent and decodes the file at path, the location handed to the camera; if
		// decoding gives null, the view keeps its current image.
		Bitmap bitmap = (PictureUtil.getSmallBitmap(path));

		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);

		}

	}

	/**
	 * 显示编辑器弹框
	 */
	private void dialog()
	{
		// The "拍照" item is shown only while notPerfect is true; preview and cancel are always
		// present. Clicks route back to onClick.
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(
				R.layout.editshop_dialog, null);
		// 图片预览
		TextView shop_preview_tv = (TextView) view
				.findViewById(R.id.shop_preview_tv);
		shop_preview_tv.setText("图片预览");
		shop_preview_tv.setOnClickListener(this);

		// 拍照
		TextView edit_shop_tv = (TextView) view
				.findViewById(R.id.edit_shop_tv);
		if (notPerfect)
		{
			edit_shop_tv.setVisibility(View.VISIBLE);
			edit_shop_tv.setText("拍照");
			edit_shop_tv.setOnClickListener(this);

		} else
		{
			edit_shop_tv.setVisibility(View.GONE);

		}

		// 取消
		view.findViewById(R.id.cancle_tv).setOnClickListener(this);
		window.setContentView(view);// 为弹出框窗口指定布局
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						 ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			/** 标题栏 **/
			case R.id.head_img_left : // 返回
				finish();
				break;
			// right_tv is hidden in initview. If shown and valid, it returns the local paths to
			// the caller with result code 200 instead of uploading.
			case R.id.right_tv :
				if (check())
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("frontPath", frontPath);
					bundle.putString("backPath", backPath);
					bundle.putString("shenfen_newPath", shenfen_newPath);
					bundle.putString("shenfen_newPath_add",
							shenfen_newPath_add);
					bundle.putString("videoPath", videoPath);

					intent.putExtras(bundle);
					this.setResult(200, intent);
					finish();
				}

				break;

			case R.id.one_iv :// 门店门头照片
				if (xianshi.equals("shi"))
				{
					// In view-only mode, previews read the locally cached copy, found by hashing
					// the remote path into a key under the app's image cache directory.
					String cacheDir = ImageCache.getDiskCacheDir(this,
							AppConfig.PATH_IMG);
					String key = ImageCache.hashKeyForDisk(frontPath);
					StringBuilder url = new StringBuilder();
					url.append(cacheDir).append("/").append(key);
					getImage(url.toString(), preview_iv);
					previewDialog.show();
				} else
				{
					// In apply mode, tapping a slot only records which slot is active and opens
					// the action dialog; the photo is taken from there.
					CURRENT = FRONT;
					dialog.show();

				}
				break;

			case R.id.two_iv :// 营业执照
				if (xianshi.equals("shi"))
				{
					String cacheDir = ImageCache.getDiskCacheDir(this,
							AppConfig.PATH_IMG);
					String key = ImageCache.hashKeyForDisk(backPath);
					StringBuilder url = new StringBuilder();
					url.append(cacheDir).append("/").append(key);
					getImage(url.toString(), preview_iv);
					previewDialog.show();
				} else
				{
					CURRENT = BACK;
					dialog.show();
				}

				break;
			case R.id.three_iv :// 第一次营业执照
				if (xianshi.equals("shi"))
				{
					String cacheDir = ImageCache.getDiskCacheDir(this,
							AppConfig.PATH_IMG);
					String key = ImageCache.hashKeyForDisk(shenfen_newPath);
					StringBuilder url = new StringBuilder();
					url.append(cacheDir).append("/").append(key);
					getImage(url.toString(), preview_iv);
					previewDialog.show();
				} else
				{
					CURRENT = ZHENG;
					dialog.show();
				}
				break;
			case R.id.four_iv :// 门店小票
				if (xianshi.equals("shi"))
				{
					String cacheDir = ImageCache.getDiskCacheDir(this,
							AppConfig.PATH_IMG);
					String key = ImageCache.hashKeyForDisk(shenfen_newPath_add);
					StringBuilder url = new StringBuilder();
					url.append(cacheDir).append("/").append(key);
					getImage(url.toString(), preview_iv);
					previewDialog.show();
				} else
				{
					CURRENT = ADD;
					dialog.show();
				}
				break;
			case R.id.shenfen_ban_new_iv :
				CURRENT = INHAND;
				dialog.show();
				break;
			case R.id.preview_iv :
				previewDialog.dismiss();
				break;
			case R.id.btn_up :
				// Uploads start only after check passes. The four uploads run in parallel and may
				// finish in any order, which is why the callback waits for all keys.
				if (check())
				{
					dialogUtil = new DialogUtil(mContext);
					urls.clear();
					uploadImage(0, frontPath);
					uploadImage(1, backPath);
					uploadImage(2, shenfen_newPath);
					uploadImage(3, shenfen_newPath_add);
				}
				break;
			case R.id.shop_preview_tv :// 预览
				ImageView preview_tv = null;
				// Previews the active slot: cases 1, 3, 6 and 7 are FRONT, BACK, ZHENG and ADD.
				// Any other value, such as INHAND, leaves preview_tv null and falls through to the
				// toast.
				switch (CURRENT)
				{
					case 1 :
						preview_tv = one_iv;

						if (!TextUtil.getInstance().isEmpty(frontPath))
						{
							if (!notPerfect)
							{
								String cacheDir_one = ImageCache.getDiskCacheDir(
										mContext, AppConfig.PATH_IMG);
								String key_one = ImageCache
										.hashKeyForDisk(frontPath);
								StringBuilder url_one = new StringBuilder();
								url_one.append(cacheDir_one).append("/").append(
										key_one);
								getImage(url_one.toString(), preview_iv);
							} else
							{
								getImage(frontPath, preview_iv);
							}
						}
						break;
					case 3 :
						preview_tv = two_iv;
						if (!TextUtil.getInstance().isEmpty(backPath))
						{
							if (!notPerfect)
							{
								String cacheDir_two = ImageCache.getDiskCacheDir(
										mContext, AppConfig.PATH_IMG);
								String key_two = ImageCache
										.hashKeyForDisk(backPath);
								StringBuilder url_two = new StringBuilder();
								url_two.append(cacheDir_two).append("/").append(
										key_two);
								getImage(url_two.toString(), preview_iv);
							} else
							{
								getImage(backPath, preview_iv);
							}
						}
						break;
					case 6 :
						preview_tv = three_iv;
						if (!TextUtil.getInstance().isEmpty(shenfen_newPath))
						{
							if (!notPerfect)
							{
								String cacheDir_one = ImageCache.getDiskCacheDir(
										mContext, AppConfig.PATH_IMG);
								String key_one = ImageCache
										.hashKeyForDisk(shenfen_newPath);
								StringBuilder url_one = new StringBuilder();
								url_one.append(cacheDir_one).append("/").append(
										key_one);
								getImage(url_one.toString(), preview_iv);
							} else
							{
								getImage(shenfen_newPath, preview_iv);
							}
						}
						break;
					case 7 :
						preview_tv = four_iv;
						if (!TextUtil.getInstance().isEmpty(shenfen_newPath_add))
						{
							if (!notPerfect)
							{
								String cacheDir_four = ImageCache.getDiskCacheDir(
										mContext, AppConfig.PATH_IMG);
								String key_four = ImageCache
										.hashKeyForDisk(shenfen_newPath_add);
								StringBuilder url_four = new StringBuilder();
								url_four.append(cacheDir_four).append("/")
										.append(key_four);
								getImage(url_four.toString(), preview_iv);
							} else
							{
								getImage(shenfen_newPath_add, preview_iv);
							}
						}
						break;
					default :
						break;
				}
				// The preview opens only when the slot's drawable differs from icon_add, comparing
				// by ConstantState because getDrawable returns a new Drawable each time.
				if (preview_tv != null && !(preview_tv.getDrawable()
													  .getConstantState()
													  .equals(getResources()
																	  .getDrawable(
																			  R.drawable.icon_add)
																  .getConstantState())))
				{
					dialog.dismiss();
					previewDialog.show();
				} else
				{
					Toast.makeText(mContext, "请先选择图片", Toast.LENGTH_SHORT)
						 .show();
				}
				break;

			case R.id.edit_shop_tv :
				tackpicture();
				break;
			case R.id.cancle_tv :
				dialog.dismiss();
				break;
			default :
				break;
		}

	}

	/**
	 * 
	 * @param position
	 *            上传图片图片的位置0,门头照1,营业执照2,手持营业执照3,制作二维码的每个小票
	 * @param path
	 *            图片的路径
	 */
	private void uploadImage(final int position, final String path)
	{
		new Thread()
		{
			public void run()
			{
				// Runs off the main thread. It reads the image at path and saves it as
				// "/image<position>.jpg", e.g. slot 2 writes "/image2.jpg", so the four slots do
				// not overwrite each other.
				File file = FileCache
						.getInstance().saveBitmapToFile("/image" + position
																+ ".jpg",
														FileCache.getInstance()
																 .getImageFromLocal(
																		 path));
				// The position travels in what so the main-thread callback knows which URL key to
				// fill.
				Message msg = new Message();
				msg.obj = file;
				msg.what = position;
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * 验证
	 */
	private boolean check()
	{
		// A slot counts as empty while its drawable still shares the ConstantState of its
		// placeholder resource. Checks stop at the first failure, so only one toast shows.
		boolean flag = true;
		TextUtil textUtil = TextUtil.getInstance();
		Drawable.ConstantState state_mentou = getResources().getDrawable(
				R.drawable.mentou_ic).getConstantState();
		Drawable.ConstantState state_yinye = getResources().getDrawable(
				R.drawable.yinye_ic).getConstantState();
		Drawable.ConstantState state_shouci = getResources().getDrawable(
				R.drawable.shiuciyinye_ic).getConstantState();
		Drawable.ConstantState state_xp = getResources().getDrawable(
				R.drawable.mendianxp_ic).getConstantState();
		// Order is name, then slots one to four; an empty name is reported even if every image is
		// also missing.
		if (textUtil.isEmpty(edit_sp_name.getText().toString()))
		{
			Toast.makeText(this, getResources().getString(R.string.sp_null),
						   Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (one_iv.getDrawable().getConstantState().equals(state_mentou))
		{
			Toast.makeText(this, "门头照片",
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (two_iv.getDrawable().getConstantState().equals(state_yinye))
		{
			Toast.makeText(this, "营业执照 ", Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (three_iv.getDrawable().getConstantState().equals(
				state_shouci))
		{
			Toast.makeText(this, "手持营业执照", Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (four_iv.getDrawable().getConstantState().equals(state_xp))
		{
			Toast.makeText(this, "门店小票", Toast.LENGTH_SHORT).show();
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用相机，并保存到指定路径
	 */
	private void tackpicture()
	{
		// The returned file path is kept in the field path so onActivityResult and
		// onSaveInstanceState can use it; CURRENT becomes the request code.
		path = TakePhotoUtil.TakePhoto(this, CURRENT);
		dialog.dismiss();
	}

	private void commit()
	{
		// Maps slot URLs to request fields: "0" door photo to card_front, "1" licence to
		// card__back, "2" to card_hand, and "3" receipt to bank_hand.
		ImproveInformation improveInformation = new ImproveInformation();
		improveInformation.setId(id);
		improveInformation.setName(edit_sp_name.getText().toString());
		improveInformation.setCard_front(urls.get("0"));
		improveInformation.setCard__back(urls.get("1"));
		improveInformation.setCard_hand(urls.get("2"));
		improveInformation.setBank_hand(urls.get("3"));

		// Sent under request code 851. Success dismisses the DialogUtil, shows "申请成功" and closes
		// the screen; failure shows the server message and stays.
		param = new RequestParam(
				WebSite.up_sp_renzheng_new
				, improveInformation, mContext, 851);

		Connect.getInstance().httpUtil(
				param, new Connect.OnResponseListener()
				{
					@Override
					public void onSuccess(Object result)
					{
						dialogUtil.dismiss();

						Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT)
							 .show();
						finish();
					}

					@Override
					public void onFailure(String message)
					{
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							 .show();
						dialogUtil.dismiss();
					}
				});
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 */
	private void getImage(String url, ImageView imageView)
	{
		// Two-pass decode: the first call only fills outWidth and outHeight, so no pixel memory is
		// used before the sample size is known.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(url, options);
		// The sample size is derived from the real size against a 480 by 800 target; the second
		// decode then loads the reduced bitmap.
		options.inSampleSize = PictureUtil.calculateInSampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(url, options);
		// The file's recorded rotation is applied so photos taken sideways show upright.
		int degree = PhotoUtils.getPhotoDegree(url);
		bitmap = PhotoUtils.getRotateBitmap(bitmap, degree);
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * 不加载多余的bitmap到内存
	 * 
	 * @param url
	 * @param imageView
	 */
	private void loadImage(String url, ImageView imageView)
	{
		// Delegates to the shared loader with a 400 by 800 size, leaving decoding and caching to
		// it.
		Img_headUtil.load_img_ad(mContext, url, imageView, 400, 800);
	}

}
