package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.Getqb_skthree_Info;

import java.util.List;

/**
 * Rows of the collection (收款) kinds of the wallet: each kind's name; a tap opens that kind's records.
 */
public class Shoukuan_type_threeAdapter extends BaseAdapter {

	private Activity activity;
	private ListView mListView;
	private List<Getqb_skthree_Info> mList;

	public Shoukuan_type_threeAdapter(Activity activity, ListView listView, List<Getqb_skthree_Info> list) {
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
		Getqb_skthree_Info info = mList.get(position);
		holder.textV_name.setText(info.getName());
		return convertView;
	}

	class Holder {
		TextView textV_name;
	}
}
