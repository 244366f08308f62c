package com.belviria.jindy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

/**
 * A titled screen of tabs over fragments: a tab shows its fragment, added the first time it is
 * chosen; the chosen tab's text is blue.
 */
public abstract class TabsActivity extends FragmentActivity implements View.OnClickListener {

	private int layout, content;
	private String title;
	private int[] tabIds;
	private Fragment[] fragments;
	private int current = -1;

	protected TabsActivity(int layout, String title, int content, int... tabIds) {
		this.layout = layout;
		this.title = title;
		this.content = content;
		this.tabIds = tabIds;
	}

	/** The tabs' fragments, in the order of the tab ids. */
	protected abstract Fragment[] fragments();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A re-created screen builds its tabs afresh, so fragments saved before are not restored
		// under the new ones.
		super.onCreate(null);
		setContentView(layout);
		((TextView) findViewById(R.id.head_text_title)).setText(title);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		fragments = fragments();
		for (int id : tabIds) {
			findViewById(id).setOnClickListener(this);
		}
		// The first tab is shown at start, so fragments() must return at least one fragment, one
		// for each tab id and in the same order.
		showTab(0);
	}

	/** Shows the fragment of tab index, adding it the first time it is chosen. */
	private void showTab(int index) {
		// Choosing the tab already shown does nothing, so no empty transaction is committed.
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// current starts at -1, so the first tab shown has nothing to hide.
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		// A fragment is added once and is only hidden and shown after that, so its view and state
		// live on while another tab is chosen.
		if (fragments[index].isAdded()) {
			ft.show(fragments[index]);
		} else {
			ft.add(content, fragments[index]);
		}
		ft.commit();
		current = index;
		for (int i = 0; i < tabIds.length; i++) {
			((TextView) findViewById(tabIds[i])).setTextColor(i == index ? Color.parseColor("#3F8CE8")
					: Color.parseColor("#333333"));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_img_left) {
			finish();
		}
		for (int i = 0; i < tabIds.length; i++) {
			if (v.getId() == tabIds[i]) {
				showTab(i);
			}
		}
	}
}
