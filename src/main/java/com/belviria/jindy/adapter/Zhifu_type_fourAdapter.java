/*
 * Binds Type_DataInfo_two entries to rows of the item_desk_new_list layout, recycling row views
 * through a Holder kept in each view's tag. Each row shows the entry's name, an optional count
 * line taken from its has value, and its image loaded by Glide from the img value.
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

import com.bumptech.glide.Glide;
import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Zhifu_type_fourAdapter  extends BaseAdapter{
	private List<Type_DataInfo_two> mList;
	private Activity activity;
	private int numColumns = 2;
	private int item_width;
	private Display display;
	private ListView mGridView;
	private ImgAsync_List mImgAsync_List;
	public Zhifu_type_fourAdapter(Activity activity, ListView gridView, List<Type_DataInfo_two> list) {
		display = activity.getWindowManager().getDefaultDisplay();
		// Integer division by numColumns (2), so a 1080-pixel display gives 540.
		item_width = display.getWidth() / numColumns;
		this.mGridView = gridView;
		this.activity = activity;
		this.mList = list;
		this.mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		// Runs every time the adapter view asks for the count, which happens often during layout,
		// so this line logs repeatedly.
		log.e("****" + mList.size());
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
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		// Inflate and look up the child views only when no recycled view is given; otherwise reuse
		// the Holder from the tag.
		if (view == null) {
			holder = new Holder();
			view = activity.getLayoutInflater().inflate(R.layout.item_desk_new_list, null);
			holder.textV_more = (TextView) view.findViewById(R.id.TextV_typ_x);
			holder.textV_number =(TextView) view.findViewById(R.id.textV_typ_n);
			holder.imageV_more = (ImageView)view.findViewById(R.id.imageV_typ_x);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		Type_DataInfo_two info = mList.get(position);
		holder.textV_more.setText(info.getName());
		// The count line is shown only when has is neither empty nor "0"; for "3" it reads with
		// the number 3. INVISIBLE keeps the line's space, so rows stay the same height either way.
		if(!info.getHas().equals("")&&!info.getHas().equals("0"))
		{
			holder.textV_number.setText("进入可选"+info.getHas()+"条通道");
			holder.textV_number.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.textV_number.setVisibility(View. INVISIBLE);
		}
		// Glide ties the request to the activity's lifecycle and shows default_image while loading
		// and on failure. dontAnimate skips the fade, and calling into() on a recycled ImageView
		// replaces any request still pending for it.
		Glide.with(activity).load(info.getImg()).placeholder(R.drawable.default_image)
		.error(R.drawable.default_image).dontAnimate().into((holder.imageV_more));
		return view;
	}

	/**
	 * Converts epoch seconds to milliseconds and formats them in the default time zone with a
	 * single space, e.g. "0" in UTC gives "1970-01-01 00:00".
	 */
	public static String gettime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long cc_time = Long.valueOf(time);
		return format.format(new Date(cc_time * 1000L));// 秒

	}

	class Holder {
		TextView  textV_more,textV_number;
		private ImageView imageV_more;
	}

	public static Zhifu_type_fourAdapter getAdapter() {
		return null;
	}

	protected void startActivity(Intent intent) {
		
	}
}
