package com.belviria.jindy;

import android.content.Intent;

import com.belviria.jindy.activity.WebPageActivity;

/**
 * Web page for an order's logistics: shows the "URL" extra the order lists pass.
 */
public class NewWebViewActivity extends WebPageActivity {

	public NewWebViewActivity() {
		super(R.layout.activity_new_web_view, R.id.mywebview);
	}

	@Override
	protected String urlOf(Intent intent) {
		// The key is upper case "URL"; any other key comes back null.
		return intent.getStringExtra("URL");
	}

	@Override
	protected String defaultTitle() {
		return "物流信息";
	}
}
