/*
 * Binds each cart row to the goumai_list layout for the order screen's ListView, showing name,
 * description, formatted unit price, quantity as "X" plus num, and a product image loaded with
 * Glide. Row views are reused through a holder stored in the view tag, so each id is looked up
 * once per inflated row. The list is held by reference, so rows reflect the caller's list when the
 * view redraws.
 */
package com.belviria.jindy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.newutil.GoodsCartListDatum;
import com.belviria.jindy.util.AmountUtils;

import java.util.List;

public class GouMaiAdapter extends BaseAdapter {
        private Context context;
        private List<GoodsCartListDatum> data;
        // 构造函数
        public GouMaiAdapter(Context context, List<GoodsCartListDatum> list) {
            this.context = context;
            this.data = list;
        }
        @Override
        public int getCount() {
            // The row count comes straight from the list; header and footer views added by the
            // ListView are not counted here.
            return data.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final viewHolder vHolder;
            // A recycled view already carries its holder in the tag, so only newly inflated rows
            // do the findViewById lookups.
            if (convertView == null) {
                // Inflated with no parent, so layout parameters on the row's root element are not
                // applied from the parent.
                convertView = LayoutInflater.from(context).inflate(R.layout.goumai_list, null);
                vHolder = new viewHolder();
                vHolder.shuliang= (TextView) convertView.findViewById(R.id.shuliang);
                vHolder.tv1= (TextView) convertView.findViewById(R.id.textView1);
                vHolder.tv2= (TextView) convertView.findViewById(R.id.textView2);
                vHolder.tv3= (TextView) convertView.findViewById(R.id.textView3);
                vHolder.im1= (ImageView) convertView.findViewById(R.id.imageView1);
                convertView.setTag(vHolder);
            } else {
                vHolder = (viewHolder) convertView.getTag();
            }

            GoodsCartListDatum goodsCartListDatum = data.get(position);

            vHolder.tv1.setText(goodsCartListDatum.getGoodName());
            vHolder.tv2.setText(goodsCartListDatum.getDesc());
            try {
                // Prices are whole numbers in the smallest unit. A value that fails to parse
                // leaves tv3 empty.
                long parseLong = Long.parseLong(goodsCartListDatum.getPriceNew());
                // For example, priceNew "500" parses to 500 and is passed to changeF2Y for the
                // text after the currency sign.
                String changeF2Y = AmountUtils.changeF2Y(Long.valueOf(parseLong));
                vHolder.tv3.setText("￥"+changeF2Y);
            } catch (Exception e) {
                vHolder.tv3.setText("");
                e.printStackTrace();
            }

            // Shows the row's own num, for example "X2"; the total across rows is worked out by
            // the activity, not here.
            vHolder.shuliang.setText("X"+goodsCartListDatum.getNum());
            // The placeholder shows while the image loads and also on failure, so a recycled row
            // never keeps the previous row's picture.
            Glide.with(context).load(goodsCartListDatum.getShopImage())
                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(vHolder.im1);
            return convertView;
        }
        /**
         * Holds the five child views of one row so recycled rows can be refilled without searching
         * the layout again.
         */
        class viewHolder{
            TextView shuliang;
            TextView tv1;
            TextView tv2;
            TextView tv3;
            ImageView im1;

        }

    }
