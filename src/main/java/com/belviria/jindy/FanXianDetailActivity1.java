package com.belviria.jindy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

/**
 * 返现明细 by kind: trade (JiaoYiFanXianFragment), real-name (ShiMingFanXianFragment) and
 * registration (ZhuCeFanXianFragment) cashback, one tab each.
 */
public class FanXianDetailActivity1 extends FragmentActivity implements View.OnClickListener {

	private static final int[] TAB_IDS = new int[] { R.id.fanxian_tab_jiaoyi, R.id.fanxian_tab_shiming,
			R.id.fanxian_tab_zhuce };

	private Fragment[] fragments;
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fan_xian_detail_activity1);
		((TextView) findViewById(R.id.head_text_title)).setText("返现明细");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		fragments = new Fragment[] { new JiaoYiFanXianFragment(), new ShiMingFanXianFragment(),
				new ZhuCeFanXianFragment() };
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		showTab(0);
	}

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
			ft.add(R.id.fanxian_content, fragments[index]);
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
		case R.id.fanxian_tab_jiaoyi:
			showTab(0);
			break;
		case R.id.fanxian_tab_shiming:
			showTab(1);
			break;
		case R.id.fanxian_tab_zhuce:
			showTab(2);
			break;
		default:
			break;
		}
	}
}
