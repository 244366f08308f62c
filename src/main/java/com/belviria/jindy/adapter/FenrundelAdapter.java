/*
 * Fills a grid with one cell per Fenrunmsg_ListInfo record, showing name, phone, amount, level
 * name, formatted time, a type label and an avatar. Each cell also has a button that dials the
 * record's phone number. Views are cached in a Holder kept in each cell's tag. The avatar view is
 * tagged with its image URL so the asynchronous loader's callback can locate the matching cell on
 * the grid. Dialing is started through the static FenrundelActivity.fractivity reference rather
 * than through this adapter.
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

public class FenrundelAdapter extends BaseAdapter {

	private Display display;
	private Activity activity;
	private List<Fenrunmsg_ListInfo> mList;
	private ImgAsync_List mImgAsync_List;
	private MyGridView mGridView;
	private int numColumns = 2;

	private int item_width;

	public FenrundelAdapter(Activity act, MyGridView hotgoodsItemsOfView, List<Fenrunmsg_ListInfo> hotgoodsList) {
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
			// Logs the size on every call; a null list counts as empty.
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
		// Types "1" and "2" each select one fixed label. Any other value leaves the label
		// untouched, so a recycled cell keeps what it last showed, and a null type throws.
		if (info_text.getType().equals("1")) {
			h.textV_fr_type.setText("收款分润");
		} else if (info_text.getType().equals("2")) {
			h.textV_fr_type.setText("升级分润");
		}

		h.textV_dengji_fr.setText(info_text.getF_level_name());
		h.textV_fr_time.setText(gettime(info_text.getAdd_time()));
		// Tagging before loading lets the callback find this view by URL. If the cell is reused
		// for another record before the image arrives, the tag no longer matches and the late
		// bitmap is not applied.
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
		// A bitmap returned at once is shown directly; otherwise the placeholder stays until the
		// callback replaces it.
		if (bitmap2 != null) {
			h.imageView.setImageBitmap(bitmap2);
		} else {
			h.imageView.setImageResource(R.drawable.default_image);
		}
		/*************************** 拨打电话 ***************************/
		h.imageV_ph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// info_text is final, so this listener dials the record bound in this call, and
				// rebinding a reused cell replaces the listener. ACTION_CALL places the call
				// directly, so it needs the CALL_PHONE permission, and fractivity must be
				// non-null.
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
		// Decimal seconds text times 1000 gives milliseconds, so "3600" formats as one hour after
		// the epoch in the default time zone; non-numeric or null text throws.
		long l = Long.valueOf(time);
		re_time = sd.format(new Date(l * 1000));
		return re_time;
	}

	class Holder {
		TextView textV_name_fr, textV_num_ph, textV_fr_time, textV_money_fr, textV_fr_type, textV_dengji_fr;
		private ImageView imageView, imageV_ph;
	}

}
