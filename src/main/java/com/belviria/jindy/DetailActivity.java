/*
 * Shows one transaction's details, taken from string extras on the launching Intent. The amount
 * and fee are shown as given, and the rate is formatted to three decimals with a percent sign. The
 * add time is read as seconds and formatted as a date. The pay type and channel codes are mapped
 * to labels. All of this runs in initUI, called from onCreate, and initData does nothing.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DetailActivity extends Activity{
	private TextView tv_orderid;
	private TextView tv_amount;
	private TextView tv_fee;
	private TextView tv_rate;
	private TextView tv_add_time;
	private TextView tv_pay_type;
	private TextView tv_pay_channel;
	private ImageView imgLeft;
	private TextView title;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		initUI();
		initData();
		
		
	}
	private void initUI(){
		title = (TextView)findViewById(R.id.head_text_title);
		imgLeft = (ImageView)findViewById(R.id.head_img_left);
		imgLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DetailActivity.this.finish();
			}
		});
		title.setText("交易详情");
		Intent intent=getIntent();
		String amount = intent.getStringExtra("amount");
		String fee = intent.getStringExtra("fee");
		String rate = intent.getStringExtra("rate");
		String addtime = intent.getStringExtra("addtime");
		
		String orderid = intent.getStringExtra("orderid");
		String payType = intent.getStringExtra("payType");
		String payChannel = intent.getStringExtra("payChannel");
		
		tv_orderid = (TextView) findViewById(R.id.orderid);
		tv_amount = (TextView) findViewById(R.id.amount);
		tv_fee = (TextView) findViewById(R.id.fee);
		tv_rate = (TextView) findViewById(R.id.rate);
		tv_add_time = (TextView) findViewById(R.id.add_time);
		tv_pay_type = (TextView) findViewById(R.id.pay_type);
		tv_pay_channel = (TextView) findViewById(R.id.pay_channel);
			
		// parseDouble throws NullPointerException for a missing extra and NumberFormatException
		// for non-numeric text, so the amount, fee and rate extras must all be numbers.
		double dou_amount = Double.parseDouble(amount);
		double dou_fee = Double.parseDouble(fee);
		double dou_rate = Double.parseDouble(rate);
		// The pattern pads or rounds to three places, e.g. rate "0.38" becomes "0.380" and is
		// shown as "0.380%".
		DecimalFormat df = new DecimalFormat("0.000");//格式化小数，不足的补0
		String amountStr = df.format(dou_rate);//返回的是String类型的
			
		long timestamp = Long.parseLong(addtime);
		// addtime is in seconds and is turned into milliseconds first, e.g. 60 becomes 60000.
		String dateToString = DateUtils.getDateToString3(timestamp * 1000L);
			
		tv_orderid.setText("" + orderid);
		tv_amount.setText("" + amount);
		tv_fee.setText("" + fee);
		tv_rate.setText("" + amountStr+"%");
		tv_add_time.setText("" + dateToString);
		// Codes other than "1", "2" and "3" leave the layout's own text, and a missing payType
		// extra throws NullPointerException.
		if(payType.equals("1")){
			tv_pay_type.setText("APP二维码支付");
		}else if(payType.equals("2")){
			tv_pay_type.setText("扫码枪支付");
		}else if(payType.equals("3")){
			tv_pay_type.setText("固定台码支付");
		}
			
		// Only "1" and "2" are mapped; any other channel leaves the field unchanged.
		if(payChannel.equals("1")){
			tv_pay_channel.setText("支付宝");
		}else if(payChannel.equals("2")){
			tv_pay_channel.setText("微信");
		}
			
	}
	private void initData(){
		
	}
	
}
