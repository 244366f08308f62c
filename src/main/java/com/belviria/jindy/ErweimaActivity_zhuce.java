/*
 * Shows an invite image whose URL, share link and description arrive as intent extras, and lets
 * the user send that link through QQ, WeChat or SMS. onCreate reads the extras and the stored
 * login profile, then loads the image into imageV_erwei twice: once with Glide, and once with
 * Universal Image Loader using a seconds timestamp appended to the URL. It also sizes the view to
 * a 1.61 height-to-width ratio. A long press or the share row opens a bottom dialog whose buttons
 * all route back to onClick through the shared dialog field. QQ share results return to this
 * activity through the IUiListener callbacks.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.ShareUtil;

import org.json.JSONObject;

public class ErweimaActivity_zhuce extends BaseActivity implements
		View.OnClickListener, IUiListener {

	private TextView right_tv;
	private ImageLoader loader;
	private DisplayImageOptions options;
	private Context mContext;
	private ImgAsync_List mImgAsync_List;
	/**
	 * Looked up in onCreate after the Glide request starts; the Glide callback and the image
	 * loader both set its image.
	 */
	private XCRoundRectImageView imageV_erwei;
	private String url_img;
	private double picScale;
	private Bitmap bitmap;
	/**
	 * Set from the view's drawable inside the Glide callback, so it reflects whatever the view
	 * shows at that moment.
	 */
	private Bitmap bm;
	/**
	 * url_img with a "?time=" query built from ts, used both for display and as the image sent
	 * with WeChat shares.
	 */
	private String url_img_x;
	private String sharking;// 分享连接最后得到的参数
	private String descript;
	private SPConfig spConfig;
	private String mobile;
	/**
	 * Seconds since the epoch as text, taken once per onCreate.
	 */
	private String ts;

	/**
	 * Holds the share sheet most recently built by dialog(); every sheet branch in onClick
	 * dismisses it.
	 */
	private Dialog dialog, editShop_dialog;
	private Handler handler;
	private Tencent mTencent;
	private Bitmap load_img_head_new;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima_x);
		mContext = this;
		mImgAsync_List = new ImgAsync_List();
		mTencent = Tencent.createInstance(Constant.APPID,
				getApplicationContext());
		spConfig = SPConfig.getInstance(getApplicationContext());
		// The chain below needs a stored login with data and profile; if any step returns null,
		// the next call throws and onCreate fails.
		final LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		log.e("$$$" + sharking);
		User_profile userinfo = data.getProfile();
		mobile = userinfo.getMobile();
		// Integer division drops the milliseconds, so 1,234,567 ms gives ts "1234".
		Long tsLong = System.currentTimeMillis() / 1000;
		ts = tsLong.toString();
		log.e("++++" + ts);
		Intent intent = getIntent();
		descript = intent.getStringExtra("descript");
		sharking = intent.getStringExtra("sharking");
		url_img = intent.getStringExtra("urlimg");
			// Glide decodes the image to a Bitmap and hands it to onResourceReady on the main
			// thread, replacing whatever the view currently shows.
			Glide.with(mContext).load(url_img).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					imageV_erwei.setImageBitmap(resource);
					log.e("--------");
					// The scaled copy keeps the full image size, so bm holds the image at its
					// original resolution.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, resource.getWidth(), resource.getHeight(), true);
					imageV_erwei.setImageBitmap(thumbBmp);
					bm = ((BitmapDrawable) imageV_erwei.getDrawable())
							.getBitmap();
					if (bm == null) {
						log.e("111111");
					} else {
						log.e("222222");
					}

				}
		});
		// The timestamp makes the URI differ on each launch, so the image loader's URI-keyed
		// memory and disk caches fetch it afresh: "a.png" with ts "1234" becomes
		// "a.png?time=1234". If the extra is missing, url_img is null and the string starts with
		// "null".
		url_img_x = url_img + "?time=" + ts;
		log.e("@@@@" + sharking);
		log.e("----" + url_img_x);
		log.e("-++++" + userinfo.getInvite_reg_url());
		((TextView) findViewById(R.id.head_text_title).findViewById(
				R.id.head_text_title)).setText("分享注册链接");

		// 右边的看图片看文字
		right_tv = (TextView) findViewById(R.id.textV_fenxiang);
		// Both header text views are hidden yet keep this activity as click listener; the field is
		// then reassigned, so afterwards it refers only to right_tv.
		right_tv.setVisibility(View.GONE);
		right_tv.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.GONE);
		right_tv.setOnClickListener(this);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.lay_fx).setOnClickListener(this);
		imageV_erwei = (XCRoundRectImageView) findViewById(R.id.imageV_erweima);
		// 初始化ImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				// 将保存的时候的URI名称用MD5加密
				.diskCacheSize(100 * 1024 * 1024)
				.diskCacheFileCount(300)// 可以缓存的文件数量
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// 全局初始化此配置
		ImageLoader.getInstance().init(config);
		// getInstance returns a process-wide singleton, so the configuration built above takes
		// effect only on the first init; later inits keep the first configuration.
		loader = ImageLoader.getInstance();
		// Loading, empty-URI and decode-failure states all show the same default image; RGB_565
		// uses 2 bytes per pixel instead of ARGB_8888's 4, at the cost of alpha.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.app_default_img)// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.app_default_img)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.app_default_img)// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中true
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中true
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)// 缩放设置
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();
		// This local shadows the picScale field; the ratio is fixed at 1.61 here.
		double picScale = Double.parseDouble("1.61");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width is the screen width less 130 pixels, and height follows the ratio, truncated: a
		// 1080-pixel screen gives width 950 and height (int)(950 × 1.61) = 1529.
		int width = wm.getDefaultDisplay().getWidth() - 130;
		double x_w = width;
		double x_h = x_w * picScale;
		int h = (int) x_h;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				h);
		imageV_erwei.setLayoutParams(params);
		// Glide and this call both write into imageV_erwei, so the image left on screen is
		// whichever load finishes last.
		ImageLoader.getInstance().displayImage(url_img_x, imageV_erwei, options);
		// Returning true consumes the long press, so no ordinary click follows it.
		imageV_erwei.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				dialog();
				return true;
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.erweima, menu);
		return true;
	}

	/**
	 * Handles both the activity's own views and the sheet buttons that dialog() wires to this
	 * listener; sheet branches can only fire after dialog() has run, so dialog is set when they
	 * dismiss it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.textV_fenxiang:// 分享业务
			dialog();
			break;
		case R.id.right_tv:// 保存到相册业务
			// The bitmap field is never assigned in this class, so here and in the baocunsj
			// branch nothing is saved and no success is shown.
			if (bitmap == null) {
				break;
			}
			FileCache.getInstance().saveToAlbum(bitmap, "邀请二维码", this);
			Toast.makeText(this, "保存成功,请到相册中查看", Toast.LENGTH_SHORT).show();
			break;
		case R.id.lay_fx:// -----请选择你要邀请的方式----
			dialog();
			break;
		case R.id.lay_no:
			dialog.dismiss();
			break;
		case R.id.lay_diss:
			dialog.dismiss();
			break;
		case R.id.qq_share_iv_new:
			dialog.dismiss();
			qqShare();
			break;
		// The two WeChat branches differ only in the first argument, 0 here and 1 below; both pass
		// descript twice and the timestamped image URL.
		case R.id.addregisterweixin_new:
			dialog.dismiss();
			log.e("!!!!!!!!!" + sharking);
			ShareUtil.getInstance().wechatShare(0, sharking, descript,
					descript, url_img_x, this);
			break;
		case R.id.addregisterfriend_new:
			dialog.dismiss();
			ShareUtil.getInstance().wechatShare(1, sharking, descript,
					descript, url_img_x, this);
			break;
		case R.id.addregistersms_new:
			dialog.dismiss();
			Toast.makeText(this, "短息", Toast.LENGTH_LONG).show();
			// The share link is appended to a fixed message body, and the SMS intent returned by
			// ShareUtil is started with request code 1002.
			startActivityForResult(ShareUtil
					.getInstance()
					.smsShare("探卡支付-全球领先无卡支付创业平台！",
							"探卡支付秒到账，分享裂变收益高，月入过万不是梦！"+sharking), 1002);
			break;
		case R.id.baocunsj:
			dialog.dismiss();
			if (bitmap == null) {
				break;
			}
			FileCache.getInstance().saveToAlbum(bitmap, "邀请二维码", this);
			Toast.makeText(this, "保存成功,请到相册中查看", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * 截图操作
	 */
	private static Bitmap getBitmapFromRootView(View v) {
		// The drawing cache is copied before it is switched off, because disabling it frees the
		// cached bitmap the copy was taken from.
		v.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		return bmp;
	}

	/**
	 * Each call builds a new Dialog and overwrites the field, so only the latest sheet can be
	 * dismissed from onClick.
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window win = dialog.getWindow();
		View view_dialog = LayoutInflater.from(this).inflate(
				R.layout.addpopwindow_web_x, null);
		view_dialog.findViewById(R.id.lay_no).setOnClickListener(this);
		view_dialog.findViewById(R.id.lay_diss).setOnClickListener(this);
		view_dialog.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
		view_dialog.findViewById(R.id.addregisterweixin_new).setOnClickListener(this);
		view_dialog.findViewById(R.id.addregisterfriend_new).setOnClickListener(this);
		view_dialog.findViewById(R.id.addregistersms_new).setOnClickListener(this);
		win.setContentView(view_dialog);
		// Full width, content height, anchored to the bottom of the screen.
		win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		win.setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	/**
	 * qq分享
	 */
	private void qqShare() {
		// ShareUtil builds the share parameters from the link, server host, fixed title,
		// description and app name; passing this activity as listener sends the result to
		// onComplete, onCancel or onError.
		mTencent.shareToQQ(
				ErweimaActivity_zhuce.this,
				ShareUtil
						.getInstance()
						.qqShare(
								sharking,
								AppConfig.SERVER_HOST,
								"探卡支付-全球领先无卡支付创业平台！",
								descript,
								getResources().getString(R.string.app_name)),
				ErweimaActivity_zhuce.this);
		// The caller has already dismissed the sheet before calling here, so this dismiss has no
		// further effect.
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		log.i("分享取消");
		Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject values) {
		log.i("分享成功");
		Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError e) {
		// The code, message and detail go only to the log; the user sees a generic failure toast.
		log.i("onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage
				+ ", detail:" + e.errorDetail);
		Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
	}

}
