/*
 * Shows a list of fee_rateInfo records as rows of a name label and a percentage. getView parses
 * each record's fee_rate string as a fraction and multiplies it by 100. It then formats the result
 * to two decimals, so "0.0038" is shown as "0.38%". Row views are reused through a Holder stored
 * as each row's tag.
 */
package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.fee_rateInfo;

import java.util.ArrayList;

public class TradingAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<fee_rateInfo> mList;
	private LayoutInflater Inflater;
	
	public TradingAdapter(Context context,ArrayList<fee_rateInfo> mList){
		
		this.context = context;
		this.mList = mList;
		Inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList!=null?mList.size():0;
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
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		// Inflate and find children only when the ListView has no row to recycle.
		if(view == null){
			holder = new Holder();
			view = Inflater.inflate(R.layout.trading_item, null);
			holder.text_name = (TextView)view.findViewById(R.id.trading_item_text_name);
			holder.text_trading = (TextView)view.findViewById(R.id.trading_item_text_trading);
			view.setTag(holder);
		}else {
			holder = (Holder)view.getTag();
		}
		
		fee_rateInfo fee_rate = mList.get(position);
		holder.text_name.setText(fee_rate.getPt_name()+": ");
		// Float.parseFloat throws NumberFormatException for non-numeric text and
		// NullPointerException for null, so every fee_rate must be a numeric string.
		Float rate = Float.parseFloat(fee_rate.getFee_rate());
		// String.format uses the default locale, so the decimal separator can be a comma on some
		// devices, e.g. "0,38%".
		holder.text_trading.setText(String.format("%.2f", rate*100)+"%");
		
		return view;
	}
	
	class Holder {
		public TextView text_name,text_trading;
	}

}
