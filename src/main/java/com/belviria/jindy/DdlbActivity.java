package com.belviria.jindy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginInfo_old;

/**
 * 我的订单: three tabs over the user's mall orders, all (DallFragment), unpaid (DfukuangFragment)
 * and awaiting delivery (DshouhuoFragment).
 */
public class DdlbActivity extends FragmentActivity implements View.OnClickListener {

	private static final int[] TAB_IDS = new int[] { R.id.ddlb_tab_all, R.id.ddlb_tab_fukuan,
			R.id.ddlb_tab_shouhuo };

	private Fragment[] fragments;
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ddlb);
		((TextView) findViewById(R.id.head_text_title)).setText("我的订单");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		// The user's name goes into the payment share text of an order.
		String name_user = "";
		LoginInfo_old info = SPConfig.getInstance(this).getUserInfo_new();
		if (info != null && info.getData() != null && info.getData().getProfile() != null) {
			name_user = info.getData().getProfile().getName();
		}
		fragments = new Fragment[] { new DallFragment(name_user), new DfukuangFragment(name_user),
				new DshouhuoFragment() };
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		showTab(0);
	}

	/** Shows the fragment of tab index, adding it the first time it is chosen. */
	private void showTab(int index) {
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		if (fragments[index].isAdded()) {
			ft.show(fragments[index]);
		} else {
			ft.add(R.id.ddlb_content, fragments[index]);
		}
		ft.commit();
		current = index;
		for (int i = 0; i < TAB_IDS.length; i++) {
			((TextView) findViewById(TAB_IDS[i])).setTextColor(i == index ? Color.parseColor("#3F8CE8")
					: Color.parseColor("#333333"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.ddlb_tab_all:
			showTab(0);
			break;
		case R.id.ddlb_tab_fukuan:
			showTab(1);
			break;
		case R.id.ddlb_tab_shouhuo:
			showTab(2);
			break;
		default:
			break;
		}
	}
}
