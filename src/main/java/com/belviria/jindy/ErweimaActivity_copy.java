/*
 * Shows the same share QR screen, but fetches the image through ImageUtil on a worker thread.
 * onCreate builds the image and share URLs from the stored login data. It then starts a thread
 * that stores the downloaded bitmap in the bitmap field and posts an empty message; the Handler,
 * running on the main thread, shows the bitmap and resizes the view to match it. The share texts
 * are fixed in the code instead of coming from the Intent. The dialog offers WeChat, SMS and QQ
 * sharing, while saving to the album is reached only through the header's right_tv.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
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
import com.belviria.jindy.util.ImageUtil;
import com.belviria.jindy.util.ShareUtil;

import org.json.JSONObject;

/**
 * Variant of the QR share screen that loads the image on a background thread and sizes the view
 * from the bitmap's own ratio.
 */
public class ErweimaActivity_copy extends BaseActivity implements OnClickListener,IUiListener {
	private ImageView imageV_erwei;
	private TextView right_tv;
	private Context mContext;
	private ImgAsync_List mImgAsync_List;
	private SPConfig spConfig;
	private Handler handler;
	private Bitmap bitmap;
	/**
	 * url_pig is the image address with a time parameter; url_fengxiang is the link sent in both
	 * WeChat shares.
	 */
	private String mobile,ts,sharelink,invite_reg_url,url_pig;
	private Tencent mTencent;
	private Dialog dialog;
	private double picScale;
	private String url_fengxiang;
	private Dialog editShop_dialog;
	private Bitmap load_img_head_new;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima);
		mContext = this;
		mImgAsync_List = new ImgAsync_List();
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
		// Seconds since the epoch; appending it to url_pig makes the image address change between
		// openings more than a second apart.
		Long tsLong = System.currentTimeMillis() / 1000;
        ts = tsLong.toString();
        log.e("++++"+ts);
		((TextView) findViewById(R.id.head_text_title)).setText("分享二维码");		
		right_tv = (TextView) findViewById(R.id.textV_fenxiang);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setOnClickListener(this);
		
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setOnClickListener(this);
		
		findViewById(R.id.head_img_left).setOnClickListener(this);
		imageV_erwei = (ImageView) findViewById(R.id.imageV_erweima);
		
		url_pig = sharelink + "?time=" + ts+"";
		url_fengxiang = WebSite.fengxiang_url_new + mobile + "/mid/108"
				+ "";
		log.e("!!!!!" + url_pig);
		
			// Created on the main thread in onCreate, so handleMessage runs there and may touch
			// the views; it must be assigned before the worker thread starts, because that thread
			// calls handler.sendMessage.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// If the download produced no bitmap, the message is ignored and the view
					// keeps its layout size.
					if (bitmap != null) {
						imageV_erwei.setImageBitmap(bitmap);
						
						// size the view to the screen width, keeping the bitmap's aspect ratio
						Drawable drawable = imageV_erwei.getDrawable(); 
				    	BitmapDrawable bd = (BitmapDrawable) drawable; 
				    	Bitmap bm  = bd.getBitmap(); 
				    	int bheight = bm.getHeight(); 
				    	int bwidth = bm.getWidth(); 
				    	// Height over width of the bitmap, e.g. 600 / 400 = 1.5; on a 1080 px
				    	// screen the view becomes 1078 wide and 1078 × 1.5 = 1617 tall.
				    	double picScale = (double) bheight/bwidth;
						WindowManager wm = (WindowManager) ErweimaActivity_copy.this
				                .getSystemService(Context.WINDOW_SERVICE);
				        int width = wm.getDefaultDisplay().getWidth()-2;
				        double height = width * picScale;
				        imageV_erwei.setLayoutParams(new  LinearLayout.LayoutParams(width,(int)height));
					}
				}
			};		
		// Loads the image off the main thread; the thread sets bitmap before sending the message
		// that triggers the display step.
		new Thread(new Runnable() {
			@Override
			public void run() {
				bitmap = ImageUtil.getInstance(ErweimaActivity_copy.this).returnBitMap(url_pig);
				// The message carries no data; its arrival alone signals that the load has
				// finished.
				Message message = new Message();
				handler.sendMessage(message);
			}
		}).start();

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		// Besides a long press on the image, textV_fenxiang is the only way to open the dialog on
		// this screen.
		case R.id.textV_fenxiang:
			dialog();
			break;
		// Same WeChat call as addregisterweixin_new except for the first argument, 1 here and 0
		// there; title and description are fixed strings.
		case R.id.addregisterfriend_new:
			dialog.dismiss();
			ShareUtil.getInstance().wechatShare(1, url_fengxiang, "探卡支付-全球领先无卡支付创业平台！",
					"探卡支付秒到账，分享裂变收益高，月入过万不是梦！", "APP_IMG", this);
			break;
		// Sends the fixed description followed by invite_reg_url through the SMS Intent, with
		// request code 1002.
		case R.id.addregistersms_new:
			dialog.dismiss();
			Toast.makeText(mContext, "短息", Toast.LENGTH_LONG).show();
			startActivityForResult(ShareUtil.getInstance().smsShare(
					"探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！"+invite_reg_url), 1002);
			break;
		case R.id.addregisterweixin_new:
			dialog.dismiss();
			log.e("!!!!!!!!!"+url_fengxiang);
			ShareUtil.getInstance().wechatShare(0, url_fengxiang, "探卡支付-全球领先无卡支付创业平台！",
					"探卡支付秒到账，分享裂变收益高，月入过万不是梦！", "APP_IMG", this);
			break;
		case R.id.lay_no:
			dialog.dismiss();
			break;
		case R.id.qq_share_iv_new:
			dialog.dismiss();
			qqShare();
			break;
		case R.id.right_tv:
			// bitmap stays null until the background load completes; nothing is saved before.
			if (bitmap == null) {
				break;
			}
			FileCache.getInstance().saveToAlbum(bitmap, "邀请二维码", this);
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
	
	/**
	 * Builds a new bottom dialog on every call and overwrites the dialog field; unlike the other
	 * screen it wires only five buttons, so saving to the album is left to right_tv.
	 */
	private void dialog() {
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(
				R.layout.addpopwindow_web, null);

		view.findViewById(R.id.lay_no).setOnClickListener(this);
		view.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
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

			// QQ share of invite_reg_url with a fixed title and description; the dialog is
			// dismissed after the share call returns.
			mTencent.shareToQQ(this,
					ShareUtil.getInstance().qqShare(invite_reg_url, AppConfig.SERVER_HOST, "探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！", getResources().getString(R.string.app_name)),
					this);
			dialog.dismiss();

		}

		/**
		 * The three QQ callbacks log and toast the result; the JSON payload is ignored.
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
