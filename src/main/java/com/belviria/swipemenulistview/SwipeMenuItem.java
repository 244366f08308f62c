/*
 * Holds the look of one swipe-menu button, which SwipeMenuListView reads once, when it builds that
 * row's TextView, so changing an item later does not restyle a row that was already built.
 */
package com.belviria.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: its title, the title's size (sp) and colour, its background and its
 * width in pixels.
 */
public class SwipeMenuItem {

	private Context mContext;
	private String title;
	/**
	 * Defaults are 16 sp white text with no background; width stays 0 until set, and a row whose
	 * items all keep width 0 has menu width 0 and never starts a swipe.
	 */
	private int titleSize = 16;
	private int titleColor = Color.WHITE;
	private Drawable background;
	/**
	 * In pixels, not dp; the row's menu width counts a negative width as 0.
	 */
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
