package com.belviria.jindy;

import android.content.Context;
import android.util.AttributeSet;

import com.leon.commons.widget.MyGridView;

/**
 * The grid of FirstActivity's layout: the same grid as MyGridView (shows all its rows, for use
 * inside a ScrollView) under the name that layout uses.
 */
public class MyGriew extends MyGridView {

	/**
	 * The only constructor takes attributes, the one layout inflation calls.
	 */
	public MyGriew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
