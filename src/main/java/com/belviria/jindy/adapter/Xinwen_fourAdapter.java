/*
 * Binds Xinwen_lei_msgInfo_to items to ListView rows from R.layout.xinwenlistlist, showing title,
 * view count, add time, short description and a cover image. The cover comes from
 * ImgAsync_List.loadDrawable. A bitmap returned at once is shown directly; otherwise a default
 * image is shown. The callback later looks the target view up in the ListView by the URL it was
 * tagged with. That tag, reset on every bind, is the link between a finished load and the row that
 * currently shows the item.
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
import android.widget.ListView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Xinwen_lei_msgInfo_to;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Xinwen_fourAdapter  extends BaseAdapter {
    private Activity activity;
    private List<Xinwen_lei_msgInfo_to> mList;
    private ListView mGridView;
    private ImgAsync_List mImgAsync_List;

    public Xinwen_fourAdapter(Activity activity, ListView myGridView,
                           List<Xinwen_lei_msgInfo_to> hotgoodsList) {
        display = activity.getWindowManager().getDefaultDisplay();
        // numColumns is 2 from its initialiser, so item_width is half the display width, e.g. 1080
        // px gives 540.
        item_width = display.getWidth() / numColumns;
        this.mGridView = myGridView;
        this.activity = activity;
        this.mList = hotgoodsList;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        int i;
        // A null list yields 0 rows; otherwise the size is logged on every call before it is
        // returned.
        if (mList == null) {
            i = 0;
        } else {
            log.e("****" + mList.size());
            i = mList.size();

        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // Only new rows are inflated and searched for children; recycled ones reuse the Holder
        // kept in their tag.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.xinwenlistlist, null);
            mHolder.lay_xinwen_one = convertView
                    .findViewById(R.id.lay_xinwen_one);
            mHolder.imageView_two = (ImageView) convertView
                    .findViewById(R.id.imageV_two);
            mHolder.textV_xw_title = (TextView) convertView
                    .findViewById(R.id.textV_xw_title);
            mHolder.textV_xw_yuedu = (TextView) convertView
                    .findViewById(R.id.textV_yueduliang);
            mHolder.textV_xw_time = (TextView) convertView
                    .findViewById(R.id.textV_xw_time);
            mHolder.imageV_xw = (ImageView) convertView
                    .findViewById(R.id.imageV_xw);
            mHolder.textV_xw_ms = (TextView) convertView
                    .findViewById(R.id.textV_ms);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        final Xinwen_lei_msgInfo_to hotGoodInfo = mList.get(position);
        // The second image view is hidden on every bind, so no row shows it regardless of
        // recycling.
        mHolder.imageView_two.setVisibility(View.GONE);
        
        mHolder.textV_xw_title.setText(hotGoodInfo.getPosts_title());
        
        // The view count is concatenated between fixed labels, so a null count shows as "null".
        mHolder.textV_xw_yuedu.setText("浏览量："+hotGoodInfo.getViewNum()+" 次");
        mHolder.textV_xw_time.setText(hotGoodInfo.getAddtime());
        mHolder.textV_xw_ms.setText(hotGoodInfo.getShort_description());
        
        // The tag must be set before loadDrawable, because the callback finds its target view
        // through findViewWithTag(imageUrl). A row recycled for another item carries the new URL,
        // so a late result for the old URL no longer finds it.
        mHolder.imageV_xw.setTag(hotGoodInfo.getCovers_picture());
        Bitmap cachedImage2 = mImgAsync_List.loadDrawable(
                activity, hotGoodInfo.getCovers_picture(),
                new ImgAsync_List.ImageCallback_LW() {
                    @Override
                    public void imageLoaded(Bitmap imageDrawable,
                                            String imageUrl) {
                        // Searches the ListView's current children for a view tagged with the
                        // loaded URL. If the row has scrolled away or been rebound, this returns
                        // null and the bitmap is not applied.
                        ImageView image_tag = (ImageView) mGridView
                                .findViewWithTag(imageUrl);
                        if (image_tag != null && imageDrawable != null) {
                            image_tag
                                    .setImageBitmap(imageDrawable);
                        }
                    }
                }, null);
        // A null return means no bitmap was available yet, so the default image covers any picture
        // left from the row's previous item until the callback supplies the real one.
        if (cachedImage2 == null) {
            mHolder.imageV_xw.setImageResource(R.drawable.default_image);
        } else {
            mHolder.imageV_xw.setImageBitmap(cachedImage2);
        }

        return convertView;
    }

    class Holder {
        private View lay_xinwen_one;
        private ImageView imageView_two;
        TextView textV_xw_title;
        TextView textV_xw_yuedu;
        TextView textV_xw_time;
        private ImageView imageV_xw;
        TextView textV_xw_ms;
    }

    protected void startActivity(Intent intent) {
    }

    /**
     * Interprets timeText as epoch seconds, converts to milliseconds and formats as yyyy-MM-dd
     * HH:mm in the default time zone, e.g. "86400" gives 1970-01-02 00:00 in UTC. Null or
     * non-numeric input throws NumberFormatException.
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
    private int item_width;

    /**
     * Returns null; it creates and looks up no adapter instance.
     */
    public static Xinwen_fourAdapter getAdapter() {
        return null;

    }

   
}
