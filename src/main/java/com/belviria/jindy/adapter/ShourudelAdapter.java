/*
 * Supplies a list with rows inflated from the shourudellist layout, keeping each row's four text
 * views in a Holder that recycled rows reuse. Two static helpers turn a seconds-since-epoch string
 * into either a yyyy-MM-dd date or an HH:mm:ss time of day, using the default time zone.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Fenxiao_ListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShourudelAdapter extends BaseAdapter {

    private List<Fenxiao_ListInfo> mList;

    private Activity activity;
    private ImgAsync_List mImgAsync_List;
    private MyGridView mGridView;

    private Display display;

    private int numColumns = 2;

    private int item_width;

    public ShourudelAdapter(Activity activity, MyGridView myGridView, List<Fenxiao_ListInfo> hotgoodsList) {

        display = activity.getWindowManager().getDefaultDisplay();

        // Half of the default display's width; for example, 1080 pixels gives 540.
        item_width = display.getWidth() / numColumns;

        this.mGridView = myGridView;
        this.activity = activity;
        this.mList = hotgoodsList;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        // The row count is a constant two, independent of mList, so even a null list yields two
        // rows.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 2 for every position, not a list element.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The layout is inflated and its views looked up only for a new row; a recycled row reads
        // its Holder from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = activity.getLayoutInflater().inflate(R.layout.shourudellist, null);

            holder.textv_srdel_time = (TextView) convertView
                    .findViewById(R.id.textV_shourudel_time);

            holder.textv_srdel_time2 = (TextView) convertView
                    .findViewById(R.id.textV_shourudel_time2);

            holder.textv_srdel_fangshi = (TextView) convertView
                    .findViewById(R.id.textV_huoqufangshi);

            holder.textv_srdel_shouyi = (TextView) convertView
                    .findViewById(R.id.textV_huoqushouyi);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The holder's text views are located, but this method writes nothing to them, so rows
        // show the layout's own text.
        return convertView;
    }

    public static String gettime(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Seconds times 1000 gives milliseconds; input that is not a whole number makes
        // Long.valueOf throw.
        long cc_time = Long.valueOf(string);
        return simpleDateFormat.format(new Date(cc_time * 1000));

    }

    public static String gettime_new(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "HH:mm:ss");
        // Only the time of day is kept. For example, "3661" seconds is one hour, one minute and
        // one second past the epoch, printed as 01:01:01 when the default zone is UTC.
        long cc_time = Long.valueOf(string);
        return simpleDateFormat.format(new Date(cc_time * 1000));

    }

    class Holder {
        TextView textv_srdel_time,textv_srdel_time2,textv_srdel_fangshi,textv_srdel_shouyi;
        private ImageView imageView;
    }

}
