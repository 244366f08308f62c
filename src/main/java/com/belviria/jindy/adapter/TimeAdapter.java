package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;

import java.util.List;

/**
 * Rows of the month / day pick lists of the new-bill screen: one text each.
 */
public class TimeAdapter extends BaseAdapter {

	private Activity activity;
	private List<String> mList;
	private ListView mListView;

	public TimeAdapter(Activity activity, List<String> list, ListView listView) {
		this.activity = activity;
		this.mList = list;
		this.mListView = listView;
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
			convertView = activity.getLayoutInflater().inflate(R.layout.shijianlist_one, null);
			holder.textV_time = (TextView) convertView.findViewById(R.id.textV_sj_item);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.textV_time.setText(mList.get(position));
		return convertView;
	}

	class Holder {
		TextView textV_time;
	}
}
