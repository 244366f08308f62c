/*
 * Shows the signed-in user's share QR image and offers ways to pass it on. onCreate reads the
 * share link, invite URL and mobile number from the stored login data and the share texts from the
 * launching Intent. It then sizes the image view to a fixed ratio of the screen width and fetches
 * the image with Glide, keeping the loaded bitmap in bm. Tapping the share row or long-pressing
 * the image opens a bottom dialog whose buttons all route back to onClick, which shares to WeChat,
 * SMS or QQ or saves bm to the album. QQ results arrive through the IUiListener callbacks at the
 * end.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.ShareUtil;

import org.json.JSONObject;

/**
 * Acts as the click listener for both the screen and the dialog buttons, and as the listener for
 * QQ share results.
 */
public class ErweimaActivity extends BaseActivity implements OnClickListener,IUiListener {
	private XCRoundRectImageView imageV_erwei;
	private TextView right_tv;
	private Context mContext;
	private ImgAsync_List mImgAsync_List;
	private SPConfig spConfig;
	private Handler handler;
	private Bitmap bitmap;
	/**
	 * url_ping is the image address, url_fengxiang the link sent in WeChat shares, and
	 * invite_reg_url the link sent by SMS and QQ; sharking and descript come from Intent extras
	 * and are null if the caller leaves them out.
	 */
	private String mobile,ts,sharelink,invite_reg_url,url_ping,sharking,descript;
	private Tencent mTencent;
	private Dialog dialog;
	private double picScale;
	private String url_fengxiang;
	private ImageLoader loader;
	private DisplayImageOptions options;
	private Dialog editShop_dialog;
	private Bitmap load_img_head_new;
	/**
	 * Holds the QR bitmap once Glide has delivered it; both save actions read it.
	 */
	private Bitmap bm;
	@SuppressLint("HandlerLeak") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima_x);
		mContext = this;
		mImgAsync_List = new ImgAsync_List();
		// The QQ SDK instance is created with the app id from Constant and is used by qqShare.
		mTencent = Tencent.createInstance(Constant.APPID, getApplicationContext());
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		sharelink = data.getSharelink();
		log.e("$$$"+sharelink);
		User_profile userinfo = data.getProfile();
		invite_reg_url = userinfo.getInvite_reg_url();
		log.e("$$$222"+invite_reg_url);
		mobile = userinfo.getMobile();
		// Whole seconds since the epoch, e.g. 1234567 ms gives "1234"; the value changes at most
		// once per second.
		Long tsLong = System.currentTimeMillis() / 1000;
        ts = tsLong.toString();
        log.e("++++"+ts);
        Intent intent = this.getIntent();
        sharking=intent.getStringExtra("sharking");
        descript=intent.getStringExtra("descript");
        // The time query parameter makes the image URL, and so Glide's URL-based cache key, differ
        // between openings more than a second apart, so a fresh image is fetched.
        url_ping = sharelink + "?time=" + ts;
        log.e("@@@@"+sharelink);
		((TextView) findViewById(R.id.head_text_title)).setText("分享二维码");		
		right_tv = (TextView) findViewById(R.id.textV_fenxiang);
		right_tv.setVisibility(View.GONE);
		right_tv.setOnClickListener(this);
		
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.GONE);
		right_tv.setOnClickListener(this);
		
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.lay_fx).setOnClickListener(this);
		imageV_erwei = (XCRoundRectImageView) findViewById(R.id.imageV_erweima);
		
		// Share link built from the user's mobile number; both WeChat share cases send it.
		url_fengxiang = WebSite.fengxiang_url_new + mobile + "/mid/108";

		// fixed height-to-width ratio for the QR code image
		double picScale=Double.parseDouble("1.61");
		WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The view is 130 px narrower than the display and 1.61 times as tall as it is wide: on a
        // 1080 px screen the width is 950 and the height is 950 × 1.61 = 1529.5, truncated to 1529
        // by the int cast.
        int width = wm.getDefaultDisplay().getWidth()-130;
        double height = width * picScale;
        imageV_erwei.setLayoutParams(new  LinearLayout.LayoutParams(width,(int)height));

		// Loads asynchronously; bm stays null until this callback runs, and the dialog save action
		// skips saving while bm is null.
		Glide.with(mContext).load(url_ping).asBitmap().into(new SimpleTarget<Bitmap>() {
		    @Override
		    public void onResourceReady(
		             Bitmap resource,
		             GlideAnimation<? super Bitmap> glideAnimation) {
		    	imageV_erwei.setImageBitmap(resource);
		    	
		    	// Reads the bitmap back from the view's drawable; the cast throws
		    	// ClassCastException unless that drawable is a BitmapDrawable.
		    	Drawable drawable = imageV_erwei.getDrawable(); 
		    	BitmapDrawable bd = (BitmapDrawable) drawable; 
		    	bm  = bd.getBitmap(); 
		    	if(bm==null){
		    		log.e("1111");
		    	}else{
		    		log.e("22");
		    	}
		    }
		});

		// Long-pressing the image opens the same share dialog as the share row; returning true
		// consumes the event, so no ordinary click follows.
		imageV_erwei.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				dialog();
				return true;
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.erweima, menu);
		return true;
	}

	/**
	 * Handles taps on the header, the share row and each button of the dialog built by dialog();
	 * the dialog cases first dismiss the most recently created dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_fx:
			dialog();

			break;
		case R.id.textV_fenxiang:
			dialog();
			break;
		// This case and addregisterweixin_new make the same WeChat share call and differ only in
		// the first argument, 1 here and 0 there; descript is passed as both title and
		// description.
		case R.id.addregisterfriend_new:
			dialog.dismiss();
			ShareUtil.getInstance().wechatShare(1, url_fengxiang, descript, descript,
					"APP_IMG", this);
			break;
		// Opens the SMS Intent from ShareUtil with invite_reg_url appended to descript; 1002 is
		// the request code.
		case R.id.addregistersms_new:
			dialog.dismiss();
			Toast.makeText(mContext, "短息", Toast.LENGTH_LONG).show();
			startActivityForResult(ShareUtil.getInstance().smsShare(
					"探卡支付-全球领先无卡支付创业平台！", descript+invite_reg_url), 1002);
			break;
		// Saves from the dialog; if the image has not arrived yet, the null check leaves the case
		// early and no toast is shown.
		case R.id.baocunsj:
			dialog.dismiss();
			if (bm == null) {
				break;
			}
			FileCache.getInstance().saveToAlbum(bm, "邀请二维码", this);
			Toast.makeText(mContext, "保存成功,请到相册中查看", Toast.LENGTH_SHORT).show();
			break;
		case R.id.addregisterweixin_new:
			dialog.dismiss();
			log.e("!!!!!!!!!"+url_fengxiang);
			ShareUtil.getInstance().wechatShare(0, url_fengxiang, descript, descript,
					"APP_IMG", this);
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
		// Header action that saves without opening the dialog; it is set GONE in onCreate, so it
		// cannot be tapped while it stays hidden.
		case R.id.right_tv:
			if (bm == null) {
				break;
			}
			FileCache.getInstance().saveToAlbum(bm, "邀请二维码", this);
			Toast.makeText(mContext, "保存成功,请到相册中查看", Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
	}

	private static Bitmap getBitmapFromRootView(View v) {
		v.setDrawingCacheEnabled(true);
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		if (b == null) {
			b = null;
		}
		return b;
	}
	
	public Bitmap getImage(String path) {
	    BitmapFactory.Options opts = new BitmapFactory.Options();
	    opts.inJustDecodeBounds = true;
	    opts.inSampleSize = 10;
	    Bitmap  bmp = BitmapFactory.decodeFile(path, opts);
	    return bmp;     
	}
	
	/**
	 * Each call builds a new full-width dialog anchored at the bottom and overwrites the dialog
	 * field, so onClick dismisses only the latest one; all seven buttons report to onClick.
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(
				R.layout.addpopwindow_web, null);

		view.findViewById(R.id.lay_no).setOnClickListener(this);
		view.findViewById(R.id.lay_diss).setOnClickListener(this);
		view.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
		view.findViewById(R.id.baocunsj).setOnClickListener(this);
		view.findViewById(R.id.addregisterweixin_new).setOnClickListener(this);
		view.findViewById(R.id.addregisterfriend_new).setOnClickListener(this);
		view.findViewById(R.id.addregistersms_new).setOnClickListener(this);

		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
	}
	

	// qq分享
		private void qqShare() {

			// Shares invite_reg_url to QQ with AppConfig.SERVER_HOST and the app name as further
			// arguments; the outcome comes back through onCancel, onComplete or onError below.
			mTencent.shareToQQ(this,
					ShareUtil.getInstance().qqShare(invite_reg_url, AppConfig.SERVER_HOST, "探卡支付-全球领先无卡支付创业平台！", descript, getResources().getString(R.string.app_name)),
					this);
			dialog.dismiss();

		}

		/**
		 * onCancel, onComplete and onError each log and toast the outcome of a QQ share; the JSON
		 * result is ignored and the error fields are only logged.
		 */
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
			log.i("onError:" + "code:" + e.errorCode + ", msg:"
					+ e.errorMessage + ", detail:" + e.errorDetail);
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
		}

}
