/*
 * Binds Xinwen_lei_msgInfo items to ListView rows from R.layout.xinwenlistlist_three, showing a
 * title, a description, a small type image and a large picture. The type image is loaded through
 * Glide with the default image as placeholder and error fallback. The large picture goes through
 * ImgAsync_List: a bitmap returned at once is shown directly, and a later result is routed back
 * through the URL tag on the view. Whenever a bitmap is applied, the picture view is resized to
 * the screen width minus 12 px and 0.4 of the screen width in height.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Xinwen_lei_msgInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Xinwen_threeAdapter extends BaseAdapter {
    private Activity activity;
    private List<Xinwen_lei_msgInfo> mList;
    private ListView mGridView;
    private ImgAsync_List mImgAsync_List;

    public Xinwen_threeAdapter(Activity activity, ListView myGridView,
                               List<Xinwen_lei_msgInfo> hotgoodsList) {
        display = activity.getWindowManager().getDefaultDisplay();
        // numColumns already equals 2 here, so item_width is half the display width, e.g. 1080 px
        // gives 540.
        item_width = display.getWidth() / numColumns;
        this.mGridView = myGridView;
        this.activity = activity;
        this.mList = hotgoodsList;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unchecked list access: a bad position throws IndexOutOfBoundsException.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes order.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // Views are inflated and located only for new rows; recycled rows bring their Holder via
        // the tag.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.xinwenlistlist_three, null);

            mHolder.textV_xw_title = (TextView) convertView
                    .findViewById(R.id.textV_xw_title_xin);
            mHolder.textV_xw_time_xin = (TextView) convertView
                    .findViewById(R.id.textV_xw_title_xin);
            mHolder.textV_xw_time = (TextView) convertView
                    .findViewById(R.id.textV_xw_sc);
            mHolder.imageV_xw = (ImageView) convertView
                    .findViewById(R.id.imageV_xw_xin);
            
            mHolder.imageV_typ_x = (ImageView) convertView
                    .findViewById(R.id.imageV_typ_x);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        final Xinwen_lei_msgInfo hotGoodInfo = mList.get(position);

        mHolder.textV_xw_title.setText(hotGoodInfo.getTitle());
        mHolder.textV_xw_time.setText(hotGoodInfo.getDescript());
        
        		// Glide binds the request to the activity and the target view. It shows
        		// default_image while loading and on failure, and dontAnimate turns off the
        		// crossfade, so a recycled row switches images without a transition.
        		Glide.with(activity)
		        .load(hotGoodInfo.getImg_logo_url())
		        .placeholder(R.drawable.default_image)
		        .error(R.drawable.default_image)
		        .dontAnimate()
		        .into(mHolder.imageV_typ_x);
        
        // The URL tag is written before loadDrawable so the callback can find the view for this
        // URL with findViewWithTag. A row already rebound to another item no longer matches.
        mHolder.imageV_xw.setTag(hotGoodInfo.getImg_url());
        Bitmap cachedImage2 = mImgAsync_List.loadDrawable(
                activity, hotGoodInfo.getImg_url(),
                new ImgAsync_List.ImageCallback_LW() {
                    @Override
                    public void imageLoaded(Bitmap imageDrawable,
                                            String imageUrl) {
                        // Looks up the row's picture view by URL among the ListView's children; a
                        // null result means the row is no longer showing this item, and nothing is
                        // changed.
                        ImageView image_tag = (ImageView) mGridView
                                .findViewWithTag(imageUrl);
                        if (image_tag != null && imageDrawable != null) {
                            image_tag
                                    .setImageBitmap(imageDrawable);
                            // Height is 0.4 of the screen width and width is the screen width less
                            // 12 px. On a 1080 px screen the picture becomes 1068 × 432, where
                            // (int) truncates any fraction.
                            double picScale = 0.4;
                            WindowManager wm = (WindowManager) activity
                                    .getSystemService(Context.WINDOW_SERVICE);

                            int width = wm.getDefaultDisplay().getWidth();

                            double height = (width*picScale);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    width - 12, (int)height);

                            image_tag.setLayoutParams(layoutParams);
                        }
                    }
                }, null);
        // Without an immediate bitmap, the default image is shown and the view keeps whatever
        // layout params it had, so only rows that received a bitmap get the computed size.
        if (cachedImage2 == null) {
            mHolder.imageV_xw.setImageResource(R.drawable.default_image);
        } else {
            mHolder.imageV_xw.setImageBitmap(cachedImage2);
            // Same sizing as in the callback, so a picture shows at the same size whether it
            // arrives at once or later.
            double picScale = 0.4;
            WindowManager wm = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);

            int width = wm.getDefaultDisplay().getWidth();

            double height = (width*picScale);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width - 12, (int)height);

            mHolder.imageV_xw.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    class Holder {
    	private ImageView imageV_typ_x;
        TextView textV_xw_title;
        TextView textV_xw_time_xin;
        TextView textV_xw_time;
        private ImageView imageV_xw;
    }

   

    /**
     * Reads timeText as epoch seconds and multiplies by 1000 for Date. It formats as yyyy-MM-dd
     * HH:mm in the default time zone, e.g. "120" gives 1970-01-01 00:02 in UTC. Null or
     * non-numeric text throws NumberFormatException.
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
     * Always returns null and holds no reference to any adapter.
     */
    public static Xinwen_threeAdapter getAdapter() {
        return null;

    }

   
}
