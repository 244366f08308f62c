/*
 * Shows a grid of titled images, one cell per record, with each image coming from ImgAsync_List.
 * The image is either returned at once or delivered later through a callback. Each cell's image
 * view is tagged with its URL so the callback can find, through findViewWithTag on the grid, the
 * cell still waiting for that URL. Once a bitmap is set, the view is resized to a fixed fraction
 * of the screen width. Holder keeps the looked-up views in the cell's tag so recycled cells skip
 * inflation and lookups.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.XCRoundRectImageView;
import com.belviria.jindy.info.Type_DataInfo_erweima;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 二维码列表---三种页面显示
 * 
 */
public class Erweima_type_threeAdapter extends BaseAdapter {

	private Display display;
	private Activity activity;
	private List<Type_DataInfo_erweima> mList;
	private ImgAsync_List mImgAsync_List;
	private GridView mGridView;

	private int numColumns = 2;
	private int item_width;

	public Erweima_type_threeAdapter(Activity act, GridView rg, List<Type_DataInfo_erweima> hotgoodsList) {

		display = act.getWindowManager().getDefaultDisplay();
		item_width = display.getWidth() / numColumns;

		this.mGridView = rg;
		this.activity = act;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {
		int a = 0;
		if (mList != null) {
			// Logs the list size on every call; the returned count is 0 when the list is null.
			log.e("****" + mList.size());
			a = mList.size();
		}
		return mList == null ? 0 : a;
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
			convertView = activity.getLayoutInflater().inflate(R.layout.erweimatypelist_three_x, null);

			h.textV_more = ((TextView) convertView.findViewById(R.id.TextV_typ_er));
			h.imageV_more = ((XCRoundRectImageView) convertView.findViewById(R.id.imageV_typ_er));

			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}
		final Type_DataInfo_erweima info_text = mList.get(position);

		h.textV_more.setText(info_text.getTitle());

		// The tag must be set before loadDrawable so the callback can match this view. A recycled
		// cell gets the new URL, so a late image for the old URL no longer finds it.
		h.imageV_more.setTag(info_text.getImg_url());
		Bitmap bitmap2 = mImgAsync_List.loadDrawable(activity, info_text.getImg_url(), new ImgAsync_List.ImageCallback_LW() {

			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				ImageView image_tag = (ImageView) mGridView.findViewWithTag(imageUrl);
				if (image_tag != null && imageDrawable != null) {
					image_tag.setImageBitmap(imageDrawable);

					BitmapDrawable bm = (BitmapDrawable) image_tag.getDrawable();
					Bitmap bitmap = bm.getBitmap();
					int a = bitmap.getHeight();
					int b = bitmap.getWidth();

					WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

					// Width is a third of the screen and height is 1.6 times that, then both are
					// trimmed. On a 1080-pixel-wide screen, 360 and 576.0 become params of 325 by
					// 521.
					int width = wm.getDefaultDisplay().getWidth() / 3;
					double height = width * 1.6;
					image_tag.setLayoutParams(new LinearLayout.LayoutParams(width - 35, (int) height - 55));
				}
			}
		}, null);
		// A non-null return means the image is available at once, and it gets the same sizing as
		// the callback path. A null return shows the placeholder until the callback fills the view
		// in.
		if (bitmap2 != null) {
			h.imageV_more.setImageBitmap(bitmap2);

			BitmapDrawable bm = (BitmapDrawable) h.imageV_more.getDrawable();
			Bitmap bitmap = bm.getBitmap();
			int a = bitmap.getHeight();
			int b = bitmap.getWidth();

			WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

			int width = wm.getDefaultDisplay().getWidth() / 3;
			double height = width * 1.6;
			h.imageV_more.setLayoutParams(new LinearLayout.LayoutParams(width - 35, (int) height - 55));
		} else {
			h.imageV_more.setImageResource(R.drawable.default_image);
		}

		return convertView;
	}

	protected void startActivity(Intent intent) {
	}

	public static String gettime(String time) {
		String re_time = null;
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Decimal seconds text times 1000 gives milliseconds, formatted in the default time zone;
		// non-numeric or null text throws.
		long l = Long.valueOf(time);
		re_time = sd.format(new Date(l * 1000));
		return re_time;
	}

	class Holder {
		private XCRoundRectImageView imageV_more;
		TextView textV_more;
	}

	public static Erweima_type_threeAdapter getAdapter() {

		Erweima_type_threeAdapter adapter = null;
		return adapter;
	}

}
