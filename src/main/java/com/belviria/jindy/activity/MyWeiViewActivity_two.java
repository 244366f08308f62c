package com.belviria.jindy.activity;

import com.belviria.jindy.R;

/**
 * Web page for the collection instructions: shows the "url" of the caller's Bundle under its
 * "title". ShoukuanActivity starts it for result (code 10) and needs no answer.
 */
public class MyWeiViewActivity_two extends WebPageActivity {

	public MyWeiViewActivity_two() {
		// Same WebView id as MyWeiViewActivity; only the layout differs.
		super(R.layout.mywebview_three, R.id.mywebview);
	}
}
