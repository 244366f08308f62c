package com.belviria.jindy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Pay QR code for a mall product: besides the pay link and price of ZhifuerweiActivity it shows
 * the product the mall passes: "name_sp" (name), "miao_sp" (description), "zhao_sp" (photo URL).
 */
public class Zhifuerwei_spActivity extends ZhifuerweiActivity {
	private String name_sp;
	private String miao_sp;
	private String zhao_sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate sets this class's layout through getLayoutId, so the product views exist
		// before they are filled.
		super.onCreate(savedInstanceState);
		name_sp = getIntent().getStringExtra("name_sp");
		miao_sp = getIntent().getStringExtra("miao_sp");
		zhao_sp = getIntent().getStringExtra("zhao_sp");
		((TextView) findViewById(R.id.textView_name_sp)).setText(name_sp == null ? "" : name_sp);
		((TextView) findViewById(R.id.sp_miaoshu)).setText(miao_sp == null ? "" : miao_sp);
		// Without a photo URL the image view keeps whatever the layout sets.
		if (zhao_sp != null && zhao_sp.length() > 0) {
			Glide.with(this).load(zhao_sp).into((ImageView) findViewById(R.id.sp_img));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zhifuerwei_xinwe;
	}

	@Override
	protected String getDefaultTitle() {
		return "商品付款二维码";
	}
}
