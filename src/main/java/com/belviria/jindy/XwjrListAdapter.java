package com.belviria.jindy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the micro-finance product list: name and description. An error entry (no id) shows
 * the server's message instead.
 */
public class XwjrListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<XwjrClass> mList;

	public XwjrListAdapter(Context context, List<XwjrClass> list) {
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
	}

	@Override
	public int getCount() {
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.xwjr_item, null);
			holder.text_title = (TextView) convertView.findViewById(R.id.xwjr_item_text_title);
			holder.text_desc = (TextView) convertView.findViewById(R.id.xwjr_item_text_desc);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		XwjrClass info = mList.get(position);
		if (info.getId() == null) {
			holder.text_title.setText(info.getMessage());
			holder.text_desc.setText("");
		} else {
			holder.text_title.setText(info.getName());
			holder.text_desc.setText(info.getDesc());
		}
		return convertView;
	}

	class Holder {
		TextView text_title, text_desc;
	}
}
