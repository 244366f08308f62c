package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.AD_DataInfo_two;

import java.util.List;

/**
 * Cells of the "更多" grid: each entry's title (remark); a tap opens its page.
 */
public class More_threeAdapter extends BaseAdapter {

	private Activity activity;
	private GridView mGridView;
	private List<AD_DataInfo_two> mList;

	public More_threeAdapter(Activity activity, GridView gridView, List<AD_DataInfo_two> list) {
		this.activity = activity;
		this.mGridView = gridView;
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
			convertView = activity.getLayoutInflater().inflate(R.layout.morelist_three, null);
			holder.textV_more = (TextView) convertView.findViewById(R.id.textV_more_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.textV_more.setText(mList.get(position).getRemark());
		return convertView;
	}

	class Holder {
		TextView textV_more;
	}
}
