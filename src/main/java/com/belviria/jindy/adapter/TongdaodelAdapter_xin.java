/*
 * Binds a list of Tongdaomsg_ListInfo entries to ListView rows inflated from
 * R.layout.tongdaodellist_xin, with a single-selection marker. selectedPosition starts at 0 and is
 * changed by setSelectedPosition. On each bind, getView compares the row's position to
 * selectedPosition to set the row's selected and pressed states and to choose the marker drawable.
 * Child views are cached in a Holder kept as the row's tag, so recycled rows only get their state,
 * text and logo rewritten.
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

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.Img_headUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TongdaodelAdapter_xin  extends BaseAdapter {
    private Activity activity;
    private List<Tongdaomsg_ListInfo> mList;
    private ListView listview;
    private String type_lei;
    private ImgAsync_List mImgAsync_List;

    public TongdaodelAdapter_xin(Activity activity, ListView listView,
                             List<Tongdaomsg_ListInfo> hotgoodsList, String type_lei) {
        // With numColumns already 2 from its initialiser, item_width becomes half the screen
        // width, e.g. 1440 px gives 720.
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
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Direct List access: a position outside the list throws IndexOutOfBoundsException.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Position of the highlighted row; 0 means the first row is marked before any call to
     * setSelectedPosition, provided the list is non-empty.
     */
    private int selectedPosition = 0;

    // 改变颜色的方法
    public void setSelectedPosition(int position) {
        // Only stores the index; rows already on screen keep their old look until getView runs for
        // them again, for example after notifyDataSetChanged. Out-of-range values are accepted and
        // then match no row.
        selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // Inflation and child lookups happen only for new rows; recycled ones carry their Holder
        // in the tag.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.tongdaodellist_xin, null);
            mHolder.textV_td_name = (TextView) convertView
                    .findViewById(R.id.textV_zf_title);
            mHolder.iv=(ImageView)convertView.findViewById(R.id.iv);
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
            
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        final Tongdaomsg_ListInfo hotGoodInfo = mList.get(position);
        // Both branches set the selected state, the pressed state and the marker image. A recycled
        // row that was highlighted for one position is therefore cleared when it is rebound to
        // another.
        if(selectedPosition==position){
        	convertView.setSelected(true);
        	convertView.setPressed(true);
        	mHolder.iv.setImageResource(R.drawable.check);
        }else{
        	convertView.setSelected(false);
        	convertView.setPressed(false);
        	mHolder.iv.setImageResource(R.drawable.nor);
        }
        // Numbers are concatenated with fixed labels, so a null value shows as "null".
        mHolder.textV_zf_feilv.setText(hotGoodInfo.getRate()+"%");
        mHolder.textV_zf_jiesuan.setText(hotGoodInfo.getCash()+" 元/笔");
        mHolder.textV_td_name.setText(hotGoodInfo.getName());
        mHolder.textV_danbi.setText("单笔:"+hotGoodInfo.getOrder_limit()+"元");
        mHolder.textV_day.setText("当日:"+hotGoodInfo.getDay_limit()+"元");

        // Resets the logo view's tag to this item's image URL, then loads that URL into it.
        mHolder.imageView_logo.setTag(hotGoodInfo.getImg());
        Img_headUtil.load_img_head_top(
                activity, hotGoodInfo.getImg(), mHolder.imageView_logo);

        return convertView;
    }

    class Holder {
        TextView textV_td_name;
        View bg;
        private ImageView imageView_logo;
        private ImageView iv;
        TextView textV_danbi;
        TextView textV_day;
        TextView textV_zf_jiesuan;
		TextView textV_zf_feilv;
        
    }

    protected void startActivity(Intent intent) {
    }

    /**
     * Converts epoch seconds to milliseconds and formats as yyyy-MM-dd HH:mm in the default time
     * zone, e.g. "0" gives 1970-01-01 00:00 in UTC. It throws NumberFormatException for null or
     * non-numeric text.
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
