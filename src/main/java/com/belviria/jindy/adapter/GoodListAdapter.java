/*
 * Shows GoodListInfo products as goodlist_item rows with name, description, price, stock, sales
 * count and a formatted add time. Each row's thumbnail is loaded from AppConfig.SERVER_HOST plus
 * the product's thumb path. Rows are recycled through a ViewHolder kept in the view tag. The image
 * view is also tagged with the full image URL, so the asynchronous loader's callback can find the
 * row that still wants that image inside the ListView. update swaps in a new list and makes the
 * list redraw.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.Img_headUtil;
import com.leon.commons.util.TimeUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.info.GoodListInfo;
import com.belviria.jindy.util.log;

import java.util.List;

public class GoodListAdapter extends BaseAdapter {

	private Activity activity;

	private int itemWidth;

	private ListView listview;

	private LayoutInflater inflater;

	private ImgAsync_List imgAsync_List;

	private List<GoodListInfo> goodListInfos;

	public GoodListAdapter(List<GoodListInfo> goodsList, Activity activity,
			ListView listview) {

		this.goodListInfos = goodsList;
		this.listview = listview;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Full screen width in pixels; getView sizes each square thumbnail from a third of it.
		this.itemWidth = outMetrics.widthPixels;
		imgAsync_List = new ImgAsync_List();

	}

	@Override
	public int getCount() {
		// Reads the list without a null check, so the constructor and update must be given a
		// non-null list.
		return this.goodListInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return this.goodListInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.goodlist_item, null);
			holder.goodimage_iv = (ImageView) convertView
					.findViewById(R.id.goodimage_iv);
			holder.goodname_tv = (TextView) convertView
					.findViewById(R.id.goodname_tv);
			holder.gooddes_tv = (TextView) convertView
					.findViewById(R.id.gooddes_tv);
			holder.good_price_tv = (TextView) convertView
					.findViewById(R.id.good_price_tv);
			holder.sales_volume_tv = (TextView) convertView
					.findViewById(R.id.sales_number_tv);
			holder.stock_tv = (TextView) convertView.findViewById(R.id.stock_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GoodListInfo goodListInfo = this.goodListInfos.get(position);
		String newThumb = goodListInfo.getThumb();
		String oldThumb = (String) holder.goodimage_iv.getTag();
		// A row whose tag differs from the new thumb is reset to the placeholder, so a recycled
		// row does not keep showing the previous product's picture while the new one loads.
		if (!newThumb.equals(oldThumb)) {
			holder.goodimage_iv.setImageResource(R.drawable.default_image);

		}
		holder.goodimage_iv.setTag(newThumb);
		holder.goodname_tv.setText(goodListInfo.getName());
		holder.gooddes_tv.setText(goodListInfo.getDesc());
		holder.good_price_tv.setText(goodListInfo.getPrice());
		holder.stock_tv.setText(goodListInfo.getStock());
		// The add time must parse as a long, or Long.parseLong throws NumberFormatException and
		// the row fails to bind.
		holder.time_tv.setText(TimeUtil.getCaladener(Long.parseLong(goodListInfo
				.getAddtime())));
		holder.sales_volume_tv.setText("" + goodListInfo.getSale_count());
		// The final tag is the full image URL, the same string passed to loadDrawable, and it is
		// what findViewWithTag in the callback matches.
		holder.goodimage_iv.setTag(AppConfig.SERVER_HOST
				+ goodListInfo.getThumb());
		// 下载商品列表的图片
		 Bitmap cacheImage = imgAsync_List.loadDrawable(activity,
		 AppConfig.SERVER_HOST + goodListInfo.getThumb(),
		 new ImgAsync_List.ImageCallback_LW() {
		 @Override
		 public void imageLoaded(Bitmap imageDrawable,
		 String imageUrl) {
		 // By the time the image arrives the row may have been recycled for another product; the
		 // lookup finds only a view still tagged with this URL and returns null when none is, so
		 // the bitmap is dropped.
		 ImageView iv = (ImageView) listview
		 .findViewWithTag(imageUrl);
		 if ((iv != null) && (imageDrawable != null)) {
		 iv.setImageBitmap(imageDrawable);
		 }
		 }
		 }, null);
		
		 // A non-null return is shown at once; otherwise the placeholder is shown and the callback
		 // above is left to set the image.
		 if (cacheImage != null)
		 holder.goodimage_iv.setImageBitmap(cacheImage);
		 else
		 holder.goodimage_iv.setImageResource(R.drawable.default_image);

		RelativeLayout.LayoutParams par_ = (RelativeLayout.LayoutParams) holder.goodimage_iv
				.getLayoutParams();
		// Makes a square a third of the screen width less 20 pixels, so a width of 1080 gives 340
		// by 340; the cast requires the image's parent in goodlist_item to be a RelativeLayout.
		par_.width = itemWidth / 3 - 20;
		par_.height = itemWidth / 3 - 20;
		holder.goodimage_iv.setLayoutParams(par_);
		return convertView;

	}

	private void downloadeImage(String thumb, ImageView imageview) {
		// Logs the relative path and hands the full URL to Img_headUtil to load into the given
		// view.
		log.i("thum:" + thumb);
		Img_headUtil.load_img_head(this.activity, AppConfig.SERVER_HOST + thumb,
				imageview);
	}

	class ViewHolder {
		ImageView goodimage_iv;
		TextView goodname_tv;
		TextView gooddes_tv;
		TextView good_price_tv;
		TextView sales_volume_tv;
		TextView time_tv;
		TextView stock_tv;
	}

	public void update(List<GoodListInfo> goodsList) {
		// Replaces the backing list reference without copying it; notifyDataSetChanged then makes
		// the ListView call getCount and getView again.
		this.goodListInfos = goodsList;
		this.notifyDataSetChanged();

	}

}
