/*
 * Shows a bill menu with three entries, using the logged-in user's profile status read once from
 * SPConfig in onCreate. The bill-query entry opens Leiji_shoukuan_newActivity only for status "1";
 * statuses "2", "3" and "4" each show a toast instead. The two other entries both open
 * AccountActivity and differ only in the extras they pass.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;

public class ZhangDangActivity extends Activity implements View.OnClickListener {

	/**
	 * Status code from the stored profile, read in onCreate before the entry listeners are
	 * attached, so onClick can compare it without reloading.
	 */
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhang_dang);
		TextView tv = (TextView) findViewById(R.id.head_text_title);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		tv.setText("账单");
		SPConfig spConfig = SPConfig.getInstance(this);
		// Each step of this chain is dereferenced directly, so a missing login record, data or
		// profile throws here and the screen does not open.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		status = userinfo.getStatus();
		findViewById(R.id.l1).setOnClickListener(this);
		findViewById(R.id.l2).setOnClickListener(this);
		findViewById(R.id.l3).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.l1: //账单查询
			// equals is called on status itself, so a null status from the profile throws when
			// this entry is tapped.
			if (status.equals("2")) {
				Toast.makeText(ZhangDangActivity.this, "您未完善资料，请先完善资料。",
						Toast.LENGTH_LONG).show();
			} else if (status.equals("3")) {
				Toast.makeText(ZhangDangActivity.this, "您的资料待审中，无法使用该功能。",
						Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) {
				Toast.makeText(ZhangDangActivity.this, "您的资料审核未通过，无法使用该功能。",
						Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) {
				Intent intent = new Intent(ZhangDangActivity.this,
						Leiji_shoukuan_newActivity.class);
				startActivity(intent);
				break;
			}
			break;
		case R.id.l2: //门店码
			Intent mendianma = new Intent(ZhangDangActivity.this,
					AccountActivity.class);
			mendianma.putExtra("name", "门店码");
			mendianma.putExtra("type", "");
			// "1" here and "" for the scan entry; together with new_type this is what
			// distinguishes the two AccountActivity launches.
			mendianma.putExtra("is_fix_qrcode", "1");
			mendianma.putExtra("new_type", "");
			startActivity(mendianma);
			break;
		case R.id.l3: //扫一扫
			Intent saoyisao = new Intent(ZhangDangActivity.this,
					AccountActivity.class);
			saoyisao.putExtra("name", "扫一扫");
			saoyisao.putExtra("type", "");
			saoyisao.putExtra("is_fix_qrcode", "");
			saoyisao.putExtra("new_type", "RichScan");
			startActivity(saoyisao);
			break;
		default:
			break;
		}
	}
}
