/*
 * Runs a share-to-earn screen as a Fragment. On view creation it reads the stored login data for
 * the share link, the invite URL, the mobile number and the profile status, then wires three entry
 * rows. Two rows are gated on the status: "1" opens a bottom share sheet or the QR screen, "2"
 * asks the user to complete their profile, and "3" or "4" only show a toast. The sheet's buttons
 * route back into the same onClick, which dismisses the sheet and then shares the invite URL
 * through ShareUtil by WeChat, SMS or QQ. QQ results arrive through the IUiListener callbacks, and
 * the news row first asks the server whether entries exist.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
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

/**
 * One onClick serves both the layout rows and the buttons inside the share sheet, told apart by
 * view id.
 */
public class ErweimaActivity_two extends Fragment implements View.OnClickListener, IUiListener {
	private View layout;
	private ImgAsync_List mImgAsync_List;
	/**
	 * The status string comes from the profile in initView and is compared against "1" to "4" in
	 * onClick.
	 */
	private String sharelink, mobile, status;
	private Tencent mTencent;
	private Bitmap bitmap;
	/**
	 * Holds the share sheet built by dialog(); the sheet-button cases dismiss it, so they rely on
	 * dialog() having run first.
	 */
	private Dialog dialog;
	private Context mContext;
	private double picScale;
	private Handler handler;
	private SPConfig spConfig;
	private String ts, invite_reg_url;
	private String url_pig, url_fengxiang;
	private Dialog editShop_dialog;
	boolean isnew;
	private TextView right_tv;
	private Bitmap load_img_head_new;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout must be assigned before initView, which looks up its rows in it.
		layout = inflater.inflate(R.layout.activity_erweima_two, null);
		initView();
		return layout;
	}

	private void initView() {
		mContext = getActivity();
		mImgAsync_List = new ImgAsync_List();
		// Created with the application context; qqShare uses it later.
		mTencent = Tencent.createInstance(Constant.APPID, getActivity().getApplicationContext());
		spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
		// The getter chain assumes the stored login info, its data and its profile all exist; a
		// null anywhere throws NullPointerException here.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		sharelink = data.getSharelink();
		User_profile userinfo2 = data.getProfile();
		status = userinfo2.getStatus();
		log.e("$$$" + sharelink);
		User_profile userinfo = data.getProfile();
		invite_reg_url = userinfo.getInvite_reg_url();
		log.e("$$$222" + invite_reg_url);
		mobile = userinfo.getMobile();
		// Converts milliseconds to whole seconds, e.g. 12,345,678 ms gives "12345".
		Long tsLong = System.currentTimeMillis() / 1000;
		ts = tsLong.toString();
		log.e("++++" + ts);
		((TextView) layout.findViewById(R.id.head_text_title)).setText("分享赚钱");
		layout.findViewById(R.id.head_img_left).setVisibility(View.GONE);
		layout.findViewById(R.id.lay_fenxiangzq).setOnClickListener(this);
		layout.findViewById(R.id.lay_fenxiang_erweima).setOnClickListener(this);
		layout.findViewById(R.id.lay_fenxiang_xinwen).setOnClickListener(this);

		// Appends the seconds timestamp as a query, e.g. link "x" becomes "x?time=12345"; it is
		// built once per view creation.
		url_pig = sharelink + "?time=" + ts;
		url_fengxiang = WebSite.fengxiang_url_new + mobile;
	}

	/**
	 * Shows the guide dialog at most once: the "two" flag defaults to true, is stored as false,
	 * and later calls find false and do nothing.
	 */
	private void init() {
		SharedPreferences preferences = getActivity().getSharedPreferences("llw.txt", Context.MODE_PRIVATE);
		boolean boo1 = preferences.getBoolean("two", true);
		if (boo1) {
			isnew = false;
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("two", isnew);
			// commit writes synchronously, so the flag is saved before the dialog appears.
			edit.commit();
			dong();
		}
	}

	private void dong() {
		// A translucent full-screen dialog that only its cancel layout closes.
		final Dialog lDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.r_okdialogview_two);
		lDialog.findViewById(R.id.layout_quxiao).setOnClickListener(new View.OnClickListener() {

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
			case R.id.addregisterfriend_new:
				dialog.dismiss();
				// Differs from the addregisterweixin_new case only in passing 1 instead of 0 as
				// the first argument.
				ShareUtil.getInstance().wechatShare(1, invite_reg_url, "探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！", "APP_IMG", getActivity());
				break;
			case R.id.addregistersms_new:
				dialog.dismiss();
				Toast.makeText(getActivity(), "短息", Toast.LENGTH_LONG).show();
				Intent smsShare = ShareUtil.getInstance().smsShare("探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！" + invite_reg_url);
				// The SMS intent carries the invite URL appended to the message body.
				startActivityForResult(smsShare, 1002);
				break;
			case R.id.addregisterweixin_new:
				dialog.dismiss();
				log.e("!!!!!!!!!" + url_fengxiang);
				ShareUtil.getInstance().wechatShare(0, invite_reg_url, "探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！", "APP_IMG", getActivity());
				break;
			case R.id.lay_no:
				dialog.dismiss();
				break;
			case R.id.qq_share_iv_new:
				dialog.dismiss();
				qqShare();
				break;
			case R.id.lay_fenxiangzq:
				// 分享赚钱
				if (status.equals("2")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					dialog_tishi();
				} else if (status.equals("3")) {
					Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
				} else if (status.equals("4")) {
					Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
				} else if (status.equals("1")) {
					dialog();
				}
				break;
			case R.id.lay_fenxiang_erweima:
				// Same gating as the row above, but "1" starts ErweimaActivity instead of the
				// sheet.
				if (status.equals("2")) {
					Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					dialog_tishi();
				} else if (status.equals("3")) {
					Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
				} else if (status.equals("4")) {
					Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
				} else if (status.equals("1")) {
					// 跳转到二维码界面
					Intent toQRintent = new Intent();
					toQRintent.setClass(getActivity(), ErweimaActivity.class);
					startActivity(toQRintent);
				}
				break;
			case R.id.lay_fenxiang_xinwen:
				up_xin();
				break;
			case R.id.textV_fenxiang:
				// Opens the sheet directly, with no status check.
				dialog();
				break;
		}
	}

	private void up_xin() {
		Order_baseInfo order_baseInfo = new Order_baseInfo();
		// No parameters are sent; the response is expected as an XinwenyuanInfo.
		RequestParam param = new RequestParam(WebSite.get_xinwenyuan, null, getActivity(), 846);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				// The response can arrive after the fragment is detached; returning early avoids
				// using a null activity.
				if (getActivity() == null) {
					return;
				}
				XinwenyuanInfo info_msg = (XinwenyuanInfo) result;
				// Only "1" opens the news list; any other value shows the empty-data toast.
				if (info_msg.getData().getIs_exist().equals("1")) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), XinwenyuanlistActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "暂无数据...", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(String message) {
				// The "" + message concatenation turns a null message into the text "null".
				Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}


	private void dialog_tishi() {
		// Confirm opens PersonalInformationActivity and cancel does nothing; the content view is
		// attached after construction.
		DialogUtil dialog = new DialogUtil(getActivity(), "提示", 2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						Intent intent = new Intent();
						intent.setClass(getActivity(), PersonalInformationActivity.class);
						startActivity(intent);
					}

					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(getActivity());
		content.setText("请先实名认证！");
		dialog.setContent(content);
	}

	/**
	 * 获取rootView的截图
	 */
	private static Bitmap getBitmapFromRootView(View rootView) {
		// 设置可以获取rootview的缓存图
		rootView.setDrawingCacheEnabled(true);
		// 获取rootview的缓存图
		Bitmap bmp = Bitmap.createBitmap(rootView.getDrawingCache());
		// The drawing cache stays enabled only for the capture.
		rootView.setDrawingCacheEnabled(false);

		return bmp == null ? null : bmp;
	}

	private void dialog() {
		// Each call builds a fresh sheet and replaces the field, so later dismiss calls act on the
		// newest one.
		dialog = new Dialog(getActivity(), R.style.MyDialgoStyle);
		Window win = dialog.getWindow();
		View inflate = LayoutInflater.from(getActivity()).inflate(
				R.layout.addpopwindow_web, null);
		inflate.findViewById(R.id.lay_no).setOnClickListener(this);
		inflate.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
		inflate.findViewById(R.id.addregisterweixin_new)
				.setOnClickListener(this);
		inflate.findViewById(R.id.addregisterfriend_new)
				.setOnClickListener(this);
		inflate.findViewById(R.id.addregistersms_new).setOnClickListener(this);
		win.setContentView(inflate);
		// A full-width sheet pinned to the bottom edge.
		win.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		win.setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	/**
	 * QQ分享
	 */
	private void qqShare() {
		// Builds the QQ share bundle around the invite URL, with the server host and the app name.
		Bundle qqShare = ShareUtil.getInstance().qqShare(invite_reg_url, AppConfig.SERVER_HOST, "探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！",
				getResources().getString(R.string.app_name));
		// Passes this fragment as the listener, so the result lands in onComplete, onCancel or
		// onError.
		mTencent.shareToQQ(getActivity(), qqShare, this);
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		log.i("分享取消");
		// Uses mContext saved in initView rather than getActivity.
		Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject values) {
		log.i("分享成功");
		Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError e) {
		// Logs the error code, message and detail before toasting a generic failure.
		log.i("onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage
				+ ", detail:" + e.errorDetail);
		Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
	}
}
