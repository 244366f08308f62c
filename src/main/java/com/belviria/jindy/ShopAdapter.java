/*
 * Binds a list of GoodsListDatum items into recycled shop rows: it fills the text fields, sizes a
 * banner area to the screen width and loads the product image with Glide. getView reuses a
 * viewHolder stored in the row's tag, so view lookups run only when a row is first inflated. Each
 * bind stores a fresh image target on the holder, and a finished load checks that target so that a
 * recycled row keeps only its newest image.
 */
package com.belviria.jindy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.leon.commons.imgutil.log;
import com.tencent.mm.sdk.platformtools.Log;
import com.belviria.jindy.newutil.GoodsListDatum;
import com.belviria.jindy.util.AmountUtils;

import java.util.List;

public class ShopAdapter extends BaseAdapter{
	private List<GoodsListDatum> data;
	private RequestManager glideRequest;
	private int type_id;
	private Context context;
	private int screenWidth;
	private int screenHeight;
	private float density;
	/**
	 * The list is kept by reference, so getCount and getView see any later changes the caller
	 * makes to it.
	 */
	public ShopAdapter(Context context, RequestManager glideRequest, List<GoodsListDatum> data, int screenWidth, int screenHeight, float density) {
		this.context = context;
		this.glideRequest = glideRequest;
		this.data = data;
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		this.density = density;
	}

	@Override
	public int getCount() {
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
		// A null convertView means there is no row to recycle: the layout is inflated and its
		// child views are looked up once and cached in the tag. Otherwise the cached holder is
		// read back.
		if(convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.list_item_shop, null);
			vHolder=new viewHolder();
			vHolder.tv1=(TextView) convertView.findViewById(R.id.textView1);//商品描述
			vHolder.tv2=(TextView) convertView.findViewById(R.id.textView2);//商品价格
			vHolder.tv3=(TextView) convertView.findViewById(R.id.textView3);//分享数
			vHolder.tv4=(TextView) convertView.findViewById(R.id.textView4);//浏览数
			vHolder.tv5=(TextView) convertView.findViewById(R.id.textView5);//库存
			vHolder.tv6=(TextView) convertView.findViewById(R.id.textView6);//商品名
			vHolder.im1=(XCRoundRectImageView) convertView.findViewById(R.id.imageView1);
			vHolder.hw=(RelativeLayout) convertView.findViewById(R.id.setwhs);
			convertView.setTag(vHolder);
		}else{
			vHolder=(viewHolder) convertView.getTag();
		}
		final GoodsListDatum info=data.get(position);

		vHolder.tv1.setText(info.getDesc());
		//价格由分转换为元
		try {
			// priceNew holds the price in fen as a numeric string. A null or non-numeric value
			// throws and is caught, which leaves tv2 showing whatever text a recycled row last
			// had.
			long price_all=Long.parseLong(info.getPriceNew());
			String changeF2Y = AmountUtils.changeF2Y(price_all);
			vHolder.tv2.setText("￥"+changeF2Y);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		//设置宽高比例
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)vHolder.hw.getLayoutParams(); //取控件hw当前的布局参数
		linearParams.width=screenWidth;
		// The banner height keeps a ratio of 1.775 to the width; for example 1080 / 1.775 =
		// 608.45, which the int cast truncates to 608.
		linearParams.height=(int) (screenWidth/1.775);
		Log.e("screenWidth:"+screenWidth, "height:"+(screenWidth/1.775));

		vHolder.hw.setLayoutParams(linearParams); //使设置好的布局参数应用到控件hw
		// This raises the name view above its siblings in drawing order, so the image loaded below
		// does not cover it.
		vHolder.tv6.bringToFront();

		vHolder.tv3.setText(info.getShare());
		vHolder.tv4.setText(info.getLook());
		vHolder.tv5.setText("库存："+info.getInventory());
		vHolder.tv6.setText(info.getGoodName());
		//异步加载图片并按比例缩放
		Glide.with(context).load(info.getShopImage()).asBitmap()
				.into(vHolder.imageTarget = new SimpleTarget<Bitmap>() {
					private Bitmap bm;

					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						// A recycled row gets a new target on every bind, so a bitmap that reaches
						// an older target belongs to a former position and is dropped.
						if (vHolder.imageTarget != this) {
							return;
						}
						vHolder.im1.setImageBitmap(resource);
						log.e("--------");
						// The bitmap is rescaled to exactly the banner's size (for example
						// 1080×608), with bilinear filtering, and replaces the unscaled bitmap set
						// just above.
						Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, screenWidth, (int)(screenWidth/1.775), true);
						vHolder.im1.setImageBitmap(thumbBmp);
						bm = ((BitmapDrawable)vHolder.im1.getDrawable()).getBitmap();
						if(bm == null){
							log.e("111111");
						}else{
							log.e("222222");
						}

					}
				});
		
		return convertView;
	}
	class viewHolder{
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		RelativeLayout hw;
		XCRoundRectImageView im1;
		SimpleTarget<Bitmap> imageTarget;
	}
}
