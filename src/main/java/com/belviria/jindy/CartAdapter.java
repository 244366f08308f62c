/*
 * Binds cart rows to the cart_list layout and forwards row view taps to a CallBack. The list is
 * the caller's own instance, so the adapter shows whatever the activity last put in it once
 * notifyDataSetChanged() is called. Each tappable view carries its row position as its tag, which
 * the callback reads to find the row.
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

public class CartAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Receives taps on img_cart, tv_delete, app and add of any row; the view id tells which was
	 * tapped and its Integer tag gives the row.
	 */
	public interface CallBack {
		void click(View view);
	}

	private Context context;
	private List<GoodsCartListDatum> data;
	private int initialPage = 1;
	private int pageSize = 10;
	private CallBack mCallBack;

	public CartAdapter(Context mainActivity, List<GoodsCartListDatum> data, CallBack mCallBack) {
		this.context = mainActivity;
		this.data = data;
		this.mCallBack = mCallBack;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, and getItemId() returns 0, so row lookups go through positions into the
		// shared list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder vHolder;
		// Inflates a row only when no recycled view is offered; the viewHolder kept in the view's
		// tag spares the findViewById calls on reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cart_list, null);
			vHolder = new viewHolder();
			vHolder.title = (TextView) convertView.findViewById(R.id.title);
			vHolder.msg = (TextView) convertView.findViewById(R.id.msg);
			vHolder.price = (TextView) convertView.findViewById(R.id.price);
			vHolder.num = (TextView) convertView.findViewById(R.id.num);
			vHolder.app = (TextView) convertView.findViewById(R.id.app);
			vHolder.add = (TextView) convertView.findViewById(R.id.add);
			vHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			vHolder.img_cart = (ImageView) convertView.findViewById(R.id.img_cart);
			vHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(vHolder);
		} else {
			vHolder = (viewHolder) convertView.getTag();
		}

		GoodsCartListDatum goodsCartListDatum = data.get(position);
		vHolder.title.setText(goodsCartListDatum.getGoodName());
		vHolder.msg.setText(goodsCartListDatum.getDesc());

		// Shows the unit price through changeF2Y. A non-numeric priceNew clears the price text so
		// a recycled view does not keep the previous row's price.
		try {
			long parseLong = Long.parseLong(goodsCartListDatum.getPriceNew());
			String changeF2Y = AmountUtils.changeF2Y(parseLong);
			vHolder.price.setText("¥" + changeF2Y);
		} catch (Exception e) {
			vHolder.price.setText("");
			e.printStackTrace();
		}

		vHolder.num.setText(goodsCartListDatum.getNum());

		// The default image covers both loading and failed loads; dontAnimate() skips the load
		// animation on recycled rows.
		Glide.with(context).load(goodsCartListDatum.getShopImage()).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(vHolder.icon);
		if (goodsCartListDatum.isChoose()) {
			vHolder.img_cart.setImageResource(R.drawable.cart_blue);
		} else {
			vHolder.img_cart.setImageResource(R.drawable.cart_white);
		}

		vHolder.img_cart.setOnClickListener(this);
		vHolder.tv_delete.setOnClickListener(this);
		vHolder.app.setOnClickListener(this);
		vHolder.add.setOnClickListener(this);

		// Tags are set on every bind, because a recycled view may have shown another position.
		vHolder.img_cart.setTag(position);
		vHolder.tv_delete.setTag(position);
		vHolder.app.setTag(position);
		vHolder.add.setTag(position);

		return convertView;
	}

	class viewHolder {
		TextView title, msg, price, num, app, add, tv_delete;
		ImageView img_cart, icon;
	}

	@Override
	public void onClick(View v) {
		// Passes the tapped view itself, so the callback reads its tag for the position.
		mCallBack.click(v);
	}

}
