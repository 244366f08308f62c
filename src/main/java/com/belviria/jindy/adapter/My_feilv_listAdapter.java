/*
 * Uses the same row layout and binding as MyTongdaodelAdapter, but for an ArrayList of
 * Get_dj_list_payeInfo. Each record's name, rate, per-transaction charge, single and daily limits
 * and logo fill a tongdaodellist row. Rows are created once with their views cached in a Holder
 * tag and reused on recycle. gettime is a separate static helper that turns a seconds string into
 * "yyyy-MM-dd HH:mm" text.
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
import com.belviria.jindy.info.Get_dj_list_payeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 列表，通道详情列表的加载
 * 
 */
public class My_feilv_listAdapter extends BaseAdapter {
	private ArrayList<Get_dj_list_payeInfo> pay_type_list;
	private ImgAsync_List mImgAsync_List;
	private Activity activity;
	private int numColumns = 2;
	private Display display;
	private ListView listview;
	private int item_width;

	public My_feilv_listAdapter(Activity activity, ListView listview,
			ArrayList<Get_dj_list_payeInfo> pay_type_list) {
		display = activity.getWindowManager().getDefaultDisplay();
		// Half the display width because numColumns is 2, so 1080 pixels gives 540.
		item_width = display.getWidth() / numColumns;
		this.listview = listview;
		this.activity = activity;
		this.pay_type_list = pay_type_list;
		mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {

		// A null list yields zero rows instead of throwing.
		return pay_type_list == null ? 0 : pay_type_list.size();
	}

	@Override
	public Object getItem(int position) {

		return pay_type_list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// The looked-up ids must exist in tongdaodellist, or findViewById returns null and the
		// later setText calls throw.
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

		Get_dj_list_payeInfo bean = pay_type_list.get(position);
		// Rate and charge are shown with fixed suffixes, so a rate of "0.55" reads "0.55%" and the
		// charge gets " 元/笔" appended.
		holder.textV_zf_feilv.setText(bean.getRate() + "%");
		holder.textV_zf_jiesuan.setText(bean.getCash() + " 元/笔");
		holder.textV_td_name.setText(bean.getName());
		holder.textV_danbi.setText("单笔:" + bean.getMax() + "元");
		holder.textV_day.setText("当日:" + bean.getDay_max() + "元");

		// Tags the logo view with its address before loading, linking the view to the image it
		// should show after recycling.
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

		TextView textV_zf_jiesuan;// 每笔结算费用
		TextView textV_zf_feilv;// 通道费率
		TextView textV_td_name;// 通道名称
		TextView textV_danbi;// 单笔限额
		TextView textV_day;// 当日限额
		private ImageView imageView_logo;// 通道logo
	};

	public static String gettime(String time) {
		// 定义格式，不显示毫秒
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		// The string counts seconds and is scaled by 1000 for Date, so "3600" formats as
		// 1970-01-01 01:00 in a UTC default time zone; non-numeric input throws
		// NumberFormatException.
		long cc_time = Long.valueOf(time);

		Date date = new Date(cc_time * 1000);

		return df.format(date);
	}
}
