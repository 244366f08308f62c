/*
 * Shows repayment bill rows with bank name, card holder, card digits, amount due, due day and bill
 * month, plus a bank logo loaded through ImgAsync_List. Rows are recycled through a Holder stored
 * as the row's tag. Each logo ImageView is tagged with its logo URL so the load callback can find
 * it in the ListView given to the constructor. update swaps in a new list and asks the ListView to
 * rebind.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Zdmsg_ListInfo;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZddelAdapter extends BaseAdapter {
	private Activity activity;
	private List<Zdmsg_ListInfo> mList;
	private int numColumns = 2;
	private Display display;
	private int item_width;
	
	private ListView mGridView;
	
	
	private ImgAsync_List mImgAsync_List;

	/**
	 * The ListView passed here must be the one hosting these rows, because the logo callback
	 * searches only it for the tagged view.
	 */
	public ZddelAdapter(Activity activity,ListView myGridView,List<Zdmsg_ListInfo> hotgoodsList) {
		display = activity.getWindowManager().getDefaultDisplay();
		item_width = display.getWidth() / numColumns;
		mGridView = myGridView;
		this.activity = activity;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}
	

	@Override
	public int getCount() {
		// A null list shows as empty, which also covers update being called with null.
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
					R.layout.zddellist, null);
			holder.textV_zd_bank =(TextView) convertView.findViewById(R.id.textv_zd_bank);
			holder.textV_zd_name = (TextView) convertView.findViewById(R.id.textv_zd_name);
			holder.textV_zd_no = (TextView) convertView.findViewById(R.id.textv_zd_no);
			holder.textV_zd_moey = (TextView) convertView.findViewById(R.id.textv_zd_money);
			holder.textV_zd_day = (TextView) convertView.findViewById(R.id.textv_zd_day);
			holder.textV_zd_month = (TextView) convertView.findViewById(R.id.textv_zd_month);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageV_zd_bank);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final Zdmsg_ListInfo info = mList.get(position);		
		holder.textV_zd_bank.setText(info.getKa_bankname());	
		holder.textV_zd_name.setText(info.getKa_name());
		
		holder.textV_zd_no.setText(info.getKa_four_num());
		
		holder.textV_zd_moey.setText("￥"+info.getRepay_money());//还款信息  应还金额
		
		holder.textV_zd_day.setText(info.getRepay_days()+"日");//还款信息  应还款日
		
		holder.textV_zd_month.setText(info.getBill_month());//还款信息   所属月份
		
		// Tagging with the logo URL lets a late callback skip rows that have since been recycled
		// to a different bank.
		holder.imageView.setTag(info.getBank_logo());
		// A non-null result is displayed immediately. On null, the default image shows until the
		// callback supplies the bitmap for this URL.
		Bitmap cachedImage = mImgAsync_List.loadDrawable(
				activity,info.getBank_logo(),
				new ImgAsync_List.ImageCallback_LW() {

					public void imageLoaded(Bitmap imageDrawable,
							String imageUrl) {
						ImageView image_tag = (ImageView) mGridView
								.findViewWithTag(imageUrl);
						// Nothing is changed if no visible view still carries this URL or the load
						// yielded no bitmap.
						if (image_tag != null && imageDrawable != null) {
							image_tag.setImageBitmap(imageDrawable);
						}

					}
				}, null);
		if (cachedImage != null) {
			holder.imageView.setImageBitmap(cachedImage);

		} else {
			holder.imageView.setImageResource(R.drawable.default_image);
		}
		return convertView;
	}

	protected void startActivity(Intent intent) {
		
	}
	
	class Holder{
		private ImageView imageView;
		TextView textV_zd_bank;//银行
		TextView textV_zd_name;//姓名
		TextView textV_zd_no;//卡号
		TextView textV_zd_moey;//应还金额
		TextView textV_zd_day;//应还款日
		TextView textV_zd_month;//所属月份
	}
	/**
	 * 
	 * @param mList 刷新数据
	 */
	public void update(List<Zdmsg_ListInfo> mList) {
		// The list reference is stored as given, not copied, so later changes the caller makes to
		// it appear on the next rebind.
		this.mList = mList;
		this.notifyDataSetChanged();
	}
	/**
	 * Seconds are multiplied by 1000 for Date, so "1600000000" is formatted as yyyy-MM-dd HH:mm in
	 * the default time zone; non-numeric input throws NumberFormatException.
	 */
	public static String gettime(String time) {
		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        long cc_time = Long.valueOf(time);
	        String re_time = simpleDateFormat.format(new Date(cc_time * 1000));
	        return re_time;
	}
}
