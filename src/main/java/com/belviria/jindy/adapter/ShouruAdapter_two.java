/*
 * Lists merchant staff from Shanghumsg_ListInfo using the same shourulist layout and Holder
 * pattern as ShouruAdapter. Each bind writes a fixed staff role label and the mobile number, then
 * wires the phone icon to call that number through ShouruglActivity.shactivity. A static helper
 * formats a seconds-since-epoch string as a yyyy-MM-dd date.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.ShouruglActivity;
import com.belviria.jindy.info.Shanghumsg_ListInfo;
import com.belviria.jindy.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShouruAdapter_two extends BaseAdapter {

    private List<Shanghumsg_ListInfo> mList;

    private Activity activity;
    private ImgAsync_List mImgAsync_List;
    private MyGridView mGridView;

    private Display display;

    private int numColumns = 2;

    private int item_width;

    public ShouruAdapter_two(Activity activity, MyGridView myGridView, List<Shanghumsg_ListInfo> hotgoodsList) {

        display = activity.getWindowManager().getDefaultDisplay();

        // Half of the default display's width; for example, 720 pixels gives 360.
        item_width = display.getWidth() / numColumns;

        this.mGridView = myGridView;
        this.activity = activity;
        this.mList = hotgoodsList;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        int kj =0;
        if (null == mList) {
            kj = 0;
        } else {
            // Every call logs the size; a null list counts as zero rows.
            log.e("****"+mList.size());
            kj = mList.size();
        }
        return kj;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are inflated and looked up once per new row; recycled rows take the Holder back
        // from their tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = activity.getLayoutInflater().inflate(R.layout.shourulist, null);

            holder.textv_sr_name = (TextView) convertView
                    .findViewById(R.id.textV_sr_name);

            holder.textv_sr_dengji = (TextView) convertView
                    .findViewById(R.id.textV_sr_dengji);

            holder.textv_sr_phone = (TextView) convertView
                    .findViewById(R.id.textV_sr_phone);

            holder.textv_sr_money = (TextView) convertView
                    .findViewById(R.id.textV_sr_money);

            holder.imageV_tel = (ImageView) convertView
                    .findViewById(R.id.img_sh_tel);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Shanghumsg_ListInfo info = mList.get(position);

        // Every row gets the staff label whatever its lfid.
        holder.textv_sr_dengji.setText("员工");
        holder.textv_sr_phone.setText(info.getMobile());
        // The listener is replaced on every bind, so a recycled row calls the number of the entry
        // it now shows.
        holder.imageV_tel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + info.getMobile().toString()));
                // ACTION_CALL needs the CALL_PHONE permission. The static activity reference on
                // ShouruglActivity must already be set when the icon is tapped.
                ShouruglActivity.shactivity.startActivity(intent);
            }
        });
        return convertView;
    }

    public static String gettime(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Seconds since the epoch times 1000 gives milliseconds; a non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        long cc_time = Long.valueOf(string);
        return simpleDateFormat.format(new Date(cc_time * 1000));

    }

    class Holder {
        TextView textv_sr_name,textv_sr_dengji,textv_sr_phone,textv_sr_money;
        private ImageView imageV_tel, imageView;
    }

}
