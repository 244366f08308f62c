/*
 * Binds repayment-plan entries to zd_anpaidellist rows. Each row shows the period number with a
 * period suffix, the amount with a currency suffix, the payment day text, and a paid or unpaid
 * label. Rows are recycled by storing a Holder as the row's tag and reading it back on reuse.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Zdmsg_anpai_ListInfo;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Zddel_anpaiAdapter extends BaseAdapter {
	private Activity activity;
	private List<Zdmsg_anpai_ListInfo> mList;
	private int numColumns = 2;
	private Display display;
	private int item_width;
	
	private ListView mGridView;
	
	
	private ImgAsync_List mImgAsync_List;
/**
 * 还款安排
 * @param activity
 * @param myGridView
 * @param hotgoodsList
 */
	public Zddel_anpaiAdapter(Activity activity,ListView myGridView,List<Zdmsg_anpai_ListInfo> hotgoodsList) {
		display = activity.getWindowManager().getDefaultDisplay();
		// The screen width is divided by numColumns, so a 720-pixel display gives 360.
		item_width = display.getWidth() / numColumns;
		mGridView = myGridView;
		this.activity = activity;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}
	

	@Override
	public int getCount() {
		// A null list is reported as zero rows, so getView is not asked for any position.
		if (mList == null) {
			return 0;
		}
		log.e("****"+mList.size());
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Views are looked up only when a new row is inflated; recycled rows reuse the Holder kept
		// in their tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.zd_anpaidellist, null);
			holder.textV_zd_qi =(TextView) convertView.findViewById(R.id.textV_zd_qi);//期数
			holder.textV_zd_money = (TextView) convertView.findViewById(R.id.textV_zd_money);//金额
			holder.textV_zd_time = (TextView) convertView.findViewById(R.id.textV_zd_time);//时间
			holder.textV_zd_static = (TextView) convertView.findViewById(R.id.textV_static);//还款状态
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final Zdmsg_anpai_ListInfo info = mList.get(position);		
		holder.textV_zd_qi.setText(info.getPeriods()+"期");	
		holder.textV_zd_money.setText(info.getPlay_money()+"元");
		
		holder.textV_zd_time.setText(info.getPlay_money_day());
		
		// status must be non-null for equals. Only "0" shows the unpaid label; every other value,
		// including an empty string, shows paid.
		String static_=info.getStatus();//0 未还款  1 已还款
		if(static_.equals("0")){
			holder.textV_zd_static.setText("未还款");
		}else{
			holder.textV_zd_static.setText("已还款");
		}
		
		
		
		return convertView;
	}

	protected void startActivity(Intent intent) {
		
	}
	
	class Holder{
		private ImageView imageView;
		TextView textV_zd_qi;//期数
		TextView textV_zd_money;//金额
		TextView textV_zd_time;//时间
		TextView textV_zd_static;//还款状态
	}

	/**
	 * The value is read as seconds, so "1600000000" becomes 1600000000000 ms and is shown as
	 * yyyy-MM-dd HH:mm; non-numeric input throws NumberFormatException.
	 */
	public static String gettime(String time) {
		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        long cc_time = Long.valueOf(time);
	        String re_time = simpleDateFormat.format(new Date(cc_time * 1000));
	        return re_time;
	}
}
