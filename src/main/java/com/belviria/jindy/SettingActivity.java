/*
 * Settings screen that reads the logged-in user's id from the stored login data, shows the app
 * version, and loads the user's privacy flags from the server to display whether SMS and referee
 * display are on. Tapping a privacy row sends one changed flag back and then reloads all flags.
 * The `userinfo` field carries the last loaded flags from the load callback to the click handler
 * and stays null until the first load succeeds. The push row opens an `ExitDialog` backed by
 * `SPConfig`. The version row asks the server whether an update exists and answers with a toast or
 * one of two update dialogs.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.util.ApplicationUtil;
import com.belviria.jindy.activity.RegisterActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shenji_all_Info;
import com.belviria.jindy.info.Shenji_data_info;
import com.belviria.jindy.info.UpdataAppParams;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutilutil.UserPrivacy;
import com.belviria.jindy.newutilutil.UserPrivacyData;
import com.belviria.jindy.newutilutil.UserPrivacyUserinfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.Connect.OnResponseListener;

public class SettingActivity extends Activity implements OnClickListener {
	private ExitDialog exitDialog;
	private SPConfig spConfig;
	private ProgressDialog pbDialog;
	private String appVersionName;
	/**
	 * Static and filled only as a side effect of `getAppVersionName`, so it holds the code of the
	 * last lookup across all instances.
	 */
	private static int versioncode;
	private TextView tv_code;
	private String id;
	private TextView textView3, textView4,textView5;
	/**
	 * Null until `getdata` succeeds, and `onClick` skips both privacy toggles while it is null.
	 */
	private UserPrivacyUserinfo userinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		spConfig = SPConfig.getInstance(SettingActivity.this);
		// The profile id read here is the `type` field of both privacy requests, so the stored
		// login info must already hold profile data when this screen opens.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		initUI();

		// getVersionName
		appVersionName = getAppVersionName(SettingActivity.this);
		tv_code.setText("探卡支付 v" + appVersionName);
		getdata();
	}

	/**
	 * Fetches the privacy flags (request code 940) and colours each label blue for the value "1"
	 * and red for any other value, so a missing flag also shows as off or hidden.
	 */
	private void getdata() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.user_privacy,
				params, this, 940);
		Connect.getInstance().httpUtil(param,
				new OnResponseListener() {

					@Override
					public void onSuccess(Object o) {
						UserPrivacy userprivacy=(UserPrivacy) o;
						UserPrivacyData data = userprivacy.getData();
						data.getDirectlyinfo();
				     // Storing the result here is what lets the SMS and referee toggles in
				     // `onClick` work out the opposite value to send.
				     userinfo = data.getUserinfo();
						if (userinfo.getIsSms().equals("1")) {
							textView4.setText("开启");
							textView4.setTextColor(getResources().getColor(
									R.color.blue_ff));
						} else {
							textView4.setText("关闭");
							textView4.setTextColor(getResources().getColor(
									R.color.red));
						}

						if (userinfo.getIsReferees().equals("1")) {
							textView5.setText("已显示");
							textView5.setTextColor(getResources().getColor(
									R.color.blue_ff));
						} else {
							textView5.setText("不显示");
							textView5.setTextColor(getResources().getColor(
									R.color.red));
						}
					}

					// On failure the labels keep their layout text and `userinfo` keeps its
					// previous value.
					@Override
					public void onFailure(String msg) {
					}
				});
	}

	
	/**
	 * Sends one privacy change (request code 941), with referees in `content`, sms in `lid` and
	 * pushtype in `mobile`; callers leave the unchanged fields as empty strings.
	 */
	private void getdata2(String referees,String sms,String pushtype) {
		FeedBack params = new FeedBack();
		params.setType(id);
		params.setContent(referees);
		params.setLid(sms);
		params.setMobile(pushtype);
		RequestParam param = new RequestParam(WebSite.Setuser_privacy,
				params, this, 941);
		Connect.getInstance().httpUtil(param,
				new OnResponseListener() {

					@Override
					public void onSuccess(Object o) {
						// Reloading after a successful save refreshes both the labels and
						// `userinfo`, so the next tap toggles from the saved state.
						getdata();
					}

					@Override
					public void onFailure(String msg) {
					}
				});
	}
	
	/**
	 * Returns the package's version name, or "" when the name is null or empty or the package
	 * lookup throws.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			versioncode = pi.versionCode;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	private void initUI() {
		tv_code = (TextView) findViewById(R.id.code);
		findViewById(R.id.c_sjh).setOnClickListener(this);
		findViewById(R.id.c_jsk).setOnClickListener(this);
		findViewById(R.id.btn_set1).setOnClickListener(this);
		findViewById(R.id.btn_set2).setOnClickListener(this);
		findViewById(R.id.btn_set3).setOnClickListener(this);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		
		// The push label comes from the local `SPConfig` flag and not from the server response
		// that drives the other two labels.
		if (spConfig.getPush()) {
			textView3.setText("开启");
			textView3.setTextColor(getResources().getColor(R.color.blue_ff));// 设置颜色
		} else {
			textView3.setText("关闭");
			textView3.setTextColor(getResources().getColor(R.color.red));// 设置颜色

		}
		((TextView) findViewById(R.id.head_text_title)).setText("设置");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		LinearLayout l_xg = (LinearLayout) findViewById(R.id.l_xg);
		LinearLayout l_banben = (LinearLayout) findViewById(R.id.l_banben);
		l_xg.setOnClickListener(this);
		l_banben.setOnClickListener(this);

	}

	// 手机订单推送
	private void Push(TextView tv) {
		// Passes the current push flag and the label so the dialog can show and change the
		// setting; the numeric argument is passed to `ExitDialog` unexplained.
		exitDialog = new ExitDialog(spConfig, 2, spConfig.getPush(),
				SettingActivity.this, R.style.Theme_Dialog_Scale,
				getApplicationContext(), tv);
		exitDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_banben:
			checkVersion(this, true);
			break;
		case R.id.l_xg:
			initToken_for();
			break;
		// Both the phone-number row and the card row open the same `ChangeAccountActivity` with no
		// extras.
		case R.id.c_sjh:
			startActivity(new Intent(this, ChangeAccountActivity.class));
			break;
		case R.id.c_jsk:
			startActivity(new Intent(this, ChangeAccountActivity.class));

			break;
		case R.id.btn_set1:
			Push(textView3);
			break;
		case R.id.btn_set2:
			// privacy settings not loaded yet
			if (userinfo == null) {
				break;
			}
			// Sends the opposite of the loaded SMS flag: if `isSms` is "1", the request carries
			// sms "2", and any other value sends "1".
			if (userinfo.getIsSms().equals("1")) {
				getdata2("","2","");
			}else{
				getdata2("","1","");
			}
			
			break;
		case R.id.btn_set3:
			if (userinfo == null) {
				break;
			}
			// Same inversion for the referee flag, with "1" becoming "2" and anything else
			// becoming "1", sent in the first argument.
			if (userinfo.getIsReferees().equals("1")) {
				getdata2("2","","");
			}else{
				getdata2("1","","");
			}
			break;
		case R.id.head_img_left:
			finish();
			break;

		default:
			break;
		}

	}

	private void initToken_for() {
		Intent toRegisterActivity1 = new Intent(SettingActivity.this,
				RegisterActivity.class);
		Bundle bundle1 = new Bundle();
		// The `register` extra set to 1 is what `RegisterActivity` receives from this screen when
		// it opens from the modify row.
		bundle1.putInt("register", 1);
		toRegisterActivity1.putExtras(bundle1);
		startActivity(toRegisterActivity1);
	}

	/**
	 * With `isShowNo` true, a blocking progress dialog is shown and a toast reports that no update
	 * exists; with it false, both are skipped, so `pbDialog` is only dismissed under the same
	 * flag.
	 */
	protected void checkVersion(final Context context, final Boolean isShowNo) {
		if (isShowNo) {
			pbDialog = new ProgressDialog(context);
			pbDialog.setMessage("正在检查更新,请稍候...");
			pbDialog.setCancelable(false);
			pbDialog.show();
		}
		UpdataAppParams params = new UpdataAppParams();
		// The installed version code is sent as a string so the server can decide the `is_update`
		// value.
		params.setVersion_code("" + ApplicationUtil.getLocalVersionCode(this));
		RequestParam param = new RequestParam(
				WebSite.shengji_tishi_new, params, context, 22);
		Connect.getInstance().httpUtil(param,
				new OnResponseListener() {
					private Shenji_data_info shenji_data_info;

					@Override
					public void onSuccess(Object o) {
						if (isShowNo) {
							pbDialog.dismiss();
						}
						Shenji_all_Info shenji_all_Info = (Shenji_all_Info) o;
						shenji_data_info = shenji_all_Info.getData();

						// `is_update` "0" means no update, "1" opens the update dialog that the
						// user can dismiss, and "2" opens `dialog_qz`; any other value does
						// nothing.
						if (shenji_data_info.getIs_update().equals("0")) {
							if (isShowNo) {
								Toast.makeText(SettingActivity.this,
										"暂无更新", Toast.LENGTH_LONG).show();
							}
						}

						else if (shenji_data_info.getIs_update().equals("1")) {
							dialog_qz_xz(shenji_data_info.getVersion_desc(),
									shenji_data_info.getDown_url());
						} else if (shenji_data_info.getIs_update().equals("2")) {
							dialog_qz(shenji_data_info.getVersion_desc(),
									shenji_data_info.getDown_url());
						}

					}

					@Override
					public void onFailure(String msg) {
						if (isShowNo) {
							pbDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Non-cancelable dialog whose only control opens the download URL, so neither back nor an
	 * outside tap closes it.
	 */
	private void dialog_qz(String desc, final String url) {
		final Dialog dialog_two = new Dialog(SettingActivity.this,
				R.style.MyDialgoStyle_xin_x);
		dialog_two.setCancelable(false);
		Window window = dialog_two.getWindow();
		View view = LayoutInflater.from(SettingActivity.this).inflate(
				R.layout.dialog_model_x, null);
		TextView textV_neirong = (TextView) view
				.findViewById(R.id.textV_neirong);
		textV_neirong.setText("" + desc);

		view.findViewById(R.id.lay_gx_up).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						// The description and URL come straight from the update response, and the
						// view intent hands the URL to whatever app handles it.
						intent.setData(Uri.parse(url));
						intent.setAction(Intent.ACTION_VIEW);
						startActivity(intent);
					}
				});
		window.setContentView(view);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		dialog_two.show();
	}

	/**
	 * Same layout idea as `dialog_qz`, but it adds a cancel control that dismisses the dialog, so
	 * the update is optional.
	 */
	private void dialog_qz_xz(String desc, final String url) {
		final Dialog dialog_thre = new Dialog(SettingActivity.this,
				R.style.MyDialgoStyle_xin_x);
		dialog_thre.setCancelable(false);
		Window window = dialog_thre.getWindow();
		View view = LayoutInflater.from(SettingActivity.this).inflate(
				R.layout.dialog_model_xx, null);
		TextView textV_neirong = (TextView) view
				.findViewById(R.id.textV_neirong_xx);
		textV_neirong.setText("" + desc);
		view.findViewById(R.id.textv_ok).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setData(Uri.parse(url));
						intent.setAction(Intent.ACTION_VIEW);
						startActivity(intent);

					}
				});
		// Cancel only closes the dialog, and the OK button leaves it open behind the launched
		// viewer.
		view.findViewById(R.id.textv_qx).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						dialog_thre.dismiss();
					}
				});
		window.setContentView(view);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		dialog_thre.show();
	}

}
