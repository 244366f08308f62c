/*
 * Splash screen: shows a background layout, waits two seconds, then opens GuangGaoActivity and
 * finishes itself.
 */
package com.belviria.jindy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belviria.jindy.GuangGaoActivity;
import com.belviria.jindy.R;

public class WelcomeActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datadownloadbackgroud);
		initview();
		sleep();// 跳转
	}

	private void initview() {

	}

	/**
	 * The Handler posts to the main looper, so the runnable runs on the UI thread after 2000 ms.
	 * Calling finish() after startActivity keeps this screen out of the back stack.
	 */
	private void sleep() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity.this,
						GuangGaoActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);
	}
}
