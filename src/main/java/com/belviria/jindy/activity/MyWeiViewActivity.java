package com.belviria.jindy.activity;

import com.belviria.jindy.R;

/**
 * Web page for the pay and withdrawal links the server returns: shows the "url" of the caller's
 * Bundle under its "title".
 */
public class MyWeiViewActivity extends WebPageActivity {

	public MyWeiViewActivity() {
		// The platform creates activities through this no-argument constructor.
		super(R.layout.mywebview, R.id.mywebview);
	}
}
