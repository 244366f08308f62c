/*
 * Feeds a grid of goods cards from a list of Shangchengmsg_ListInfo. getView inflates the
 * shangchenglistlist layout only for a fresh cell and caches its views in a Holder. It then writes
 * the name, remark, monthly sales, rating and price text. Photos go through ImgAsync_List: a
 * cached bitmap is shown at once; otherwise a default image is shown, and a callback later sets
 * the bitmap on whichever ImageView in the grid still carries that photo URL as its tag. A static
 * helper formats a seconds-since-epoch string to the minute.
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
import com.belviria.jindy.info.Shangchengmsg_ListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShangchengAdapter extends BaseAdapter {

    private List<Shangchengmsg_ListInfo> mList;

    protected void startActivity(Intent intent) {
    }

    private Activity activity;
    private ImgAsync_List mImgAsync_List;
    private MyGridView mGridView;

    private Display display;

    private int numColumns = 2;

    private int item_width;

    public ShangchengAdapter(Activity activity, MyGridView myGridView, List<Shangchengmsg_ListInfo> hotgoodsList) {

        display = activity.getWindowManager().getDefaultDisplay();

        // With two columns this is half the default display's width; for example, a
        // 1080-pixel-wide display gives 540.
        item_width = display.getWidth() / numColumns;

        this.mGridView = myGridView;
        this.activity = activity;
        this.mList = hotgoodsList;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception, so the grid simply shows nothing.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list and an in-range position, or List.get
        // throws.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflation and the findViewById lookups run only for a new cell; a recycled cell reuses
        // the Holder stored in its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = activity.getLayoutInflater().inflate(R.layout.shangchenglistlist, null);

            holder.textV_xw_title = (TextView) convertView
                    .findViewById(R.id.textV_xw_title_s);

            holder.textV_xw_title_m = (TextView) convertView
                    .findViewById(R.id.textV_xw_title_m);

            holder.textV_xw_yue_xs = (TextView) convertView
                    .findViewById(R.id.textV_yue_s);

            holder.textV_xw_hao = (TextView) convertView
                    .findViewById(R.id.textV_hao);

            holder.textV_xw_jiawei = (TextView) convertView
                    .findViewById(R.id.textV_jiawei);

            holder.imageV_xw = (ImageView) convertView
                    .findViewById(R.id.imageV_xw_s);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Shangchengmsg_ListInfo info = mList.get(position);
        holder.textV_xw_title.setText(info.getName());
        holder.textV_xw_title_m.setText(info.getRemark());

        holder.textV_xw_yue_xs.setText("月售  "+info.getMonthNum()+" 份");
        holder.textV_xw_hao.setText("好评率 "+info.getRate());
        holder.textV_xw_jiawei.setText("￥ "+info.getPrice());
        // Tagging the ImageView with the photo URL lets the load callback find this exact view
        // later. When the cell is recycled for another item its tag changes, so a late image for
        // the old item no longer matches.
        holder.imageV_xw.setTag(info.getGoodsPhotos());
        Bitmap cachedImage2;
        // loadDrawable returns a bitmap it already holds for the URL, or null, in which case the
        // callback runs later with the loaded image.
        cachedImage2 = mImgAsync_List.loadDrawable(activity,
                info.getGoodsPhotos(),new ImgAsync_List.ImageCallback_LW() {
                    @Override
                    public void imageLoaded(Bitmap imageDrawable,
                            String imageUrl) {
                        // The view is found through the grid by tag rather than through holder, so
                        // the image lands only on a cell still showing this URL.
                        ImageView image_tag = (ImageView) mGridView
                                .findViewWithTag(imageUrl);
                        if (image_tag != null && imageDrawable != null) {
                            image_tag.setImageBitmap(imageDrawable);
                        }
                    }
                }, null);
        // Setting the default image when nothing is cached also clears a previous item's picture
        // from a recycled cell.
        if(cachedImage2 != null){
            holder.imageV_xw.setImageBitmap(cachedImage2);
        }else{
            holder.imageV_xw.setImageResource(R.drawable.default_image);
        }
        return convertView;
    }

    public static ShangchengAdapter getAdapter() {
        return null;
    }

    public static String gettime(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        // The string must hold whole seconds since the epoch, or Long.valueOf throws
        // NumberFormatException. Multiplying by 1000 gives milliseconds; for example, "60" becomes
        // 60000 ms, one minute past the epoch, formatted in the device's default time zone.
        long cc_time = Long.valueOf(string);
        return simpleDateFormat.format(new Date(cc_time * 1000));

    }

    class Holder {
        TextView textV_xw_title,textV_xw_title_m,textV_xw_yue_xs,textV_xw_hao,textV_xw_jiawei;
        private ImageView imageV_xw, imageView_two;
        private View lay_xinwen_one;
    }

}
