/*
 * Shows the activity_zhifu layout on create and has no other behaviour.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.os.Bundle;

public class ZhifuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu);
	}

}
