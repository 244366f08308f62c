/*
 * Adapter for an expandable order list. Each OrderListDatum is a group row showing the order
 * number, time and a status label. Each of the order's goods entries is a child row for that item,
 * and only the order's last child also shows the totals, recipient and action buttons. Clicks on a
 * child row's detail area, logistics button and two action buttons all reach onClick, which passes
 * the view to the CallBack. Each of these views carries its group and child positions in its tag.
 */
package com.belviria.jindy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.newutil.OrderListDatum;
import com.belviria.jindy.newutil.OrderListGoodsInfo;
import com.belviria.jindy.util.AmountUtils;

import java.util.List;

public class MyexpandableListAdapter extends BaseExpandableListAdapter
        implements View.OnClickListener {

    private Context context;
    private List<OrderListDatum> data;
    private LayoutInflater inflater;
    private CallBack mCallBack;

    /**
     * Receives every click from child rows. The clicked view's tag is the string "group,child", so
     * the first item of the second order gives "1,0".
     */
    public interface CallBack {
        void click(View v);
    }

    public MyexpandableListAdapter(Context context,
                                   List<OrderListDatum> data, CallBack mCallBack) {
        super();
        this.context = context;
        this.data = data;
        this.mCallBack = mCallBack;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getGoodsInfo is used without a null check, so every order must carry a goods list, even
        // an empty one.
        return data.get(groupPosition).getGoodsInfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getGoodsInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Keeps the group row's text views so that a recycled row skips the view lookups.
     */
    class GroupHolder {
        ImageView imageView;
        TextView tv_id, tv_time, tv_btn;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.dall_list, null);

            holder.tv_id = (TextView) convertView.findViewById(R.id.id);

            holder.tv_time = (TextView) convertView.findViewById(R.id.time);

            holder.tv_btn = (TextView) convertView.findViewById(R.id.btn);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // 获取到数据
        OrderListDatum orderListDatum = data.get(groupPosition);
        holder.tv_id.setText("订单号：" + orderListDatum.getOrderid());
        //-1 待支付  1付款成功

        Integer.parseInt(orderListDatum.getPayStatus());

        // addtime is read as whole seconds and scaled to milliseconds before formatting, so
        // "1500000000" becomes 1500000000000L.
        long addtime = Long.parseLong(orderListDatum.getAddtime()) * 1000l;
        String dateToString5 = DateUtils.getDateToString5(addtime);
        holder.tv_time.setText(dateToString5);
        // Status label precedence: pay status "-1" gives 待付款 whatever the dispatch fields say.
        // Otherwise a dispatching status of "1" gives 已完成. Otherwise, when the dispatching status
        // is "-1", isDispatching "1" gives 待发货 and any other value gives 已发货.
        if (orderListDatum.getPayStatus().equals("-1")) {
            holder.tv_btn.setText("待付款");
        } else {
            if (orderListDatum.getDispatchingStatus().equals("1")) {
                holder.tv_btn.setText("已完成");
            } else {
                if (orderListDatum.getDispatchingStatus().equals("-1")) {
                    if (orderListDatum.getIsDispatching().equals("1")) {
                        holder.tv_btn.setText("待发货");
                    } else {
                        if (orderListDatum.getDispatchingStatus().equals("-1")) {
                            holder.tv_btn.setText("已发货");
                        } else {
                            holder.tv_btn.setText("已完成");
                        }
                    }

                }
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout lay_item_gone;
        TextView tv_shopname;
        ImageView imageView;
        TextView tv_money;
        TextView tv_price;
        TextView tv_wuliu;
        TextView tv_log;
        TextView tv_zongjiage;
        TextView tv_name;
        TextView tv_btn_tt;
        TextView tv_btn_ddd;
        LinearLayout lay_detail;
        // The child row keeps no holder, unlike the group row, so every bind looks up all its
        // views again on the inflated or recycled view.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.expandable_item, null);
        }
        // 订单详情线性布局
        lay_item_gone = (LinearLayout) convertView
                .findViewById(R.id.item_gone);
        lay_detail = (LinearLayout) convertView.findViewById(R.id.detail);
        //店铺logo
        imageView = (ImageView) convertView.findViewById(R.id.icon);
        //订单描述
        tv_shopname = (TextView) convertView.findViewById(R.id.msg);
        //价格
        tv_money = (TextView) convertView.findViewById(R.id.price);
        //数量
        tv_price = (TextView) convertView.findViewById(R.id.tv_num);
        //物流
        tv_wuliu = (TextView) convertView.findViewById(R.id.btn_wuliu);
        // 收货地址
        tv_log = (TextView) convertView.findViewById(R.id.tv_log);
        //总价格
        tv_zongjiage = (TextView) convertView
                .findViewById(R.id.tv_zongjiage);
        //收货人姓名
        tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        //付款
        tv_btn_tt = (TextView) convertView.findViewById(R.id.btn_tt);

        tv_btn_ddd = (TextView) convertView.findViewById(R.id.btn_ddd);
        List<OrderListGoodsInfo> goodsInfoList = data.get(groupPosition).getGoodsInfo();
        // 获取单个商品的信息
        OrderListGoodsInfo orderListGoodsInfo = goodsInfoList.get(childPosition);

        tv_btn_ddd.setOnClickListener(this);
        tv_btn_tt.setOnClickListener(this);
        lay_detail.setOnClickListener(this);
        tv_wuliu.setOnClickListener(this);
        // The position tag is rewritten on every bind, so a recycled view never reports the
        // positions of the row it showed before.
        tv_wuliu.setTag(groupPosition + "," + childPosition);
        lay_detail.setTag(groupPosition + "," + childPosition);
        tv_btn_tt.setTag(groupPosition + "," + childPosition);
        tv_btn_ddd.setTag(groupPosition + "," + childPosition);

        // The order footer appears only under the order's last item. With 3 goods, child 2 gives 2
        // + 1 == 3 and is shown, while children 0 and 1 hide it.
        if (childPosition + 1 == goodsInfoList.size()) {

            lay_item_gone.setVisibility(View.VISIBLE);
        } else {
            lay_item_gone.setVisibility(View.GONE);
        }
        try {
            //单个商品的价格
            String priceNew = orderListGoodsInfo.getPriceNew();
            // priceNew and the order amount are parsed as longs and formatted by
            // AmountUtils.changeF2Y. Both texts are set only after both values parse. If either
            // value is not a valid long, the exception is caught and both price views keep what
            // they held before.
            long a = Long.parseLong(priceNew);
            String changeF2Y = AmountUtils.changeF2Y(a);

            //订单总金额
            String amount = data.get(groupPosition).getAmount();
            long b = Long.parseLong(amount);
            String changeF2Y2 = AmountUtils.changeF2Y(b);

            tv_money.setText("￥" + changeF2Y);
            tv_zongjiage.setText("￥" + changeF2Y2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //数据
        OrderListDatum orderListDatum = data.get(groupPosition);
        //付款状态
        String pay_stauts = orderListDatum.getPayStatus();
        String dis_status = orderListDatum.getDispatchingStatus();
        String is_status = orderListDatum.getIsDispatching();

        // Logistics button: it is hidden for unpaid orders. For paid ("1") orders, isDispatching
        // "2" shows it and any other value hides it, but a dispatching status of "1" or "-1" then
        // shows it anyway.
        if (pay_stauts.equals("-1")) {
            tv_wuliu.setVisibility(View.GONE);
        } else if (pay_stauts.equals("1")) {

            if (is_status.equals("2")) {
                //需要发货 查看物流
                tv_wuliu.setVisibility(View.VISIBLE);
            } else {
                tv_wuliu.setVisibility(View.GONE);

            }
            if (dis_status.equals("1")) {
                //查看物流
                tv_wuliu.setVisibility(View.VISIBLE);
            } else {
                if (dis_status.equals("-1")) {
                    //查看物流
                    tv_wuliu.setVisibility(View.VISIBLE);
                }

            }

        }
        tv_btn_tt.setVisibility(View.VISIBLE);
        // Action button: unpaid orders show 付款, a dispatching status of "1" hides it, and every
        // other paid state shows 收货.
        if (pay_stauts.equals("-1")) {
            //付款
            tv_btn_tt.setText("付款");
        } else {
            if (dis_status.equals("1")) {
                //删除
                tv_btn_tt.setText("删除");
                // A completed order hides this button; every other order shows it again, so a
                // recycled row does not keep it hidden.
                tv_btn_tt.setVisibility(View.GONE);
            } else {
                tv_btn_tt.setText("收货");
            }

        }
        // Name and mobile are joined with a run of spaces, and Java string concatenation turns a
        // null field into the text "null".
        tv_name.setText("收货人：" + orderListDatum.getRecipients() + "        " + orderListDatum.getMobile());
        tv_log.setText(orderListDatum.getAddress());
        tv_price.setText("X " + orderListGoodsInfo.getNum());
        tv_shopname.setText(orderListGoodsInfo.getDesc());
        // Glide shows default_image while the shop image loads and when the load fails, and
        // dontAnimate turns off its transition.
        Glide.with(context)
                .load(orderListGoodsInfo.getShopImage())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).dontAnimate().into(imageView);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The callback is not checked, so the adapter must be built with a non-null CallBack
        // before any child row is clicked.
        mCallBack.click(v);
    }
}
