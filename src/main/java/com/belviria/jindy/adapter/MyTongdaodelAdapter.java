/*
 * Fills tongdaodellist rows from MyTongdaomsg_ListInfo records, showing the name, the rate with a
 * percent sign, a per-transaction charge, single and daily limits, and a logo loaded by
 * Img_headUtil.load_img_head_top. New rows cache their five text views and logo view in a Holder
 * set as the view tag, which recycled rows read back. The static gettime helper formats a seconds
 * timestamp and takes no part in binding.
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
import com.leon.commons.imgutil.Img_headUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.info.MyTongdaomsg_ListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 列表，通道详情列表的加载
 * 
 */
public class MyTongdaodelAdapter extends BaseAdapter {
	private List<MyTongdaomsg_ListInfo> pay_type;
	private ImgAsync_List mImgAsync_List;
	private Activity activity;
	private int numColumns = 2;
	private Display display;
	private ListView listview;
	private String type_lei;
	private int item_width;

	public MyTongdaodelAdapter(Activity activity, ListView listview,
			List<MyTongdaomsg_ListInfo> pay_type) {
		display = activity.getWindowManager().getDefaultDisplay();
		// Half the default display width, since numColumns is 2; 720 pixels gives 360.
		item_width = display.getWidth() / numColumns;
		this.listview = listview;
		this.activity = activity;
		this.pay_type = pay_type;
		mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {

		// A null list is treated as empty, so no rows are requested.
		return pay_type == null ? 0 : pay_type.size();
	}

	@Override
	public Object getItem(int position) {

		return pay_type.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			holder = new Holder();

			convertView = activity.getLayoutInflater().inflate(
					R.layout.tongdaodellist, null);

			holder.textV_td_name = (TextView) convertView
					.findViewById(R.id.textV_zf_title);
			holder.textV_zf_feilv = (TextView) convertView
					.findViewById(R.id.textV_zf_feilv);
			holder.textV_zf_jiesuan = (TextView) convertView
					.findViewById(R.id.textVi_zf_jiesuan);
			holder.textV_danbi = (TextView) convertView
					.findViewById(R.id.textV_zf_bi);
			holder.textV_day = (TextView) convertView
					.findViewById(R.id.textV_zf_day);

			holder.imageView_logo = (ImageView) convertView
					.findViewById(R.id.img_logo);
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();

		}

		MyTongdaomsg_ListInfo bean = pay_type.get(position);
		// Each value is appended to a fixed label or unit string, so a rate of "0.6" shows as
		// "0.6%" and a max of "5000" as "单笔:5000元".
		holder.textV_zf_feilv.setText(bean.getRate() + "%");
		holder.textV_zf_jiesuan.setText(bean.getCash() + " 元/笔");
		holder.textV_td_name.setText(bean.getName());
		holder.textV_danbi.setText("单笔:" + bean.getMax() + "元");
		holder.textV_day.setText("当日:" + bean.getDay_max() + "元");

		// The logo view is tagged with the logo address before the load call, tying the view to
		// the image it should now show.
		holder.imageView_logo.setTag(bean.getLogo());

		Img_headUtil.load_img_head_top(activity, bean.getLogo(),
				holder.imageView_logo);

		return convertView;
	}

	protected void startActivity(Intent intent) {

	}

	class Holder {
		public Holder() {
		}

		View bg;

		TextView textV_zf_jiesuan;
		TextView textV_zf_feilv;
		TextView textV_td_name;
		TextView textV_danbi;
		TextView textV_day;
		private ImageView imageView_logo;

	};

	public static String gettime(String time) {
		// 定义格式，不显示毫秒
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		// Reads the string as seconds and multiplies by 1000 for Date, so "60" formats as
		// 1970-01-01 00:01 in a UTC default time zone; a non-numeric string throws
		// NumberFormatException.
		long cc_time = Long.valueOf(time);

		Date date = new Date(cc_time * 1000);

		return df.format(date);
	}
}
