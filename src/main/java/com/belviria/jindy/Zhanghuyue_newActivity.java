/*
 * Shows two balances handed over by the calling screen and offers two withdrawal routes. initview
 * reads the user id from SPConfig and the balance strings from the intent extras, and displays
 * them unchanged with a unit suffix. The first row forwards yuer and fenrun_leiji to
 * FenruntixianActivity. The second row posts the user id to the server and opens the returned url
 * in MyWeiViewActivity, or toasts the failure message.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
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
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

/**
 * 账户余额
 */

public class Zhanghuyue_newActivity extends Activity implements
		View.OnClickListener {
	private String fenrun_leiji;
	private String yuer;
	private String yuer_kuaijie;
	private String id;
	private SPConfig spConfig;
	private TextView textV_yuer;
	private TextView textV_yuer_kuaijie;
	private DialogUtil dialogUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanghuyue_new);
		initview();
	}

	private void initview() {
		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		spConfig = SPConfig.getInstance(getApplicationContext());
		// Requires saved login info with non-null data and profile, otherwise initview throws.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("账户余额");
		Intent intent = getIntent();
		// The extras are read once here, and nothing on this screen refreshes them.
		fenrun_leiji = intent.getStringExtra("fenrunlj");
		yuer = intent.getStringExtra("yuer");
		yuer_kuaijie = intent.getStringExtra("yuer_kuaijie");
		textV_yuer= (TextView) findViewById(R.id.textV_weixinzf_money);
		textV_yuer_kuaijie= (TextView) findViewById(R.id.textV_kuaijiezf_money);
		// String concatenation shows a missing extra as the text null followed by the suffix.
		textV_yuer.setText(yuer + " 元");
		textV_yuer_kuaijie.setText(yuer_kuaijie + " 元");
		
		findViewById(R.id.lay_weixin_zf).setOnClickListener(this);
		findViewById(R.id.lay_kuaijie_zf).setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fenruntixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_weixin_zf:
			Intent intent=new Intent(this,FenruntixianActivity.class);
			// Both values are forwarded as strings; a missing extra becomes the text null.
			intent.putExtra("yuer", "" + yuer);
			intent.putExtra("fenrunlj", "" + fenrun_leiji);
			startActivity(intent);
			break;
		case R.id.lay_kuaijie_zf:
			//快捷打款
			getMoney();
			break;
		}

	}

	
	/**
	 * 快捷打款请求
	 */
	private void getMoney() {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		// The user id is carried in the setType field of the request body.
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.tixian_kuaijie_new, params,
				this, 772);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// The loading dialog is closed before navigating, so it does not stay over the web
				// screen.
				dialogUtil.dismiss();
				Get_zhangyumessage_Info info_msg=(Get_zhangyumessage_Info) result;
				// Assumes the response has non-null data; the url and a fixed title are passed in
				// a bundle to the web screen.
				String order_url=info_msg.getData().getUrl();
				Bundle bundle_messgae_to_xiechen = new Bundle();
				bundle_messgae_to_xiechen.putString("url",order_url);
				bundle_messgae_to_xiechen.putString("title", "提现");
				
				Intent web_messgae_to_xiechen = new Intent();
				web_messgae_to_xiechen.setClass(
						Zhanghuyue_newActivity.this,
						MyWeiViewActivity.class);
				web_messgae_to_xiechen
						.putExtras(bundle_messgae_to_xiechen);
				startActivity(web_messgae_to_xiechen);
			}
			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				// Concatenating with an empty string keeps the toast from receiving a null
				// message.
				Toast.makeText(Zhanghuyue_newActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	
	
}
