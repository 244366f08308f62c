package com.belviria.jindy;

import android.support.v4.app.Fragment;

/**
 * 返现明细 by kind: trade (JiaoYiFanXianFragment), real-name (ShiMingFanXianFragment) and
 * registration (ZhuCeFanXianFragment) cashback, one tab each.
 */
public class FanXianDetailActivity1 extends TabsActivity {

	public FanXianDetailActivity1() {
		super(R.layout.activity_fan_xian_detail_activity1, "返现明细", R.id.fanxian_content, R.id.fanxian_tab_jiaoyi,
				R.id.fanxian_tab_shiming, R.id.fanxian_tab_zhuce);
	}

	@Override
	protected Fragment[] fragments() {
		// Same order as the tab ids in the constructor: trade, real-name, registration.
		return new Fragment[] { new JiaoYiFanXianFragment(), new ShiMingFanXianFragment(),
				new ZhuCeFanXianFragment() };
	}
}
