/*
 * Shows a list of fee rates in a ListView under a titled header whose left image closes the
 * screen. onCreate sets the layout, then initview looks up the views, then setData reads the list
 * from SPConfig's stored level data and binds it through a TradingAdapter. setData needs mlistview
 * from initview, so that order must hold.
 */
package com.belviria.jindy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.adapter.TradingAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.fee_rateInfo;

import java.util.ArrayList;

public class TradingRateActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView head_img_left;
	private TextView head_text_title;
	private SPConfig spConfig;
	private ArrayList<fee_rateInfo> list;
	private ListView mlistview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading);
		spConfig= SPConfig.getInstance(this);
		initview();
		setData();
	}
	private void initview() {
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setOnClickListener(this);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.trading_rate));
		mlistview = (ListView) findViewById(R.id.trading_listview);
	}
	@Override
	public void onClick(View view) {	
		switch (view.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * The result of getList() is cast to ArrayList, so a list of any other List type would throw
	 * ClassCastException here.
	 */
	void setData()
	{
		list=(ArrayList<fee_rateInfo>)spConfig.getLevelFree().getList();
		mlistview.setAdapter(new TradingAdapter(this,list));
	}

}
