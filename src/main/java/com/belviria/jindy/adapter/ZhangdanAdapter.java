/*
 * Shows transaction records, one row each, with a payment-method label and icon chosen from the
 * type code, the amount, the date and a success or failure label. Rows are recycled through a
 * Holder kept as the row's tag. Every value shown is set again on each bind, except the status
 * label, which is set only for known codes.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Zhangdan_twoMessage;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZhangdanAdapter extends BaseAdapter {
	private Activity activity;
	private List<Zhangdan_twoMessage> mList;
	private int numColumns = 2;
	private Display display;
	private int item_width;
	
	private MyGridView mGridView;
	
	
	private ImgAsync_List mImgAsync_List;

	public ZhangdanAdapter(Activity activity,MyGridView myGridView,List<Zhangdan_twoMessage> hotgoodsList) {
		display = activity.getWindowManager().getDefaultDisplay();
		item_width = display.getWidth() / numColumns;
		mGridView = myGridView;
		this.activity = activity;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}
	

	@Override
	public int getCount() {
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
		if (convertView == null) {
			holder = new Holder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.zhangdanlist, null);
			holder.textv_zd_zhifu = (TextView) convertView.findViewById(R.id.textv_zd_zhifu);
			holder.textv_zd_money = (TextView) convertView.findViewById(R.id.textv_zd_money);
			holder.textv_zd_time = (TextView) convertView.findViewById(R.id.textv_zd_time);
			holder.textv_zd_staic = (TextView) convertView.findViewById(R.id.textv_zd_staic);
			holder.imageV_zhifutype = (ImageView) convertView.findViewById(R.id.imageV_zd_type);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final Zhangdan_twoMessage info = mList.get(position);

		//type   支付方式(0:移动支付,1:支付宝支付,2:微信支付)
		String type_ =info.getType();
		// type must be non-null for equals. Any code other than "1" or "2" falls back to the same
		// label and icon as "0", so each row always gets a method shown.
		if (type_.equals("0")) {
			holder.textv_zd_zhifu.setText("移动支付");
			holder.imageV_zhifutype.setImageResource(R.drawable.yinlian);	
			
		}else if(type_.equals("1")){
			holder.textv_zd_zhifu.setText("支付宝支付");
			holder.imageV_zhifutype.setImageResource(R.drawable.zhifubao);	
		}else if(type_.equals("2")){
			holder.textv_zd_zhifu.setText("微信支付");
			holder.imageV_zhifutype.setImageResource(R.drawable.weixin_js);	
		}else {
			holder.textv_zd_zhifu.setText("移动支付");
			holder.imageV_zhifutype.setImageResource(R.drawable.yinlian);	
		}
		
		//status  交易状态(1:成功,-1:失败) 再定是 0 失败  交易状态
		//status String
		if(info.getMoney()==null || info.getMoney().equals("0")){
			holder.textv_zd_money.setText("￥0");
		}else {
			holder.textv_zd_money.setText("￥"+info.getMoney());
		}
		// addtime must be a numeric seconds string; it is shown as a date without the time.
		holder.textv_zd_time.setText(gettime(info.getAddtime()));
		String static_info = info.getStatus();
		// status must be non-null. "-1" and "0" both map to the failure label; any other value
		// sets nothing, so a recycled row keeps the status text of its previous item.
		if (static_info.equals("1")) {
			holder.textv_zd_staic.setText("交易成功");
		} else if (static_info.equals("-1")) {
			holder.textv_zd_staic.setText("交易失败");
		}else if (static_info.equals("0")) {
			holder.textv_zd_staic.setText("交易失败");
		}
		
		
        

	return convertView;
	}

	class Holder{
		private ImageView imageView;
		private ImageView imageV_zhifutype;
		TextView textv_zd_zhifu;
		TextView textv_zd_staic;
		TextView textv_zd_money;
		TextView textv_zd_time;
	}
	
	/**
	 * 
	 * 时间戳转String
	 * 
	 * */
	public static String gettime(String time) {
		 // Seconds are multiplied by 1000 for Date, so "1600000000" is shown as yyyy-MM-dd in the
		 // default time zone; non-numeric input throws NumberFormatException.
		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        long cc_time = Long.valueOf(time);
	        String re_time = simpleDateFormat.format(new Date(cc_time * 1000));
	        return re_time;
	}

}
