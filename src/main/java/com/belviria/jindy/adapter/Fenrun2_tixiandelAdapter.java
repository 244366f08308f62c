package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belviria.jindy.R;
import com.belviria.jindy.newutilutil.VourDatum;

import java.util.List;

/**
 * Rows of the voucher (抵用券) records: who it came from, the order, the voucher amount and the
 * time. Same row as the withdrawal records (Fenrun_tixiandelAdapter).
 */
public class Fenrun2_tixiandelAdapter extends RowsAdapter<VourDatum> {

	public Fenrun2_tixiandelAdapter(Activity activity, ListView listView, List<VourDatum> list) {
		super(activity, list, R.layout.fenrun_tixiandellist);
	}

	@Override
	protected void bind(View row, int position, VourDatum info) {
		String from = info.getFromUsName();
		// A null or empty sender shows the generic "抵用券" title.
		text(row, R.id.textV_tx_title).setText(from == null || from.length() == 0 ? "抵用券" : "来自 " + from);
		// The voucher amount is shown as sent, with no fen-to-yuan step. A missing amount shows
		// "0".
		text(row, R.id.textV_tx_money).setText("+" + (info.getSplitter() == null ? "0" : info.getSplitter()) + " 元");
		text(row, R.id.textV_tx_time).setText(Fenrun_tixiandelAdapter.gettime(info.getAddtime()));
		String orderSn = info.getOrderSn();
		// Rows are recycled, so an entry without an order number must still set "" to clear the
		// last row's text.
		text(row, R.id.textV_tx_status).setText(orderSn == null ? "" : "订单号：" + orderSn);
	}
}
