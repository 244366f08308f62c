package com.belviria.jindy;

/**
 * The mall opens this when the store already has its fixed code (is_fix "1"); it passes no
 * extras, so the code comes from the store information (fixUrl of request 841), as on
 * MendianerweiActivity.
 */
public class Guding_shangchengActivity extends MendianerweiActivity {

	@Override
	protected int getLayoutId() {
		// Only the layout differs from MendianerweiActivity.
		return R.layout.activity_guding_shangcheng;
	}
}
