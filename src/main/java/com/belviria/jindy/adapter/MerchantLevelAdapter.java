/*
 * Turns an ArrayList of User_child_accountInfo into activity_merchant_level_item rows showing
 * name, account total, split and mobile number. Each new row's four text views are looked up once
 * and cached in a Holder set as the view tag, so recycled rows skip findViewById.
 */
package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.User_child_accountInfo;

import java.util.ArrayList;

//商务经理列表的适配器
public class MerchantLevelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<User_child_accountInfo> alist;
	
	public MerchantLevelAdapter(Context context, ArrayList<User_child_accountInfo> list) {
		inflater = LayoutInflater.from(context);
		this.alist = list;
	}
	
	@Override
	public int getCount() {
		// The constructor's list must be non-null, because its size is read directly.
		return alist.size();
	}

	@Override
	public Object getItem(int position) {
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if(convertView==null){
			holder=new Holder();
			convertView=inflater.inflate(R.layout.activity_merchant_level_item, null);
			holder.text_name=(TextView)convertView.findViewById(R.id.ml_text_name);
			holder.text_total=(TextView)convertView.findViewById(R.id.ml_text_total);
			holder.text_splitting=(TextView)convertView.findViewById(R.id.ml_text_splitting);
			holder.text_tel=(TextView)convertView.findViewById(R.id.ml_text_tel);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		
		User_child_accountInfo info=alist.get(position);
		holder.text_name.setText(info.getName());
		// Account and split values are appended after fixed labels, while name and mobile are
		// shown as they are.
		holder.text_total.setText("交易总额:"+info.getAccount());
		holder.text_splitting.setText("分润:"+info.getSplit());
		holder.text_tel.setText(info.getMobile());
		return convertView;
	}
	
	class Holder{
		//姓名，交易总额，分润比例，电话
		public TextView text_name;
		public TextView text_total;
		public TextView text_splitting;
		public TextView text_tel;
	}

}
