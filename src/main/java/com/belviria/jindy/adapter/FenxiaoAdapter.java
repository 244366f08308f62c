/*
 * Binds a list of Fenxiao_ListInfo records into rows of the fenxiaolist layout, one row per
 * record. getView inflates a row only when no recycled view is offered, and caches the row's text
 * views in a Holder stored as the view tag. It then maps the record's user type code and status
 * code to fixed labels and copies the name, phone and grade name as they are. The static gettime
 * helper turns a seconds-since-epoch string into date text and takes no part in row binding.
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
import com.belviria.jindy.info.Fenxiao_ListInfo;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 分销列表
 *
 */
public class FenxiaoAdapter extends BaseAdapter {
	private List<Fenxiao_ListInfo> mList;
	private ImgAsync_List mImgAsync_List;
	private Activity activity;
	private int numColumns = 2;
	private Display display;
	private MyGridView mGridView;
	private int item_width;

	public FenxiaoAdapter(Activity activity, MyGridView myGridView,
			List<Fenxiao_ListInfo> hotgoodsList) {
		display = activity.getWindowManager().getDefaultDisplay();
		// Splits the default display width across numColumns, so a 1080-pixel-wide screen gives
		// 540.
		item_width = display.getWidth() / numColumns;
		this.mGridView = myGridView;
		this.activity = activity;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can exist before data arrives; otherwise
		// the size is logged on every call.
		int s = 0;
		if (mList == null) {
			s = 0;
		} else {
			log.e("****" + mList.size());
			s = mList.size();
		}

		return s;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Only a fresh row is inflated and searched by id; a recycled row gets the same views back
		// from its tag.
		if (convertView == null) {
			holder = new Holder();

			convertView = activity.getLayoutInflater().inflate(
					R.layout.fenxiaolist, null);
			holder.textv_name=(TextView)convertView.findViewById(R.id.textV_fen_name);
			holder.textv_phone= (TextView)convertView.findViewById(R.id.textV_fen_phone);
			holder.textv_dengji=(TextView)convertView.findViewById(R.id.textv_fen_dengji);
			holder.textv_huiyuan=(TextView)convertView.findViewById(R.id.textv_yonhu_dengji);
			holder.textv_yongjin=(TextView)convertView.findViewById(R.id.textv_fen_yonjin);
			

			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}

		Fenxiao_ListInfo bean = mList.get(position);
		log.e("!!!!!!!!!"+mList.size());
	   // Codes "1" to "3" each pick their own label, and any other value falls back to the label
	   // used for "1"; a null type throws NullPointerException because equals is called on it.
	   String	gradename=bean.getUser_type();
		if (gradename.equals("1")) {
			holder.textv_huiyuan.setText("会员");
			
		}else if (gradename.equals("2")) {
			holder.textv_huiyuan.setText("分销商");
			
		}else if (gradename.equals("3")) {
			holder.textv_huiyuan.setText("代理商");
			
		}else {
			holder.textv_huiyuan.setText("会员");
		}
		   // Status codes "1" to "4" pick four labels for textv_yongjin, and any other value shows
		   // the label used for "1".
		   String status=bean.getStatus();
		   if (status.equals("1")) {
			   holder.textv_yongjin.setText("正常");
				
			}else if (status.equals("2")) {
				holder.textv_yongjin.setText("冻结");
				
			}else if (status.equals("3")) {
				holder.textv_yongjin.setText("封号");
				
			}else if (status.equals("4")) {
				holder.textv_yongjin.setText("异常");
			} else {
				holder.textv_yongjin.setText("正常");
			}

			
		holder.textv_name.setText(bean.getTruename());
		holder.textv_phone.setText(bean.getTel());
		holder.textv_dengji.setText(bean.getGradename());		

		return convertView;
	}

	public static String gettime(String time) {
		// 定义格式，不显示毫秒
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		// The string is read as whole seconds and multiplied by 1000 to get Date's milliseconds,
		// so "86400" becomes 86400000 and formats as 1970-01-02 in a UTC default time zone; a
		// non-numeric string throws NumberFormatException.
		long cc_time = Long.valueOf(time);

		Date date = new Date(cc_time * 1000);

		return df.format(date);
	}

	class Holder {
		TextView textv_name;		
		TextView textv_phone;
		TextView textv_dengji;
		TextView textv_huiyuan;
		TextView textv_yongjin;

		private ImageView imageView;

	};
}
