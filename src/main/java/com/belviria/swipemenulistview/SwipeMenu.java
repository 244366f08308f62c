package com.belviria.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one row of a SwipeMenuListView, in order from left to right; a
 * SwipeMenuCreator fills it for each row.
 */
public class SwipeMenu {

	private Context mContext;
	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Items show in the order added; that order gives the index passed to OnMenuItemClickListener.
	 */
	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	/**
	 * The list itself, not a copy.
	 */
	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
