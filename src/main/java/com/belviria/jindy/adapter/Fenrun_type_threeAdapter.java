package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.Fenrundel_x_ListInfo;

import java.util.List;

/**
 * Rows of the profit-sharing (分润) kinds of the wallet: each kind's name; a tap opens that kind's records.
 */
public class Fenrun_type_threeAdapter extends BaseAdapter {

	private Activity activity;
	private ListView mListView;
	private List<Fenrundel_x_ListInfo> mList;

	public Fenrun_type_threeAdapter(Activity activity, ListView listView, List<Fenrundel_x_ListInfo> list) {
		this.activity = activity;
		this.mListView = listView;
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
			convertView = activity.getLayoutInflater().inflate(R.layout.fenruntypelist_three, null);
			holder.textV_name = (TextView) convertView.findViewById(R.id.textV_type_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Fenrundel_x_ListInfo info = mList.get(position);
		holder.textV_name.setText(info.getName());
		return convertView;
	}

	class Holder {
		TextView textV_name;
	}
}
