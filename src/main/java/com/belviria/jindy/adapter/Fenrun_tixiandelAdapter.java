package com.belviria.jindy.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.Fenrun_tixianmsg_ListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of the withdrawal (提现) records: bank, amount, time and state. Status "3" is a finished
 * withdrawal (its row opens the receipt), "2" a failed one, any other is still in progress.
 */
public class Fenrun_tixiandelAdapter extends BaseAdapter {

	private Activity activity;
	private ListView mListView;
	private List<Fenrun_tixianmsg_ListInfo> mList;

	public Fenrun_tixiandelAdapter(Activity activity, ListView listView,
			List<Fenrun_tixianmsg_ListInfo> list) {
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
			convertView = activity.getLayoutInflater().inflate(R.layout.fenrun_tixiandellist, null);
			holder.textV_title = (TextView) convertView.findViewById(R.id.textV_tx_title);
			holder.textV_money = (TextView) convertView.findViewById(R.id.textV_tx_money);
			holder.textV_time = (TextView) convertView.findViewById(R.id.textV_tx_time);
			holder.textV_status = (TextView) convertView.findViewById(R.id.textV_tx_status);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Fenrun_tixianmsg_ListInfo info = mList.get(position);
		holder.textV_title.setText("提现到 " + (info.getBank() == null ? "" : info.getBank()));
		holder.textV_money.setText(formatAmount(info.getAmount()) + " 元");
		holder.textV_time.setText(gettime(info.getAdd_time()));
		String status = info.getStatus();
		if ("3".equals(status)) {
			holder.textV_status.setText("已到账");
			holder.textV_status.setTextColor(Color.parseColor("#00A651"));
		} else if ("2".equals(status)) {
			holder.textV_status.setText("失败");
			holder.textV_status.setTextColor(Color.parseColor("#F01F18"));
		} else {
			holder.textV_status.setText("处理中");
			holder.textV_status.setTextColor(Color.parseColor("#FF9800"));
		}
		return convertView;
	}

	/**
	 * The amount as the row shows it; here the server's text as sent (yuan).
	 */
	protected String formatAmount(String amount) {
		return amount == null ? "0" : amount;
	}

	/**
	 * Seconds since the epoch as "yyyy-MM-dd HH:mm"; text that is not a number is shown as is.
	 */
	public static String gettime(String time) {
		if (time == null) {
			return "";
		}
		try {
			long cc_time = Long.valueOf(time.trim());
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cc_time * 1000L));
		} catch (NumberFormatException e) {
			return time;
		}
	}

	class Holder {
		TextView textV_title, textV_money, textV_time, textV_status;
	}
}
