/*
 * Serves a fixed string array to a list, one row per string. Each row is the popwindow_view_item
 * layout, whose text view shows the string at that position. A recycled row is refilled, not
 * inflated again.
 */
package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviria.jindy.R;

/**
 * Rows of the drop-down popup (PopWindowUtil): one text each.
 */
public class PopwindowViewAdapter extends BaseAdapter {

	private String[] date;
	private LayoutInflater inflater;

	public PopwindowViewAdapter(String[] date, Context context) {
		this.date = date;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null array gives an empty list instead of failing.
		return date == null ? 0 : date.length;
	}

	@Override
	public Object getItem(int position) {
		return date[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			// Inflated only when no row is handed back; a reused row just gets its text reset.
			convertView = inflater.inflate(R.layout.popwindow_view_item, null);
		}
		text = (TextView) convertView.findViewById(R.id.popwindow_item_text);
		text.setText(date[position]);
		return convertView;
	}
}
