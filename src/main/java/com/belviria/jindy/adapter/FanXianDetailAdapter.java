package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.newutil.CashBackSplitterDatum;
import com.belviria.jindy.util.AmountUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of the cash-back (返现) records: the user the reward came from (name, masked mobile), the
 * kind (1 register, 2 real-name, 3 trade), the time, and the reward, which arrives in fen and is
 * shown in yuan.
 */
public class FanXianDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CashBackSplitterDatum> mList;

	public FanXianDetailAdapter(Context context, List<CashBackSplitterDatum> list) {
		this.inflater = LayoutInflater.from(context);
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
			convertView = inflater.inflate(R.layout.fanxiandetailitem, null);
			holder.textV_mobile = (TextView) convertView.findViewById(R.id.textV_fx_mobile);
			holder.textV_money = (TextView) convertView.findViewById(R.id.textV_fx_money);
			holder.textV_type = (TextView) convertView.findViewById(R.id.textV_fx_type);
			holder.textV_time = (TextView) convertView.findViewById(R.id.textV_fx_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CashBackSplitterDatum info = mList.get(position);
		String name = info.getName() == null ? "" : info.getName();
		holder.textV_mobile.setText(name + "  " + maskMobile(info.getMobile()));
		holder.textV_type.setText(typeName(info.getCashType()));
		holder.textV_time.setText(gettime(info.getAddtime()));
		String money;
		try {
			money = AmountUtils.changeF2Y(info.getMoney());
		} catch (Exception e) {
			// An amount that is not a number of fen is shown as sent.
			money = String.valueOf(info.getMoney());
		}
		holder.textV_money.setText("+" + money + " 元");
		return convertView;
	}

	/**
	 * Keeps the first and last three digits: "13812345678" gives "138*****678". Shorter text is
	 * shown as is.
	 */
	private static String maskMobile(String mobile) {
		if (mobile == null) {
			return "";
		}
		if (mobile.length() < 7) {
			return mobile;
		}
		return mobile.substring(0, 3) + "*****" + mobile.substring(mobile.length() - 3);
	}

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

	/**
	 * Seconds since the epoch as "yyyy-MM-dd HH:mm"; text that is not a number is shown as is.
	 */
	private static String gettime(String time) {
		if (time == null) {
			return "";
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(time.trim()) * 1000L));
		} catch (NumberFormatException e) {
			return time;
		}
	}

	class Holder {
		TextView textV_mobile, textV_money, textV_type, textV_time;
	}
}
