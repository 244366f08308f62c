/*
 * Shows AddressListDatum records as adr_list rows and sends taps on each row's controls to one
 * CallBack. getView reuses a recycled row through the viewHolder kept in its tag, then writes the
 * recipient, phone and joined address. It styles tv4 either as the default marker or as a
 * set-default action, depending on getIsDefault. Five views per row carry the row position as
 * their tag and share this adapter as their click listener, so a callback can tell the row from
 * the tag and the control from the view id.
 */
package com.belviria.jindy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviria.jindy.newutil.AddressListDatum;
import com.belviria.jindy.util.DialogUtil;

import java.util.List;

public class AdressAdapter extends BaseAdapter implements View.OnClickListener{
	private List<AddressListDatum> data;
	private Context context;
	private DialogUtil loadDialogUtil;
	private AdressAdapter.CallBack mCallBack;
	/**
	 * Gets the tapped view itself; the row position is the Integer in its tag.
	 */
	public interface CallBack {
		public void click(View v);
	}

	public AdressAdapter(Context context, List<AddressListDatum> data,
			AdressAdapter.CallBack callBack) {
		this.context = context;
		this.data = data;
		this.mCallBack = callBack;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is stored as the row's tag on first inflation, so recycled rows skip the
		// findViewById lookups.
		final viewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adr_list, null);		
			vHolder = new viewHolder();
			
			vHolder.tv1 = (TextView) convertView.findViewById(R.id.textView1);
			vHolder.tv2 = (TextView) convertView.findViewById(R.id.textView2);
			vHolder.tv3 = (TextView) convertView.findViewById(R.id.textView3);
			vHolder.tv4 = (TextView) convertView.findViewById(R.id.textView4);
			vHolder.tv5 = (TextView) convertView.findViewById(R.id.textView5);
			vHolder.tv6 = (TextView) convertView.findViewById(R.id.textView6);
			vHolder.ll1=(LinearLayout)convertView.findViewById(R.id.LinearLayout1);
			vHolder.v1=convertView.findViewById(R.id.view1);
			
			convertView.setTag(vHolder);
		} else {
			vHolder = (viewHolder) convertView.getTag();
		}
		
		//开始数据显示
		
		AddressListDatum addressListDatum=data.get(position);
		vHolder.tv1.setText("" + addressListDatum.getName());//收件人
		vHolder.tv3.setText(""+addressListDatum.getMobile());//手机
		// Province, city, area and street are joined with no separator.
		vHolder.tv2.setText(addressListDatum.getProvinceName()+addressListDatum.getCityName()+addressListDatum.getAreaName()+addressListDatum.getAddress());	//地址详情
		//设置为默认的
		if(addressListDatum.getIsDefault().equals("1")){
			// Reached only when getIsDefault is exactly "1"; any other value gets the black "设为默认"
			// style.
			Drawable nav_up=context.getResources().getDrawable(R.drawable.morenhong);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first.
			nav_up.setBounds(0,0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			vHolder.tv4.setCompoundDrawables(nav_up, null, null, null);
			vHolder.tv4.setTextColor(context.getResources().getColor(R.color.red_d81));
		    vHolder.tv4.setText("默认地址");
		}else{
			Drawable nav_up=context.getResources().getDrawable(R.drawable.morenhei);
			nav_up.setBounds(0,0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			vHolder.tv4.setCompoundDrawables(nav_up, null, null, null);
			vHolder.tv4.setTextColor(context.getResources().getColor(R.color.black_33));
		   vHolder.tv4.setText("设为默认");
		}
		// Listeners and tags are set on every bind rather than only at inflation. A recycled row
		// must report its new position, not the one it was first built for.
		vHolder.tv4.setOnClickListener(this);
		vHolder.tv5.setOnClickListener(this);
		vHolder.tv6.setOnClickListener(this);
		vHolder.ll1.setOnClickListener(this);
		vHolder.v1.setOnClickListener(this);
		
		vHolder.tv4.setTag(position);
		vHolder.tv5.setTag(position);
		vHolder.tv6.setTag(position);
		vHolder.ll1.setTag(position);
		vHolder.v1.setTag(position);

		return convertView;
	
		
	}

	@Override
	public void onClick(View v) {		
		// Every tagged view in every row ends here, so the callback must branch on the view's id.
		mCallBack.click(v);
	}
	class viewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;		
		View v1;
		LinearLayout ll1;
	}
}
