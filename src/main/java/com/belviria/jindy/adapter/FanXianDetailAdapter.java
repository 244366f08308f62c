package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.View;

import com.belviria.jindy.R;
import com.belviria.jindy.newutil.CashBackSplitterDatum;
import com.belviria.jindy.util.AmountUtils;

import java.util.List;

/**
 * Rows of the cash-back (返现) records: the user the reward came from (name, masked mobile), the
 * kind (1 register, 2 real-name, 3 trade), the time, and the reward, which arrives in fen and is
 * shown in yuan.
 */
public class FanXianDetailAdapter extends RowsAdapter<CashBackSplitterDatum> {

	public FanXianDetailAdapter(Context context, List<CashBackSplitterDatum> list) {
		super(context, list, R.layout.fanxiandetailitem);
	}

	@Override
	protected void bind(View row, int position, CashBackSplitterDatum info) {
		// A null name shows as empty text rather than the word "null".
		String name = info.getName() == null ? "" : info.getName();
		text(row, R.id.textV_fx_mobile).setText(name + "  " + maskMobile(info.getMobile()));
		text(row, R.id.textV_fx_type).setText(typeName(info.getCashType()));
		// Same time format as the withdrawal rows: seconds since the epoch as "yyyy-MM-dd HH:mm".
		text(row, R.id.textV_fx_time).setText(Fenrun_tixiandelAdapter.gettime(info.getAddtime()));
		String money;
		try {
			// The reward arrives in fen; changeF2Y turns it into yuan for the row.
			money = AmountUtils.changeF2Y(info.getMoney());
		} catch (Exception e) {
			// An amount that is not a number of fen is shown as sent.
			money = String.valueOf(info.getMoney());
		}
		text(row, R.id.textV_fx_money).setText("+" + money + " 元");
	}

	/**
	 * Keeps the first and last three digits: "13812345678" gives "138*****678". Shorter text is
	 * shown as is.
	 */
	private static String maskMobile(String mobile) {
		if (mobile == null) {
			return "";
		}
		// Text of fewer than seven characters is not masked. Masking that short would leave little
		// or nothing hidden.
		if (mobile.length() < 7) {
			return mobile;
		}
		return mobile.substring(0, 3) + "*****" + mobile.substring(mobile.length() - 3);
	}

	/**
	 * Any other kind, null included, shows the plain "返现" label.
	 */
	private static String typeName(String cashType) {
		if ("1".equals(cashType)) {
			return "注册返现";
		} else if ("2".equals(cashType)) {
			return "实名返现";
		} else if ("3".equals(cashType)) {
			return "交易返现";
		}
		return "返现";
	}
}
