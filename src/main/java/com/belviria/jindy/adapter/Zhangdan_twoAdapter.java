package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leon.commons.util.ConvertTime;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.PushMessage;

import java.util.List;

/**
 * Cells of the system message list: title, content and time; a tap opens the whole message.
 */
public class Zhangdan_twoAdapter extends BaseAdapter {

	private Activity activity;
	private MyGridView mGridView;
	private List<PushMessage> mList;

	public Zhangdan_twoAdapter(Activity activity, MyGridView gridView, List<PushMessage> list) {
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
			convertView = activity.getLayoutInflater().inflate(R.layout.zhangdanlist_two, null);
			holder.textV_title = (TextView) convertView.findViewById(R.id.textV_msg_title);
			holder.textV_content = (TextView) convertView.findViewById(R.id.textV_msg_content);
			holder.textV_time = (TextView) convertView.findViewById(R.id.textV_msg_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		PushMessage info = mList.get(position);
		holder.textV_title.setText(info.getTitle());
		holder.textV_content.setText(info.getContent());
		String time = info.getAddtime();
		try {
			holder.textV_time.setText(ConvertTime.converttime1(time));
		} catch (NumberFormatException e) {
			holder.textV_time.setText(time);
		}
		return convertView;
	}

	class Holder {
		TextView textV_title, textV_content, textV_time;
	}
}
