package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a list from one layout: a row is inflated once and filled from its entry by bind().
 */
public abstract class RowsAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	private int layout;
	/**
	 * This is the caller's list, not a copy. Its changes appear after notifyDataSetChanged().
	 */
	protected List<T> mList;

	protected RowsAdapter(Context context, List<T> list, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem() and getView() are not reached for it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old contents. bind() must set every view it ever changes.
		if (convertView == null) {
			convertView = inflater.inflate(layout, null);
		}
		bind(convertView, position, mList.get(position));
		return convertView;
	}

	/** Fills the row's views from the entry at position. */
	protected abstract void bind(View row, int position, T info);

	/** The row's TextView of that id. */
	protected static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}
}
