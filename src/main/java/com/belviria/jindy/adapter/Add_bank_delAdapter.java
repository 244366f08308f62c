/*
 * Binds a list of bank records to ListView rows, each showing the bank name and a card number
 * masked down to its last four characters. getView inflates a row only when no recycled view is
 * passed in. It caches the row's text views in a Holder stored as the view's tag and reuses both
 * on later calls. A static helper turns second-based timestamps into date text.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Xinyonlist_data_msInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Add_bank_delAdapter extends BaseAdapter {

	private Display display;
	private Activity activity;
	private List<Xinyonlist_data_msInfo> mList;
	private ImgAsync_List mImgAsync_List;
	private ListView listview;
	private int numColumns = 2;

	private int item_width;
	private String type_lei;

	public Add_bank_delAdapter(Activity act, ListView hotgoodsItemsOfView,
			List<Xinyonlist_data_msInfo> hotgoodsList, String type_lei) {
		display = act.getWindowManager().getDefaultDisplay();
		item_width = display.getWidth() / numColumns;
		this.listview = hotgoodsItemsOfView;
		this.activity = act;
		this.mList = hotgoodsList;
		this.type_lei = type_lei;
		mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView index mList directly, so they need
		// a non-null list.
		return mList == null ? 0 : mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder h;
		if (convertView == null) {
			h = new Holder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.addbankdellist, null);
			h.bank_name = ((TextView) convertView
					.findViewById(R.id.textV_bankname_x));
			h.bank_type = ((TextView) convertView
					.findViewById(R.id.textV_banktype_x));
			h.bank_num = ((TextView) convertView
					.findViewById(R.id.textV_banknum_x));
			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}
		Xinyonlist_data_msInfo info_text = mList.get(position);
		h.bank_name.setText(info_text.getBank_name());
		String bank_num_name = info_text.getBank_no();
		// Keeps the last four characters: "6222021234" yields "1234", shown as " **** **** ****
		// 1234". A bank_no that is null or shorter than four characters throws here.
		String shortphone = bank_num_name.substring((bank_num_name.length() - 4), bank_num_name.length());
		h.bank_num.setText(" **** **** **** "+shortphone);
		return convertView;
	}

	public static String gettime(String time) {
		String re_time = null;
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Expects decimal seconds since the epoch; times 1000 gives the milliseconds Date takes
		// ("60" becomes 60000). Non-numeric or null text throws NumberFormatException, and the
		// output uses the default time zone.
		long l = Long.valueOf(time);
		re_time = sd.format(new Date(l * 1000));
		return re_time;
	}

	class Holder {
		View bg;
		TextView bank_name, bank_type, bank_num;
		private ImageView imageView_logo, imageV_check;
	}
}
