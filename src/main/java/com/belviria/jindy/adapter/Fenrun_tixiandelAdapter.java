package com.belviria.jindy.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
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
public class Fenrun_tixiandelAdapter extends RowsAdapter<Fenrun_tixianmsg_ListInfo> {

	public Fenrun_tixiandelAdapter(Activity activity, ListView listView,
			List<Fenrun_tixianmsg_ListInfo> list) {
		super(activity, list, R.layout.fenrun_tixiandellist);
	}

	@Override
	protected void bind(View row, int position, Fenrun_tixianmsg_ListInfo info) {
		text(row, R.id.textV_tx_title).setText("提现到 " + (info.getBank() == null ? "" : info.getBank()));
		text(row, R.id.textV_tx_money).setText(formatAmount(info.getAmount()) + " 元");
		text(row, R.id.textV_tx_time).setText(gettime(info.getAdd_time()));
		// Every branch sets both the text and the colour. Rows are recycled, so a skipped colour
		// would keep the previous row's.
		TextView textV_status = text(row, R.id.textV_tx_status);
		String status = info.getStatus();
		if ("3".equals(status)) {
			textV_status.setText("已到账");
			textV_status.setTextColor(Color.parseColor("#00A651"));
		} else if ("2".equals(status)) {
			textV_status.setText("失败");
			textV_status.setTextColor(Color.parseColor("#F01F18"));
		} else {
			textV_status.setText("处理中");
			textV_status.setTextColor(Color.parseColor("#FF9800"));
		}
	}

	/**
	 * The amount as the row shows it; here the server's text as sent (yuan).
	 */
	protected String formatAmount(String amount) {
		// A null amount shows as "0". Fenrun_tixiandelAdapter1 overrides this for amounts in fen.
		return amount == null ? "0" : amount;
	}

	/**
	 * Seconds since the epoch as "yyyy-MM-dd HH:mm"; text that is not a number is shown as is.
	 */
	public static String gettime(String time) {
		// A null time gives an empty cell.
		if (time == null) {
			return "";
		}
		try {
			// trim() lets spaces around the digits pass. Seconds times 1000 are the milliseconds
			// Date expects, and the result is formatted in the device's time zone.
			long cc_time = Long.valueOf(time.trim());
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cc_time * 1000L));
		} catch (NumberFormatException e) {
			return time;
		}
	}
}
