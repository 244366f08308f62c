/*
 * Screen with a header title whose back button finishes the activity; initUI() creates a
 * SharedPreferencesHelper kept in sp.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.newutil.SharedPreferencesHelper;

public class ChangeAccountActivity extends Activity implements View.OnClickListener {
	
	private TextView head_title;
	private SharedPreferencesHelper sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_account);
		
		initHead();
		initUI();
		initData();
	}

	private void initHead() {
		head_title = (TextView) findViewById(R.id.head_text_title);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		head_title.setText("更换手机号");
	}

	private void initUI() {
		sp = new SharedPreferencesHelper(this);
	}

	private void initData() {
		
	}
	
	@Override
	public void onClick(View v) {
		// Only the header's back button is handled; any other id falls through to default.
		switch (v.getId()) {
		case R.id.head_img_left:
			this.finish();
			break;
		default:
			break;
		}
	}
}
