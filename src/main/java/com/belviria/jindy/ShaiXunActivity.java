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
 * The merchants of one level under the user (extras "name" and "lid"), with the filters of that list
 * as tabs: ShaiXun1Fragment all, ShaiXun2Fragment..ShaiXun4Fragment status "2" (incomplete), "3"
 * (under review), "4" (failed), ShaiXun5Fragment status "1" (open), each the same list narrowed.
 */
public class ShaiXunActivity extends FragmentActivity implements View.OnClickListener {

	public static final int TAB_COUNT = 5;

	private static final int[] TAB_IDS = new int[] { R.id.shaixun_tab1, R.id.shaixun_tab2,
			R.id.shaixun_tab3, R.id.shaixun_tab4, R.id.shaixun_tab5 };
	private static final String[] TAB_NAMES = new String[] { "全部", "资料未完善", "待审核", "未通过", "已开通" };

	private Fragment[] fragments = new Fragment[TAB_COUNT];
	private String lid;
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shai_xun);
		String name = getIntent().getStringExtra("name");
		lid = getIntent().getStringExtra("lid");
		// the rows' level label (YuangonglistAdapter)
		YuangonglistlActivity.stringTitle = name;
		((TextView) findViewById(R.id.head_text_title)).setText(name == null ? "我的商户" : name);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		for (int i = 0; i < TAB_COUNT; i++) {
			TextView tab = (TextView) findViewById(TAB_IDS[i]);
			tab.setText(TAB_NAMES[i]);
			tab.setOnClickListener(this);
		}
		int index = getIntent().getIntExtra("index", 0);
		showTab(index >= 0 && index < TAB_COUNT ? index : 0);
	}

	private Fragment fragment(int index) {
		if (fragments[index] == null) {
			switch (index) {
			case 0:
				fragments[0] = new ShaiXun1Fragment(this, lid, 1);
				break;
			case 1:
				fragments[1] = new ShaiXun2Fragment(this, lid, 2);
				break;
			case 2:
				fragments[2] = new ShaiXun3Fragment(this, lid, 3);
				break;
			case 3:
				fragments[3] = new ShaiXun4Fragment(this, lid, 4);
				break;
			default:
				fragments[4] = new ShaiXun5Fragment(this, lid, 5);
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
