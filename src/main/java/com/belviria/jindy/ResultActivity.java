package com.belviria.jindy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Result screen of the card payment plugin: Add_bank_list_sdkActivity opens it, without extras,
 * when the plugin answers "0000" (paid).
 */
public class ResultActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.result_btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
		// Both the back arrow and OK just close the screen; no result is set.
		case R.id.result_btn_ok:
			finish();
			break;
		default:
			break;
		}
	}
}
