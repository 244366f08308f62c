/*
 * Renders coupon entries from a list held by reference, so changes the owner makes to that list
 * appear after notifyDataSetChanged. getView reuses rows through a holder stored in the view tag,
 * picks a background by the entry's flag and fills in the amount and date texts.
 */
package com.belviria.jindy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviria.jindy.newutilutil.VourInfoDatum;

import java.util.ArrayList;

public class DyqAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's own list instance; it is not copied here.
	 */
	private ArrayList<VourInfoDatum> data;
	public DyqAdapter(Context c, ArrayList<VourInfoDatum> datum) {
		context=c;
		data=datum;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * On first use of a row, inflates the layout and caches its four views in a holder set as the
	 * tag. Recycled rows read the holder back from the tag instead of searching the layout again.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 viewHolder vHolder;
		if (convertView ==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dyq_list, null);
			vHolder = new viewHolder();
			vHolder.tv2=(TextView) convertView.findViewById(R.id.textView2);
			vHolder.tv3=(TextView) convertView.findViewById(R.id.textView3);
			vHolder.tv4=(TextView) convertView.findViewById(R.id.textView4);
			vHolder.dy_img=(LinearLayout) convertView.findViewById(R.id.dy_img);
			convertView.setTag(vHolder);
		}else {
			vHolder = (viewHolder) convertView.getTag();

		}
		VourInfoDatum datum = data.get(position);
		// Flags 1, 2 and 3 each select their own background drawable; any other value sets none
		// here.
		switch (datum.getFlag()) {
		case 1:
			vHolder.dy_img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dyqu));
			break;
		case 2:
			vHolder.dy_img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dyys));
			break;
		case 3:
			vHolder.dy_img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dygq));
			break;
		default:
			break;
		}
		vHolder.tv2.setText(datum.getMoney());
		// For an amount of 100 this reads "单笔满100元可用".
		vHolder.tv3.setText("单笔满"+datum.getAmount()+"元可用");
		vHolder.tv4.setText("有限时间 ： "+datum.getDatetime());
		datum.getAmount();
		
		return convertView;
	}
	/**
	 * Holds the views of one row so that recycled rows skip findViewById.
	 */
	class viewHolder {
		LinearLayout dy_img;
		TextView tv2, tv3, tv4;
	}
}
