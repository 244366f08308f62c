/*
 * Binds Type_DataInfo_two entries to cells of the zhifutypelist_three_x layout in a GridView,
 * showing each entry's name and image. Images come from ImgAsync_List. A bitmap it returns at once
 * is set directly. Otherwise a default image is shown, and the later callback looks up the cell in
 * mGridView by its URL tag and sets the bitmap there.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Zhifu_type_threeAdapter  extends BaseAdapter{
	private List<Type_DataInfo_two> mList;
	private Activity activity;
	private int numColumns = 2;
	private int item_width;
	private Display display;
	private GridView mGridView;
	private ImgAsync_List mImgAsync_List;
	public Zhifu_type_threeAdapter(Activity activity, GridView gridView, List<Type_DataInfo_two> list) {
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
		// Logs on every count request, which the grid makes often during layout.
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
			view = activity.getLayoutInflater().inflate(R.layout.zhifutypelist_three_x, null);
			holder.textV_more = (TextView) view.findViewById(R.id.TextV_typ_x);
			holder.imageV_more = (ImageView)view.findViewById(R.id.imageV_typ_x);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		Type_DataInfo_two info = mList.get(position);
		holder.textV_more.setText(info.getName());
		// tag the image view with its URL so the async callback can find it
		holder.imageV_more.setTag(info.getImg());
		// A non-null return is used at once below; on null, the callback is the only way the image
		// reaches the cell.
		Bitmap cachedImage = mImgAsync_List.loadDrawable(activity,info.getImg(), new ImgAsync_List.ImageCallback_LW() {
			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				// The cell is looked up by URL, not held from this call, because by then the view
				// may have been recycled for another entry. If no view carries that URL any more,
				// the bitmap is dropped.
				ImageView image_tag = (ImageView) mGridView.findViewWithTag(imageUrl);
				// A null bitmap leaves whatever image the cell already shows, normally the
				// default.
				if (image_tag != null&&imageDrawable!=null) {
					image_tag.setImageBitmap(imageDrawable);
				}
			}
		}, null);
		if (cachedImage != null) {
			holder.imageV_more.setImageBitmap(cachedImage);
		} else {
			// Setting the default here also clears the previous picture from a recycled cell until
			// the new bitmap arrives.
			holder.imageV_more.setImageResource(R.drawable.default_image);
		}
		return view;
	}

	/**
	 * Converts epoch seconds to milliseconds and formats them in the default time zone, e.g. "0"
	 * in UTC gives "1970-01-01 00:00".
	 */
	public static String gettime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long cc_time = Long.valueOf(time);
		return format.format(new Date(cc_time * 1000L));// 秒

	}

	class Holder {
		TextView  textV_more;
		private ImageView imageV_more;
	}

	public static Zhifu_type_threeAdapter getAdapter() {
		return null;
	}

	protected void startActivity(Intent intent) {
		
	}
}
