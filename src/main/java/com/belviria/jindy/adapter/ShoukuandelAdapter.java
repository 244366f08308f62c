/*
 * Shows collection records as list rows. For each Shoukuanmsg_ListInfo it writes the order number,
 * a formatted time, the amount, the fee with its rate, the net amount credited and a success or
 * failure status. Amount, fee and rate arrive as strings and are parsed to doubles. The rate is
 * rounded to two decimals by convert, and the net amount is the amount minus the fee, printed with
 * two decimal places. The status view's original colours are stored in the Holder when a row is
 * first inflated, so a recycled row can switch back from red.
 */
package com.belviria.jindy.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Shoukuanmsg_ListInfo;
import com.belviria.jindy.util.log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 收款详情
 */
public class ShoukuandelAdapter extends BaseAdapter {

    private List<Shoukuanmsg_ListInfo> mList;

    private Activity activity;
    private ImgAsync_List mImgAsync_List;
    private MyGridView mGridView;

    private Display display;

    private int numColumns = 2;

    public ShoukuandelAdapter(Activity activity, MyGridView myGridView, List<Shoukuanmsg_ListInfo> hotgoodsList) {

        this.mGridView = myGridView;
        this.activity = activity;
        this.mList = hotgoodsList;
        mImgAsync_List = new ImgAsync_List();
    }

    @Override
    public int getCount() {
        // Every call logs the current size, and a null list counts as zero rows.
        int kj = 0;
        if (null == mList) {
            kj = 0;
        } else {
            log.e("****" + mList.size());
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

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = activity.getLayoutInflater().inflate(R.layout.shoukuandellist, null);

            holder.textv_jyzt = (TextView) convertView
                    .findViewById(R.id.textv_jyzt);
            // These are captured once per inflated view, before any bind recolours it, so they
            // hold the layout's own colours.
            holder.jyztColors = holder.textv_jyzt.getTextColors();

            holder.textv_sn_dindan = (TextView) convertView
                    .findViewById(R.id.textV_dindansn_sk);

            holder.textV_dindan_time = (TextView) convertView
                    .findViewById(R.id.textV_dindan_time);

            holder.textV_money_sk = (TextView) convertView
                    .findViewById(R.id.textV_money_sk);

            holder.textV_daozhang_sk = (TextView) convertView
                    .findViewById(R.id.textV_daozhang_sk);


            holder.textV_shouxu_sk = (TextView) convertView
                    .findViewById(R.id.textV_shouxu_sk);


            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A new formatter is built on every bind. "#.00" forces two decimals but drops a zero
        // integer part, so 0.5 prints as ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        final Shoukuanmsg_ListInfo info = mList.get(position);
        holder.textv_sn_dindan.setText("订单编码："+info.getSn());
        // gettime throws if the add time is null or not a whole number of seconds.
        holder.textV_dindan_time.setText(gettime(info.getAddtime()));
        holder.textV_money_sk.setText(info.getMoney());

        // Double.parseDouble throws on a null or non-numeric rate. The rounded value is shown
        // followed by a percent sign; for example, rate "0.375" becomes 0.38 and the text reads
        // "(0.38%)".
        double b = convert(Double.parseDouble(info.getRate()));


        holder.textV_shouxu_sk.setText("手续费"+info.getFee()+"元" + " (" + b + "%)");
        double a = Double.parseDouble(info.getMoney());
        double c = Double.parseDouble(info.getFee());
        // The net amount is computed in double arithmetic; for example, money "100" and fee "0.38"
        // give 99.62. The formatter rounds away any floating-point residue.
        double d = a - c;
        String e=df.format(d);
        holder.textV_daozhang_sk.setText("到账金额¥"+e+"");
        // Only the exact string "1" counts as success. Any other value, including an empty string,
        // shows failure, and a null status throws.
        if(info.getStatus().equals("1")){
            holder.textv_jyzt.setText("交易成功");
            holder.textv_jyzt.setTextColor(holder.jyztColors);
        }else{
            holder.textv_jyzt.setText("交易未成功");
            // Red is set in the failure branch; the success branch restores the layout's
            // original colours, so a recycled view does not keep red text.
            holder.textv_jyzt.setTextColor(activity.getResources().getColor(R.color.red));
        }
        return convertView;
    }

    private static double convert(double value) {
        // Multiplying by 100 and rounding keeps two decimals with halves rounded up. For example,
        // 0.375 becomes 37.5, then 38, then 0.38.
        long l1 = Math.round(value * 100); // 四舍五入
        double ret = l1 / 100.0; // 注意：使用 100.0 而不是 100
        return ret;
    }

    public static String gettime(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        // This is the same conversion as in the other adapters: a seconds string times 1000 gives
        // milliseconds, shown to the minute in the default time zone.
        long cc_time = Long.valueOf(string);
        return simpleDateFormat.format(new Date(cc_time * 1000));

    }

    class Holder {
        TextView textv_sn_dindan, textV_dindan_time, textV_money_sk, textV_daozhang_sk, textv_jyzt, textV_shouxu_sk;
        private ImageView imageV_tel, imageView;
        ColorStateList jyztColors;
    }

}
