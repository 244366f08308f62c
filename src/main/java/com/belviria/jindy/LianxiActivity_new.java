package com.belviria.jindy;

/**
 * 联系我们 as LevelActivity opens it: LianxiActivity's screen and behaviour in its own layout.
 */
public class LianxiActivity_new extends LianxiActivity {

	@Override
	public void setContentView(int layoutResID) {
		// Only LianxiActivity's layout is swapped; any other layout passes through unchanged.
		if (layoutResID == R.layout.activity_lianxi) {
			layoutResID = R.layout.activity_lianxi_xin_x;
		}
		super.setContentView(layoutResID);
	}
}
