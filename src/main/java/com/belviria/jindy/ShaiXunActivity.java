package com.belviria.jindy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.shaixun.ShaiXun1Fragment;
import com.belviria.jindy.shaixun.ShaiXun2Fragment;
import com.belviria.jindy.shaixun.ShaiXun3Fragment;
import com.belviria.jindy.shaixun.ShaiXun4Fragment;
import com.belviria.jindy.shaixun.ShaiXun5Fragment;

/**
 * Merchants under the user, one tab per level (ShaiXun1Fragment..ShaiXun5Fragment). Extras:
 * "names" and "lids" (String[], the levels' names and level ids, at most five) and "index" (the tab
 * to open); without them the tabs are levels 1 to 5.
 */
public class ShaiXunActivity extends FragmentActivity implements View.OnClickListener {

	public static final int TAB_COUNT = 5;

	private static final int[] TAB_IDS = new int[] { R.id.shaixun_tab1, R.id.shaixun_tab2,
			R.id.shaixun_tab3, R.id.shaixun_tab4, R.id.shaixun_tab5 };
	private static final String[] DEFAULT_NAMES = new String[] { "一级", "二级", "三级", "四级", "五级" };

	private Fragment[] fragments = new Fragment[TAB_COUNT];
	private String[] lids = new String[TAB_COUNT];
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shai_xun);
		((TextView) findViewById(R.id.head_text_title)).setText("我的商户");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		String[] names = getIntent().getStringArrayExtra("names");
		String[] given = getIntent().getStringArrayExtra("lids");
		int count = given == null ? TAB_COUNT : Math.min(given.length, TAB_COUNT);
		for (int i = 0; i < TAB_COUNT; i++) {
			TextView tab = (TextView) findViewById(TAB_IDS[i]);
			if (i < count) {
				lids[i] = given == null ? String.valueOf(i + 1) : given[i];
				tab.setText(names != null && i < names.length && names[i] != null ? names[i] : DEFAULT_NAMES[i]);
				tab.setOnClickListener(this);
			} else {
				tab.setVisibility(View.GONE);
			}
		}
		int index = getIntent().getIntExtra("index", 0);
		showTab(index >= 0 && index < count ? index : 0);
	}

	private Fragment fragment(int index) {
		if (fragments[index] == null) {
			switch (index) {
			case 0:
				fragments[0] = new ShaiXun1Fragment(this, lids[0], 1);
				break;
			case 1:
				fragments[1] = new ShaiXun2Fragment(this, lids[1], 2);
				break;
			case 2:
				fragments[2] = new ShaiXun3Fragment(this, lids[2], 3);
				break;
			case 3:
				fragments[3] = new ShaiXun4Fragment(this, lids[3], 4);
				break;
			default:
				fragments[4] = new ShaiXun5Fragment(this, lids[4], 5);
				break;
			}
		}
		return fragments[index];
	}

	private void showTab(int index) {
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		Fragment f = fragment(index);
		if (f.isAdded()) {
			ft.show(f);
		} else {
			ft.add(R.id.shaixun_content, f);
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
		int id = v.getId();
		if (id == R.id.head_img_left) {
			finish();
			return;
		}
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (id == TAB_IDS[i]) {
				showTab(i);
			}
		}
	}
}
