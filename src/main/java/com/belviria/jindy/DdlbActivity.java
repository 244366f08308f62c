package com.belviria.jindy;

import android.support.v4.app.Fragment;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginInfo_old;

/**
 * 我的订单: three tabs over the user's mall orders, all (DallFragment), unpaid (DfukuangFragment)
 * and awaiting delivery (DshouhuoFragment).
 */
public class DdlbActivity extends TabsActivity {

	public DdlbActivity() {
		super(R.layout.activity_ddlb, "我的订单", R.id.ddlb_content, R.id.ddlb_tab_all, R.id.ddlb_tab_fukuan,
				R.id.ddlb_tab_shouhuo);
	}

	@Override
	protected Fragment[] fragments() {
		// The user's name goes into the payment share text of an order.
		String name_user = "";
		// A missing level anywhere leaves the name empty rather than null.
		LoginInfo_old info = SPConfig.getInstance(this).getUserInfo_new();
		if (info != null && info.getData() != null && info.getData().getProfile() != null) {
			name_user = info.getData().getProfile().getName();
		}
		// Same order as the tab ids in the constructor: all, unpaid, awaiting delivery.
		return new Fragment[] { new DallFragment(name_user), new DfukuangFragment(name_user),
				new DshouhuoFragment() };
	}
}
