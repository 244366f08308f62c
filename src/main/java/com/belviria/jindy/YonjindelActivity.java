/*
 * Shows a member's level, name and phone number passed in as intent extras, under a fixed title,
 * with a back button that closes the screen.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.activity.BaseActivity;

/**
 * 佣金记录
 */
public class YonjindelActivity extends BaseActivity implements View.OnClickListener {

	private TextView textV_dengji;
	private TextView textV_name;
	private TextView textV_phone;
	private TextView textV_shiqu;
	private TextView textV_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yongjindel);
		initview();
		
	}

	private void initview() {
		((TextView) findViewById(R.id.head_text_title)).setText("佣金记录");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		
		Intent intent=getIntent();
		String dengji=intent.getStringExtra("dengji");
		String name=intent.getStringExtra("name");
		String tel=intent.getStringExtra("tel");
		intent.getStringExtra("shen");
		intent.getStringExtra("city");
		intent.getStringExtra("qu");
		intent.getStringExtra("address");
		
		textV_dengji=(TextView)findViewById(R.id.textv_fxde_dengji_yon);
		textV_name=(TextView)findViewById(R.id.textv_fxde_mincheng_yon);
		textV_phone=(TextView)findViewById(R.id.textv_fxde_phone_yon);
		textV_shiqu=(TextView)findViewById(R.id.textv_fxde_shiqu_yon);
		textV_address=(TextView)findViewById(R.id.textv_fxde_address_yon);
		
		// Maps dengji "1", "2" and "3" to the member, distributor and agent labels; any other
		// value falls back to the member label, so "4" shows 会员.
		if (dengji.equals("1")) {
			textV_dengji.setText("会员");
		} else if (dengji.equals("2")) {
			textV_dengji.setText("分销商");
		} else if (dengji.equals("3")) {
			textV_dengji.setText("代理商");
		} else {
			textV_dengji.setText("会员");
		}
		
		// Name and phone are shown exactly as passed in the intent.
		textV_name.setText(name);
		textV_phone.setText(tel);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fenxiaoshangdel, menu);
		// Inflates the fenxiaoshangdel menu; returning true makes it display.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the header back arrow is handled; it closes this screen.
		case R.id.head_img_left:
			this.finish();
			break;

		default:
			break;
		}
	}

}
