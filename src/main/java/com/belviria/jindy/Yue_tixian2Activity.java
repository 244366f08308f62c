/*
 * Shows a read-only confirmation of a submitted balance withdrawal, with bank name, card tail and
 * amount taken from the intent extras "bank_hou", "bank_no_hou_new" and "amount_hou".
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Yue_tixian2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_tixian2);
		initview();
	}
	private void initview() {
		// The back arrow is hidden, so the OK button is the only on-screen way to close this
		// screen.
		ImageView imageV_fanhui=(ImageView)findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.GONE);
		TextView	textV_right=(TextView)findViewById(R.id.right_tv);
		textV_right.setVisibility(View.GONE);
		TextView textV_title=(TextView)findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("余额提现");
		TextView textV_bk_name=(TextView)findViewById(R.id.textV_bankname2);
		TextView textV_bk_num=(TextView)findViewById(R.id.textV_bankno2_wei);
		TextView textV_bk_money=(TextView)findViewById(R.id.textV_tx_money);
		Intent intent = getIntent();
		String amount_hou = intent.getStringExtra("amount_hou");
		String bank_hou = intent.getStringExtra("bank_hou");
		String bank_no_hou_new = intent.getStringExtra("bank_no_hou_new");
		textV_bk_name.setText(bank_hou);
		textV_bk_num.setText(bank_no_hou_new);
		// The amount string is shown as received with "元" appended; a missing extra displays as
		// "null元".
		textV_bk_money.setText(amount_hou+"元");
		findViewById(R.id.tx_btn_ok).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Yue_tixian2Activity.this.finish();
					}
				});

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yue_tixian2, menu);
		return true;
	}

}
