/*
 * Shows the cashback account screen, with the current balance, the cumulative split total and
 * entry points to other screens. onCreate reads the user id and status from SPConfig. Each
 * onResume sends the cashbacksplitter and cashbackwallet_total requests again, and the second one
 * fills the two amount labels and remain_sum. The cumulative and collection-service entries are
 * gated on the profile status string, and lay_shoukuanban requests a URL and opens it in
 * MyWeiViewActivity.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_zhangyumessage_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.CashBackSplitterModel;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.CashBack;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.Connect.OnResponseListener;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;

public class FanXianzhActivity extends Activity implements OnClickListener {

	private SPConfig spConfig;
	/**
	 * remain_sum holds the balance text set by getdata3 and stays null until that request
	 * succeeds; onClick passes it to FanXianYerTiXianActivity.
	 */
	private String id, status, yuer, msg, remain_sum, splitter_sum, splitter_yee, vour_sum;
	private TextView textV_yuer, textV_ljfr;
	private DialogUtil loadDialogUtil, dialogUtil, loadDialogUtil1;
	private DecimalFormat df;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fan_xianzh);
		// initview runs first and already reads the profile id; the lines below read the same
		// profile again and also take status.
		initview();
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		// status picks the branch taken for the gated entries in onClick: "1" opens the screen,
		// "2" opens MinesfzActivity, and "3" or "4" only show a message; any other value does
		// nothing.
		status = userinfo.getStatus();
		df = new DecimalFormat("0.00");
	}

	private void getdata3() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.cashbackwallet_total, params, this, 939);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				CashBack info_msg = (CashBack) result;
				// intValue() cuts whatever Number the model returns down to an int, which is then
				// widened to long before AmountUtils.changeF2Y formats it.
				long cashbacksplitterAll = info_msg.getData().getCashbacksplitterAll().intValue();
				long cashbackSum = info_msg.getData().getCashbackSum().intValue();
				try {
					// Stored so that the lay_yue_tx click can pass it on as the "yue" extra.
					remain_sum = AmountUtils.changeF2Y(cashbackSum);
					textV_yuer.setText(remain_sum + "元");
					// If changeF2Y throws, the exception is only logged and the labels keep their
					// earlier text.
					textV_ljfr.setText(AmountUtils.changeF2Y(cashbacksplitterAll) + "元");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}

	/**
	 * Sends cashbacksplitter with only usid and is_mid filled in; the success handler only
	 * dismisses the dialog, so nothing from the response appears on this screen.
	 */
	private void getdata() {
		dialogUtil = new DialogUtil(this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		CashBackSplitterModel params = new CashBackSplitterModel();
		// usid comes from the "new_user_id" entry in SharedPreferencesHelper, not from the profile
		// id that getdata3 and getMoney send.
		params.setUsid(sp.getString("new_user_id"));
		params.setCash_type("");
		params.setEndtime("");
		params.setIs_direct("");
		params.setIs_mid("1");
		params.setP("");
		params.setStarttime("");
		RequestParam param = new RequestParam(WebSite.cashbacksplitter, params, this, 938);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
			}

			@Override
			public void onFailure(String message) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
				Toast.makeText(FanXianzhActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onResume() {
		// Both requests are sent again on every resume, so the amounts refresh after the user
		// returns from any screen opened here.
		super.onResume();
		getdata();
		getdata3();
	}

	private void initview() {
		RelativeLayout new_btn = (RelativeLayout) findViewById(R.id.lay_shoukuan_tx);
		new_btn.setOnClickListener(this);
		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("返现账户");
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		textV_yuer = (TextView) findViewById(R.id.textV_yuer);
		textV_ljfr = (TextView) findViewById(R.id.textV_ljfr);
		findViewById(R.id.lay_fenrun_tx).setOnClickListener(this);

		findViewById(R.id.lay_yue_tx).setOnClickListener(this);
		findViewById(R.id.lay_shoukuanban).setOnClickListener(this);
		findViewById(R.id.lay_leijifenrun).setOnClickListener(this);

		findViewById(R.id.lay_dyqsk).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fenruntixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_dyqsk:
			Intent vour_sums = new Intent(FanXianzhActivity.this, DiyqActivity.class);
			vour_sums.putExtra("vour_sum", vour_sum);
			startActivity(vour_sums);
			break;
		case R.id.lay_fenrun_tx:
			Intent intent4 = new Intent(FanXianzhActivity.this, FanXiantxmxActivity.class);
			startActivity(intent4);
			break;
		// 累计返现
		case R.id.lay_leijifenrun:
			// The lay_shoukuan_tx case uses the same status gate; a negative request code means
			// Android delivers no result back, so this behaves like startActivity.
			if (status.equals("2")) {
				Toast.makeText(this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
				Intent toPersonActivity = new Intent(this, MinesfzActivity.class);
				toPersonActivity.putExtra("shifouxiayibu", -1);
				startActivityForResult(toPersonActivity, -1);
			} else if (status.equals("3")) {
				Toast.makeText(this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {

				Intent intent = new Intent(FanXianzhActivity.this, Fenrun_leiji_newActivity.class);
				startActivity(intent);

			}
			break;
		// 收款服务账户
		case R.id.lay_shoukuan_tx:
			if (status.equals("2")) {
				Toast.makeText(this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
				Intent toPersonActivity = new Intent(this, MinesfzActivity.class);
				toPersonActivity.putExtra("shifouxiayibu", -1);
				startActivityForResult(toPersonActivity, -1);
			} else if (status.equals("3")) {
				Toast.makeText(this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				Intent intent = new Intent(FanXianzhActivity.this, FanXianDetailActivity1.class);
				startActivity(intent);
			}
			break;
		case R.id.lay_shoukuanban:
			getMoney();
			break;
		case R.id.lay_yue_tx:
			Intent intent5 = new Intent(FanXianzhActivity.this, FanXianYerTiXianActivity.class);
			intent5.putExtra("yue", "" + remain_sum);
			startActivity(intent5);
			break;
		default:
			break;
		}
	}

	/**
	 * Asks tixian_kuaijie_new for a URL using the profile id and opens it in MyWeiViewActivity
	 * with the title 提现; the dialog is dismissed first on both success and failure.
	 */
	private void getMoney() {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.tixian_kuaijie_new, params, this, 772);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				Get_zhangyumessage_Info info_msg = (Get_zhangyumessage_Info) result;
				// The URL is taken from the response as it is and put into the "url" extra that
				// MyWeiViewActivity receives.
				String order_url = info_msg.getData().getUrl();
				Bundle bundle_messgae_to_xiechen = new Bundle();
				bundle_messgae_to_xiechen.putString("url", order_url);
				bundle_messgae_to_xiechen.putString("title", "提现");
				Intent web_messgae_to_xiechen = new Intent();
				web_messgae_to_xiechen.setClass(FanXianzhActivity.this, MyWeiViewActivity.class);
				web_messgae_to_xiechen.putExtras(bundle_messgae_to_xiechen);
				startActivity(web_messgae_to_xiechen);
			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(FanXianzhActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
