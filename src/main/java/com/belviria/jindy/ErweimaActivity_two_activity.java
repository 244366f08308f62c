/*
 * Referral sharing screen. On creation it reads the stored login data for the share link, the
 * invite registration URL and the mobile number, and builds URLs from them with a seconds
 * timestamp. Every tap goes through one onClick switch, including the buttons of the bottom share
 * dialog, which are registered with this activity as listener. The dialog buttons' cases call
 * dismiss on the dialog field, so dialog() must have set it first. QQ share results come back
 * through the IUiListener callbacks at the end.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.activity.PersonalInformationActivity;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.XinwenyuanInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import org.json.JSONObject;

public class ErweimaActivity_two_activity extends BaseActivity implements
		View.OnClickListener,IUiListener {
	/**
	 * url_pig and url_fengxiang are derived in onCreate from sharelink plus the timestamp and from
	 * mobile respectively.
	 */
	private String url_pig, url_fengxiang,mobile;
	private Bitmap bitmap, load_img_head_new;

	private Handler handler;

	private Context mContext;

	private Dialog dialog;
	private ImgAsync_List mImgAsync_List;
	private View layout;
	private double picScale;
	/**
	 * invite_reg_url is the link that the WeChat, SMS and QQ share paths all send; ts holds whole
	 * seconds since the epoch as text.
	 */
	private String sharelink,invite_reg_url,ts;
	private Dialog editShop_dialog;
	boolean isnew;
	/**
	 * Compared against "1" to "4" in onClick; any other value, null included, makes the gated
	 * tiles do nothing, because "x".equals(null) is false.
	 */
	private String status;
	private TextView right_tv;
	private Tencent mTencent;
	private SPConfig spConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima_two);
		// init() can show the guide dialog; dong() passes this directly, not mContext, which is
		// assigned on the next line.
		init();
		mContext = this;
		 mImgAsync_List = new ImgAsync_List();

		mTencent = Tencent.createInstance(Constant.APPID, getApplicationContext());
		spConfig=SPConfig.getInstance(getApplicationContext());
		
		// The stored user info, its data and its profile are dereferenced without checks, so a
		// saved login is required before this screen opens.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		/**
		 * 分享有奖推荐码链接地址 sharelink
		 */
		
		sharelink = data.getSharelink();
		log.e("$$$"+sharelink);
		
		/**
		 * 分享有奖reg_url
		 */
		
		User_profile userinfo = data.getProfile();
		
		invite_reg_url = userinfo.getInvite_reg_url();
		log.e("$$$222"+invite_reg_url);
		mobile = userinfo.getMobile();
		// 秒级时间戳
		 Long tsLong = System.currentTimeMillis()/1000;
		 ts = tsLong.toString();
		 log.e("++++"+ts);

		((TextView) findViewById(R.id.head_text_title)).setText("分享赚钱");
		
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.lay_fenxiangzq).setOnClickListener(this);
		findViewById(R.id.lay_fenxiang_erweima).setOnClickListener(this);
		findViewById(R.id.lay_fenxiang_xinwen).setOnClickListener(this);
		// For a sharelink "L" and ts "12345" this gives "L?time=12345".
		url_pig = sharelink+"?time="+ts;

		url_fengxiang = WebSite.fengxiang_url_new + mobile;
	}

	  // 首次进入时显示一次引导弹窗
	  private void init() {
	        // Key "two" defaults to true, so only a first visit sees true. It is set to false with
	        // a synchronous commit before the guide shows, and later visits skip the guide.
	        SharedPreferences preference = getSharedPreferences("llw.txt", 0);
	        boolean boo1 = preference.getBoolean("two", true);
	        if (boo1) {
	            isnew = false;
	            SharedPreferences.Editor edit = preference.edit();
	            edit.putBoolean("two", isnew);
	            edit.commit();
	            dong();
	        }
	    }
	    
	    private void dong(){
	        // Full-screen translucent dialog; only the layout_quxiao view closes it.
	        final Dialog lDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
	        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        lDialog.setContentView(R.layout.r_okdialogview_two);
	        View confirm = lDialog.findViewById(R.id.layout_quxiao);
	        confirm.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	                lDialog.dismiss();
	            }
	        });
	        lDialog.show();
	    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same title, text and image tag as the addregisterweixin_new case. The only difference is
		// the first argument to wechatShare, 1 here and 0 there.
		case R.id.addregisterfriend_new:
			dialog.dismiss();

			
			ShareUtil.getInstance().wechatShare(1, invite_reg_url, 
					"探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！", 
					"APP_IMG", this);
			
			break;
			
		case R.id.addregistersms_new:
			dialog.dismiss();
			
			Toast.makeText(this, "短息", Toast.LENGTH_LONG).show();
			// The SMS body is the slogan with invite_reg_url appended directly after it; the
			// activity is started for result with request code 1002.
			Intent smsIntent = ShareUtil.getInstance().smsShare("探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！"+invite_reg_url);
	        startActivityForResult(smsIntent, 1002);
			
			break;
		case R.id.addregisterweixin_new:
			dialog.dismiss();

			log.e("!!!!!!!!!"+url_fengxiang);
			
			ShareUtil.getInstance().wechatShare(0, invite_reg_url, 
					"探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！", 
					"APP_IMG", this);
			break;

		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_no:
			dialog.dismiss();
			break;
		// Status gate: "2" shows a toast and the dialog_tishi prompt, "3" and "4" only show a
		// toast, "1" opens the share dialog. The return and the break both end the handler.
		case R.id.lay_fenxiangzq:

			if ("2".equals(status)) {

				Toast.makeText(ErweimaActivity_two_activity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
				dialog_tishi();
				return;
			} else if ("3".equals(status)) {
				Toast.makeText(ErweimaActivity_two_activity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
				return;
			} else if ("4".equals(status)) {
				Toast.makeText(ErweimaActivity_two_activity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
				return;
			} else if ("1".equals(status)) {
				dialog();
	        }
			

			break;
		// Same status gate as above, but "1" opens ErweimaActivity instead of the share dialog.
		case R.id.lay_fenxiang_erweima:

			if ("2".equals(status)) {
				Toast.makeText(ErweimaActivity_two_activity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
				dialog_tishi();
				return;
			} else if ("3".equals(status)) {
				Toast.makeText(ErweimaActivity_two_activity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
				return;
			} else if ("4".equals(status)) {
				Toast.makeText(ErweimaActivity_two_activity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
				return;
			} else if ("1".equals(status)) {
	             Intent toQRintent = new Intent();
				 toQRintent.setClass(ErweimaActivity_two_activity.this,ErweimaActivity.class);
				 startActivity(toQRintent);
	        }

			

			break;
			
			
		case R.id.lay_fenxiang_xinwen:

			up_xin();
			break;
			
		case R.id.textV_fenxiang:
			dialog();
			break;
			
		case R.id.qq_share_iv_new:
			dialog.dismiss();
			qqShare();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 新闻源
	 */
	private void up_xin() {
		new Order_baseInfo();
		// Request code 846 with no parameters; the result reaches the anonymous listener below.
		RequestParam rp=new RequestParam(WebSite.get_xinwenyuan, null, this, 846);
		
		Connect.getInstance().httpUtil(rp, new Connect.OnResponseListener() {
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				// The listener receives the response as an Object and casts it. is_exist equal to
				// "1" opens the list screen, and any other value shows a no-data toast.
				XinwenyuanInfo info_msg = (XinwenyuanInfo)result;
				

				if (info_msg.getData().getIs_exist().equals("1")) {

					Intent intent = new Intent();
					intent.setClass(ErweimaActivity_two_activity.this, XinwenyuanlistActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(ErweimaActivity_two_activity.this, "暂无数据...", Toast.LENGTH_LONG).show();
				}

				
			}

			@Override
			public void onFailure(String err) {
				// The string concatenation turns a null err into the text "null" rather than
				// throwing.
				Toast.makeText(ErweimaActivity_two_activity.this, ""+err, Toast.LENGTH_SHORT).show();

				
			}
		});
	}
	
	private void dialog_tishi() {

		// Type 2 dialog: confirm opens PersonalInformationActivity and cancel does nothing. The
		// body TextView is attached after construction.
		DialogUtil dialog = new DialogUtil(this, "提示", 2,
				new  DialogUtil.OnCancleAndConfirmListener() {
					
					@Override
					public void confirm() {
						Intent intent = new Intent();
						intent.setClass(ErweimaActivity_two_activity.this, PersonalInformationActivity.class);
						startActivity(intent);

					}

					@Override
					public void cancle() {

					}
				});
		TextView content = new TextView(this);
		content.setText("请先实名认证！");
		dialog.setContent(content);
	}
	
	
	 private static Bitmap getBitmapFromRootView(View view) {
         view.setDrawingCacheEnabled(true);
         // The drawing cache is copied before caching is turned off, because disabling it lets the
         // view release the cached bitmap.
         Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
         view.setDrawingCacheEnabled(false);
         if (bmp == null) {
                 bmp = null;
         }
            return bmp;
 }
	
	private void dialog() {
		 // Each call builds a new Dialog and overwrites the field. The five buttons use this
		 // activity as listener, so their ids arrive in onClick.
		 dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View inflate = LayoutInflater.from(this).inflate(R.layout.addpopwindow_web, null);
		inflate.findViewById(R.id.lay_no).setOnClickListener(this);
		inflate.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
		inflate.findViewById(R.id.addregisterweixin_new).setOnClickListener(this);
		inflate.findViewById(R.id.addregisterfriend_new).setOnClickListener(this);
		inflate.findViewById(R.id.addregistersms_new).setOnClickListener(this);
        window.setContentView(inflate);
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // screen's bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
	 
	 
	 private void qqShare() {
			// The params from ShareUtil carry invite_reg_url, AppConfig.SERVER_HOST, the slogan
			// and the app name. Passing this as listener routes the outcome to onCancel,
			// onComplete or onError.
			mTencent.shareToQQ(
				this, ShareUtil.getInstance().qqShare(
					invite_reg_url, AppConfig.SERVER_HOST, 
					"探卡支付-全球领先无卡支付创业平台！", 
					"探卡支付秒到账，分享裂变收益高，月入过万不是梦！", 
					getResources().getString(R.string.app_name)), this);
			dialog.dismiss();
		}

		 /**
		  * The result callbacks show their toasts through mContext, which onCreate sets.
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
