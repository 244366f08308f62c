/*
 * Binds a list of news entries to rows inflated from the xinwenlistlist layout, filling title,
 * view count, time and short description, and loading each cover picture through ImgAsync_List.
 * getView reuses recycled rows through the Holder kept as the row's tag. Each cover ImageView is
 * tagged with its picture URL, so the load callback can find the matching view by searching the
 * grid passed to the constructor. That grid must therefore be the one showing these rows.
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
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Xinwen_lei_msgInfo_to;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Xinwen_twoAdapter extends BaseAdapter {
	private Activity activity;
	private List<Xinwen_lei_msgInfo_to> mList;
	private int numColumns = 2;
	private Display display;
	private int item_width;
	
	private MyGridView mGridView;
	
	
	private ImgAsync_List mImgAsync_List;

	public Xinwen_twoAdapter(Activity activity,MyGridView myGridView,List<Xinwen_lei_msgInfo_to> hotgoodsList) {
		display = activity.getWindowManager().getDefaultDisplay();
		// The screen width is split across numColumns, so a 1080-pixel-wide display gives an
		// item_width of 540.
		item_width = display.getWidth() / numColumns;
		mGridView = myGridView;
		this.activity = activity;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}
	

	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be built before data arrives; getItem
		// and getView index mList directly and rely on the list view asking only for positions
		// below this count.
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
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once; otherwise the Holder stored by setTag is reused.
		if (convertView == null) {
			holder = new Holder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.xinwenlistlist, null);
			holder.lay_xinwen_one = convertView.findViewById(R.id.lay_xinwen_one);
			holder.imageView_two =(ImageView) convertView.findViewById(R.id.imageV_two);
			holder.textV_xw_title = (TextView) convertView.findViewById(R.id.textV_xw_title);
			holder.textV_xw_yuedu = (TextView) convertView.findViewById(R.id.textV_yueduliang);
			holder.textV_xw_time = (TextView) convertView.findViewById(R.id.textV_xw_time);
			holder.imageV_xw = (ImageView) convertView.findViewById(R.id.imageV_xw);
			holder.textV_xw_ms = (TextView) convertView.findViewById(R.id.textV_ms);
		
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final Xinwen_lei_msgInfo_to info = mList.get(position);		
		// The second image view is hidden on every bind, so no row in this adapter ever shows it.
		holder.imageView_two.setVisibility(View.GONE);
		holder.textV_xw_title.setText(info.getPosts_title());
		holder.textV_xw_yuedu.setText("浏览量："+info.getViewNum()+" 次");
		holder.textV_xw_time.setText(info.getAddtime());
		holder.textV_xw_ms.setText(info.getShort_description());
		// The URL tag ties this ImageView to the picture it should show. When the row is recycled
		// for another item the tag changes, so a late callback for the old URL no longer finds
		// this view.
		holder.imageV_xw.setTag(info.getCovers_picture());
		// A non-null return is shown at once. On null, the default image stays until the callback
		// receives the bitmap for this URL.
		Bitmap cachedImage2 = mImgAsync_List.loadDrawable(
				activity,info.getCovers_picture(),
				new ImgAsync_List.ImageCallback_LW() {

					public void imageLoaded(Bitmap imageDrawable,
							String imageUrl) {
						ImageView image_tag = (ImageView) mGridView
								.findViewWithTag(imageUrl);
						// The view may have been recycled to another URL, or the load may have
						// produced no bitmap; either case leaves the current image in place.
						if (image_tag != null && imageDrawable != null) {
							image_tag.setImageBitmap(imageDrawable);
						}

					}
				}, null);
		if (cachedImage2 != null) {
			holder.imageV_xw.setImageBitmap(cachedImage2);

		} else {
			holder.imageV_xw.setImageResource(R.drawable.default_image);
		}
		return convertView;
	}

	protected void startActivity(Intent intent) {
		
	}
	
	class Holder{
		private View lay_xinwen_one;
		private ImageView imageView_two;
		TextView textV_xw_title;
		TextView textV_xw_yuedu;
		TextView textV_xw_ms;
		TextView textV_xw_time;
		private ImageView imageV_xw;
	}
	/**
	 * The input is read as seconds and multiplied by 1000 for Date, so "1600000000" becomes
	 * 1600000000000 ms, formatted as yyyy-MM-dd HH:mm in the device's default time zone;
	 * non-numeric input throws NumberFormatException.
	 */
	public static String gettime(String time) {
		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        long cc_time = Long.valueOf(time);
	        String re_time = simpleDateFormat.format(new Date(cc_time * 1000));
	        return re_time;
	}

	public static Xinwen_twoAdapter getAdapter() {
		return null;
	}

	
}
