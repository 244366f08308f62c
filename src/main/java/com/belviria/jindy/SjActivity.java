package com.belviria.jindy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows activity_sj with the sj options menu.
 */
public class SjActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sj);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sj, menu);
		// Returning true lets the menu be displayed.
		return true;
	}

}
