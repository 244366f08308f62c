/*
 * Binds a list of Tongdaomsg_ListInfo entries to ListView rows built from
 * R.layout.tongdaodellist2. Each row shows a rate, a per-transaction cash amount, a name, single
 * and daily limits, a logo, and a marker image chosen by the item's isChecked flag. getView
 * inflates a row only when the ListView has none to recycle, and keeps its child views in a Holder
 * stored as the row's tag. Every later bind therefore only rewrites text and images. The list
 * passed to the constructor is read directly, so edits to it appear once the ListView requests
 * rows again.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.Img_headUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Tongdaodel2Adapter  extends BaseAdapter {
    private Activity activity;
    private List<Tongdaomsg_ListInfo> mList;
    private ListView listview;
    private String type_lei;
    private ImgAsync_List mImgAsync_List;

    public Tongdaodel2Adapter(Activity activity, ListView listView,
                              List<Tongdaomsg_ListInfo> hotgoodsList, String type_lei) {
        // item_width is the default display's width divided by numColumns, which already holds 2
        // because field initialisers run before the constructor body. For example, a 1080 px wide
        // display gives 540.
        display = activity.getWindowManager().getDefaultDisplay();
        item_width = display.getWidth() / numColumns;
        this.listview = listView;
        this.activity = activity;
        this.mList = hotgoodsList;
        this.type_lei = type_lei;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView simply shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list without a bounds check, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException from the List.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids move when items are inserted or removed before
        // a row.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // Child lookups happen only for a freshly inflated row; a recycled convertView already
        // carries its Holder as its tag.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.tongdaodellist2, null);
            mHolder.textV_td_name = (TextView) convertView
                    .findViewById(R.id.textV_zf_title);

            mHolder.textV_zf_feilv = (TextView) convertView
                    .findViewById(R.id.textV_zf_feilv);

            mHolder.textV_zf_jiesuan = (TextView) convertView
                    .findViewById(R.id.textVi_zf_jiesuan);

            mHolder.textV_danbi = (TextView) convertView
                    .findViewById(R.id.textV_zf_bi);

            mHolder.textV_day = (TextView) convertView
                    .findViewById(R.id.textV_zf_day);
            mHolder.imageView_logo = (ImageView) convertView
                    .findViewById(R.id.img_logo);
            mHolder.cb = (ImageView) convertView
                    .findViewById(R.id.imageView2);
            
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        // The same item drives every field below, so all of them are overwritten on each bind and
        // nothing from a previously shown item survives.
        final Tongdaomsg_ListInfo hotGoodInfo = mList.get(position);

        // Numeric fields are joined to fixed suffix and prefix labels by string concatenation, so
        // a null getter result shows as the text "null".
        mHolder.textV_zf_feilv.setText(hotGoodInfo.getRate()+"%");
        mHolder.textV_zf_jiesuan.setText(hotGoodInfo.getCash()+" 元/笔");
        mHolder.textV_td_name.setText(hotGoodInfo.getName());
        mHolder.textV_danbi.setText("单笔:"+hotGoodInfo.getOrder_limit()+"元");
        mHolder.textV_day.setText("当日:"+hotGoodInfo.getDay_limit()+"元");
        // Both branches set an image, so a recycled row never keeps the marker of the item it
        // showed before.
        if(mList.get(position).isChecked())
        {
        	mHolder.cb.setImageResource(R.drawable.se);
        }
        else
        {
        	mHolder.cb.setImageResource(R.drawable.unse);
        }

        // The logo view's tag is replaced with the current item's image URL on every bind, right
        // before the load call for that same URL.
        mHolder.imageView_logo.setTag(hotGoodInfo.getImg());
        Img_headUtil.load_img_head_top(
                activity, hotGoodInfo.getImg(), mHolder.imageView_logo);

        return convertView;
    }

    class Holder {
        TextView textV_td_name;
        View bg;
		private ImageView imageView_logo;
		TextView textV_danbi;
		TextView textV_day;
		TextView textV_zf_jiesuan;
		TextView textV_zf_feilv;
		LinearLayout bg_zhifu;
		ImageView cb;
        
    }

    protected void startActivity(Intent intent) {
    }

    /**
     * Treats timeText as whole seconds since the Unix epoch and multiplies by 1000 for the
     * millisecond Date constructor. It formats in the device's default time zone, so "60" becomes
     * 1970-01-01 00:01 in UTC. A null or non-numeric string makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String gettime(String timeText) {
        String time1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        long cc_time = Long.valueOf(timeText);
        time1 = simpleDateFormat.format(new Date(cc_time * 1000));
        return time1;
    }

    private Display display;
    private int numColumns = 2;
    @SuppressWarnings("unused")
    private int item_width;

}
