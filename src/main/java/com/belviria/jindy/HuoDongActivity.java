/*
 * Activity hub with two entries and a header link. onCreate reads activity_url and
 * activitiesthatl_url once from the stored login data. l1 and the right header text each open
 * Webview_xinActivity with one of those URLs and a matching title, l2 opens DyqActivity, and the
 * left header icon closes the screen.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;

/**
 * 活动界面
 * 
 */
public class HuoDongActivity extends Activity implements View.OnClickListener {
	private TextView right_tv;
	private String activity_url;// 激活返现
	private String activitiesthatl_url;// 活动说明

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huo_dong);
		TextView tv = (TextView) findViewById(R.id.head_text_title);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setText("活动说明");
		right_tv.setTextColor(getResources().getColor(R.color.blue_21));
		right_tv.setOnClickListener(this);
		tv.setText("活动");
		SPConfig spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		// The URLs are read only here, so later changes to the stored login data show up only when
		// the activity is created again.
		activity_url = data.getActivity_url();
		activitiesthatl_url = data.getActivitiesthatl_url();
		data.getProfile();
		findViewById(R.id.l1).setOnClickListener(this);
		findViewById(R.id.l2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.l1:
			Intent web_messgae_to_xiechen = new Intent();
			web_messgae_to_xiechen
					.setClass(HuoDongActivity.this, Webview_xinActivity.class);
			web_messgae_to_xiechen.putExtra("title", "激活返现");
			web_messgae_to_xiechen.putExtra("url", activity_url);
			startActivity(web_messgae_to_xiechen);
			break;
		case R.id.l2:
			// This entry needs no URL and starts DyqActivity without extras.
			startActivity(new Intent(HuoDongActivity.this, DyqActivity.class));
			break;
		case R.id.right_tv:
			Intent intent = new Intent();
			intent.setClass(HuoDongActivity.this, Webview_xinActivity.class);
			intent.putExtra("title", "活动说明");
			intent.putExtra("url", activitiesthatl_url);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
