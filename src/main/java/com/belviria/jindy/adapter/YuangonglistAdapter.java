/*
 * Shows one row per registered member with name, registration date, status label, a shared title
 * and mobile number. Tapping either the number or the phone icon starts an ACTION_CALL intent for
 * that member. Rows are recycled through a Holder kept as the row's tag. The title and one of the
 * call launches read static fields of YuangonglistlActivity, so that activity must have set them
 * before rows are bound.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.YuangonglistlActivity;
import com.belviria.jindy.info.Getmesg_yuangong_list_Info;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YuangonglistAdapter extends BaseAdapter {
	private Activity activity;
	private List<Getmesg_yuangong_list_Info> mList;
	private int numColumns = 2;
	private Display display;
	private int item_width;
	
	private MyGridView mGridView;
	
	
	private ImgAsync_List mImgAsync_List;

	public YuangonglistAdapter(Activity activity,MyGridView myGridView,List<Getmesg_yuangong_list_Info> hotgoodsList) {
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
					R.layout.yuangonglist, null);
			holder.textv_sr_name = (TextView) convertView.findViewById(R.id.textV_yg_num);
			holder.textv_yg_dj = (TextView) convertView.findViewById(R.id.textv_yg_dj);
			holder.textv_sr_phone = (TextView) convertView.findViewById(R.id.textV_yg_phone);
			holder.textV_yg_zt = (TextView) convertView.findViewById(R.id.textV_yg_zt);
			holder.textv_sr_time = (TextView) convertView.findViewById(R.id.textV_yg_time);
			holder.imageV_tel = (ImageView) convertView.findViewById(R.id.imageV_phone);
		
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final Getmesg_yuangong_list_Info info = mList.get(position);
		
		// A null or empty name shows the unknown placeholder instead of a blank cell.
		if (info.getName()==null || info.getName().length()==0) {
			holder.textv_sr_name.setText("未知");
		}else {
			holder.textv_sr_name.setText(info.getName());
		}
		
		// addtime must be a numeric seconds string; gettime turns it into a date only.
		holder.textv_sr_time.setText("注册时间： "+gettime(info.getAddtime()));
		//status 用户注册状态
				//3:待审核 1:已开通  2:资料未完善  4:注册失败  -1:冻结
		String status=info.getStatus();
		if(status.equals("3")){
			holder.textV_yg_zt.setText("待审核");
		} else if (status.equals("1")) {
			holder.textV_yg_zt.setText("已开通");
		}else if (status.equals("2")) {
			holder.textV_yg_zt.setText("资料未完善");
		}else if (status.equals("4")) {
			holder.textV_yg_zt.setText("注册失败");
		}else if (status.equals("-1")) {
			holder.textV_yg_zt.setText("冻结");
		}
		
		// Every row shows the same text, read from a static field of the activity rather than from
		// the item.
		holder.textv_yg_dj.setText(YuangonglistlActivity.stringTitle);
		holder.textv_sr_phone.setText(info.getMobile());
		// info is final, so each listener captures this row's item. Listeners are set again on
		// every bind, so a recycled row dials its current number, not the previous one.
		holder.textv_sr_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
		        // ACTION_CALL places the call without a dialer confirmation, which Android allows
		        // only when the app holds the CALL_PHONE permission.
		        intent.setAction(Intent.ACTION_CALL);
		        intent.setData(Uri.parse("tel:"+info.getMobile().toString()));
		        // The number's click launches through the activity's static reference, while the
		        // icon's click below uses the activity passed to the constructor.
		        YuangonglistlActivity.yuangongactivity.startActivity(intent);
		        //直接拨打电话
		        
			}
		});
		holder.imageV_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
		        intent.setAction(Intent.ACTION_CALL);
		        intent.setData(Uri.parse("tel:"+info.getMobile().toString()));
		        activity.startActivity(intent);
		        //直接拨打电话
		        
			}
		});
        

	return convertView;
	}

	class Holder{
		private ImageView imageView;
		private ImageView imageV_tel;
		TextView textv_sr_name;
		TextView textV_yg_zt;
		TextView textv_yg_dj;
		TextView textv_sr_money;
		TextView textv_sr_time;
		TextView textv_sr_phone;
	}
	
	/**
	 * 
	 * 时间戳转String
	 * 
	 * */
	public static String gettime(String time) {
		 // The format is date only, so "1600000000" seconds becomes 1600000000000 ms and is shown
		 // as yyyy-MM-dd in the default time zone; non-numeric input throws NumberFormatException.
		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        long cc_time = Long.valueOf(time);
	        String re_time = simpleDateFormat.format(new Date(cc_time * 1000));
	        return re_time;
	}


}
