/*
 * Shows one distributor's details, which arrive as Intent extras: a level code mapped to a label,
 * the name, the phone number, the region and the street address. The header's back image closes
 * the screen.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.activity.BaseActivity;

public class FenxiaoshangdelActivity extends BaseActivity implements View.OnClickListener {
	private TextView textV_dengji;
	private TextView textV_name;
	private TextView textV_phone;
	private TextView textV_shiqu;
	private TextView textV_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiaoshangdel);
		initview();
	}

	private void initview() {
		TextView head_title = (TextView) findViewById(R.id.head_text_title);
		head_title.setText("查看分销商");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		
		textV_dengji =(TextView)findViewById(R.id.textv_fxde_dengji);
		textV_name =(TextView)findViewById(R.id.textv_fxde_mincheng);
		textV_phone =(TextView)findViewById(R.id.textv_fxde_phone);
		textV_shiqu =(TextView)findViewById(R.id.textv_fxde_shiqu);
		textV_address =(TextView)findViewById(R.id.textv_fxde_address);
		
		// Every value comes from the launching Intent; nothing is loaded from storage or the
		// network.
		Intent intent = getIntent();
		String dengji = intent.getStringExtra("dengji");
		String name = intent.getStringExtra("name");
		String tel = intent.getStringExtra("tel");
		// Region and address extras fill the region and address views.
		String shen = intent.getStringExtra("shen");
		String city = intent.getStringExtra("city");
		String qu = intent.getStringExtra("qu");
		String address = intent.getStringExtra("address");
		// dengji must be non-null. "2" maps to the distributor label and "3" to the agent label,
		// while "1" and any other value fall back to the member label.
		if (dengji.equals("1")) {
			textV_dengji.setText("会员");
		}else if (dengji.equals("2")) {
			textV_dengji.setText("分销商");
		}else if (dengji.equals("3")) {
			textV_dengji.setText("代理商");
		}else {
			textV_dengji.setText("会员");
		}
		textV_name.setText(name);
		textV_phone.setText(tel);
		// Province, city and district are joined without separators. A missing part appears as
		// "null" in the text; for example, a province and city with no district end in "null".
		textV_shiqu.setText(shen + city + qu);
		textV_address.setText(address);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fenxiaoshangdel, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		}

	}
}
