package com.leon.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a ScrollView or a list. Without a scrollbar (the default, and what
 * setHaveScrollbar(false) sets) it is as tall as all its rows: it measures with an AT_MOST spec
 * of the largest height, so nothing of it scrolls on its own. With setHaveScrollbar(true) it is
 * a plain GridView that scrolls within its own height.
 */
public class MyGridView extends GridView {

	private boolean haveScrollbar = false;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** false: show every row (no scrolling, no scrollbar); true: scroll within its own height. */
	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
		// The scrollbar is shown only when the view scrolls itself.
		setVerticalScrollBarEnabled(haveScrollbar);
		// Measuring depends on the flag, so the layout must run again.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (haveScrollbar) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
			// bits carry the mode. With AT_MOST, GridView measures the height of all its rows.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}
}
