/*
 * Fills a grid with one cell per Fenrunmsg_ListInfo record, showing name, phone, amount, level
 * name, formatted time and an avatar, plus a dial button. Unlike the other record adapters, it
 * sets no type label. Views found once per inflated cell are kept in a Holder in the cell's tag.
 * The avatar view is tagged with its image URL so the asynchronous loader's callback can find it
 * on the grid. Calls go out through the static FenrundelActivity.fractivity reference.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.FenrundelActivity;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Fenrunmsg_ListInfo;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Fenrundel_gudingAdapter extends BaseAdapter {

	private Display display;
	private Activity activity;
	private List<Fenrunmsg_ListInfo> mList;
	private ImgAsync_List mImgAsync_List;
	private MyGridView mGridView;
	private int numColumns = 2;

	private int item_width;

	public Fenrundel_gudingAdapter(Activity act, MyGridView hotgoodsItemsOfView, List<Fenrunmsg_ListInfo> hotgoodsList) {
		display = act.getWindowManager().getDefaultDisplay();
		item_width = display.getWidth() / numColumns;
		this.mGridView = hotgoodsItemsOfView;
		this.activity = act;
		this.mList = hotgoodsList;
		mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {

		int a = 0;
		if (mList != null) {
			// Logs the size each time the grid asks for the count; a null list gives 0.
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
			convertView = activity.getLayoutInflater().inflate(R.layout.fenrundellist, null);
			h.textV_name_fr = ((TextView) convertView.findViewById(R.id.textV_name_fr));
			h.textV_num_ph = ((TextView) convertView.findViewById(R.id.textV_num_ph));
			h.textV_fr_time = ((TextView) convertView.findViewById(R.id.textV_fr_time));
			h.textV_money_fr = ((TextView) convertView.findViewById(R.id.textV_money_fr));
			h.textV_fr_type = ((TextView) convertView.findViewById(R.id.textV_fr_type));
			h.textV_dengji_fr = ((TextView) convertView.findViewById(R.id.textV_dengji_fr));
			h.imageV_ph = ((ImageView) convertView.findViewById(R.id.imageV_ph));
			h.imageView = ((ImageView) convertView.findViewById(R.id.imageV_fr_dj));
			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}
		final Fenrunmsg_ListInfo info_text = mList.get(position);

		h.textV_name_fr.setText(info_text.getF_name());
		h.textV_num_ph.setText(info_text.getF_mobile());
		h.textV_money_fr.setText(info_text.getSplitter());

		h.textV_dengji_fr.setText(info_text.getF_level_name());
		h.textV_fr_time.setText(gettime(info_text.getAdd_time()));
		// Setting the URL tag first lets the callback locate this view. Once the cell is reused
		// for another record, a late bitmap for the old URL finds no match.
		h.imageView.setTag(info_text.getHead_img());
		Bitmap bitmap2 = mImgAsync_List.loadDrawable(activity, info_text.getHead_img(), new ImgAsync_List.ImageCallback_LW() {

			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				ImageView image_tag = (ImageView) mGridView.findViewWithTag(imageUrl);
				if (image_tag != null && imageDrawable != null) {
					image_tag.setImageBitmap(imageDrawable);
				}
			}
		}, null);
		// An immediate bitmap is shown now; a null result shows the placeholder until the callback
		// supplies the image.
		if (bitmap2 != null) {
			h.imageView.setImageBitmap(bitmap2);
		} else {
			h.imageView.setImageResource(R.drawable.default_image);
		}
		/*************************** 拨打电话 ***************************/
		h.imageV_ph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials the number of the record bound in this call, since info_text is final and
				// each rebind installs a new listener. ACTION_CALL requires the CALL_PHONE
				// permission, and fractivity must be non-null.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + info_text.getF_mobile().toString()));
				FenrundelActivity.fractivity.startActivity(intent);
			}
		});
		return convertView;
	}

	protected void startActivity(Intent intent) {
	}

	public static String gettime(String time) {
		String re_time = null;
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Converts decimal seconds text to milliseconds by multiplying by 1000 and formats it in
		// the default time zone; non-numeric or null text throws.
		long l = Long.valueOf(time);
		re_time = sd.format(new Date(l * 1000));
		return re_time;
	}

	class Holder {
		TextView textV_name_fr, textV_num_ph, textV_fr_time, textV_money_fr, textV_fr_type, textV_dengji_fr;
		private ImageView imageView, imageV_ph;
	}

}
