package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.newutilutil.VourDatum;

import java.util.List;

/**
 * Rows of the voucher (抵用券) records: who it came from, the order, the voucher amount and the
 * time. Same row as the withdrawal records (Fenrun_tixiandelAdapter).
 */
public class Fenrun2_tixiandelAdapter extends BaseAdapter {

	private Activity activity;
	private ListView mListView;
	private List<VourDatum> mList;

	public Fenrun2_tixiandelAdapter(Activity activity, ListView listView, List<VourDatum> list) {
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
		VourDatum info = mList.get(position);
		String from = info.getFromUsName();
		holder.textV_title.setText(from == null || from.length() == 0 ? "抵用券" : "来自 " + from);
		holder.textV_money.setText("+" + (info.getSplitter() == null ? "0" : info.getSplitter()) + " 元");
		holder.textV_time.setText(Fenrun_tixiandelAdapter.gettime(info.getAddtime()));
		String orderSn = info.getOrderSn();
		holder.textV_status.setText(orderSn == null ? "" : "订单号：" + orderSn);
		return convertView;
	}

	class Holder {
		TextView textV_title, textV_money, textV_time, textV_status;
	}
}
