package com.belviria.jindy.activity;

import com.belviria.jindy.R;

/**
 * Web page with the app's title bar: shows the "url" extra under the "title" extra (an empty
 * title shows the page's own). Leaving it returns resultCode 100, which GuangGaoActivity waits
 * for to go on to the login screen after the ad page.
 */
public class Webview_xinActivity extends WebPageActivity {

	public Webview_xinActivity() {
		super(R.layout.activity_webview_xin, R.id.webView_xin);
	}

	@Override
	protected void close() {
		// GuangGaoActivity checks for resultCode 100, so it is set before super.close() ends the
		// screen.
		setResult(100);
		super.close();
	}
}
