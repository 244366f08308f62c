package com.belviria.jindy.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.belviria.jindy.info.Fenrun_tixianmsg_ListInfo;
import com.belviria.jindy.util.AmountUtils;

import java.util.List;

/**
 * Withdrawal rows of the cash-back (返现) account, whose amounts come in fen: shown in yuan.
 */
public class Fenrun_tixiandelAdapter1 extends Fenrun_tixiandelAdapter {

	public Fenrun_tixiandelAdapter1(Activity activity, ListView listView,
			List<Fenrun_tixianmsg_ListInfo> list) {
		super(activity, listView, list);
	}

	@Override
	protected String formatAmount(String amount) {
		// When changeF2Y throws, the parent's handling applies: the text as sent, or "0" for null.
		try {
			return AmountUtils.changeF2Y(amount);
		} catch (Exception e) {
			return super.formatAmount(amount);
		}
	}
}
