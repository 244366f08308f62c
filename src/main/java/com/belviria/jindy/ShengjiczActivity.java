/*
 * Shows an upgrade-and-recharge screen that, when its pay button is tapped, sends an upgrade
 * request pairing the logged-in user's id with a target id. onCreate reads the target id from the
 * launching intent and the user id from the stored login profile, keeping both in fields. check
 * later packs the two ids into a request object and hands it to Connect.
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

import com.leon.commons.imgutil.log;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shengji_up_Info;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;

public class ShengjiczActivity extends Activity implements View.OnClickListener {
	private String id;
	private String toid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shengjicz);
		Intent intent=getIntent();
		// Null when the launching intent carries no "toid" extra; it is passed into the request
		// unchanged.
		toid=intent.getStringExtra("toid");
		SPConfig spConfig=SPConfig.getInstance(this);
		// The chain assumes a stored login with data and a profile; a null link here throws before
		// any click listener is attached.
		LoginInfo_old loginInfo_new=spConfig.getUserInfo_new();
		LoginData data=loginInfo_new.getData();
		User_profile userinfo=data.getProfile();
		id=userinfo.getId();
		TextView textV_title=(TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("升级充值");
		ImageView imageV_fanhui=(ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		// The back arrow and the pay button both route to onClick on this activity.
		findViewById(R.id.login_btn_cz).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shengjicz, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_img_left:
				finish();
				break;
				case R.id.login_btn_cz:
					// The toast appears before the request is sent, whatever its outcome.
					Toast.makeText(this, "支付 ", Toast.LENGTH_LONG).show();
					check();
					break;
		}
	}
	private void check() {
		Shengji_up_Info info=new Shengji_up_Info();
		info.setToid(toid);
		info.setUsid(id);
		// The request bundles the upgrade endpoint, the two-id payload, this activity as context
		// and the number 322.
		RequestParam param=new RequestParam(WebSite.shengji_user_new, info, this, 322);
		// Success only writes a log line; a failure also shows its message.
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object responseResult) {
				log.e("1000000000");
			}
			@Override
			public void onFailure(String responseResult) {
				log.e("99999999");
				// The failure text from Connect is shown as given.
				Toast.makeText(ShengjiczActivity.this, responseResult, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
