/*
 * Shows the details of one settlement record passed in as the Serializable "info" extra. onCreate
 * reads the record before initView binds the text views, then setData fills them. It computes the
 * net amount from the record's money and fee fields and picks which time rows appear from its
 * status.
 */
package com.belviria.jindy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.commons.util.ConvertTime;
import com.belviria.jindy.R;
import com.belviria.jindy.info.Account_cashInfo;

public class Order_CashDetailActivity extends BaseActivity {

	private ImageView img_left;
	private TextView text_title;
	private String type;
	private TextView text_sn,text_price,text_account_price,text_account_type,text_account_mode,text_fee,text_status,text_gettime,text_overtime;
	private Account_cashInfo info;
	private LinearLayout linear_load;
	private RelativeLayout rela_no_data,rela_no_network;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_cashdetail);
		// Requires extras holding an Account_cashInfo under "info"; a missing entry leaves info
		// null, and setData then throws on its first getter.
		info = (Account_cashInfo)getIntent().getExtras().getSerializable("info");
		initView();
		setData();
	}
	void initView(){
		linear_load = (LinearLayout) findViewById(R.id.load_linear_data);
		rela_no_network = (RelativeLayout) findViewById(R.id.no_network);
		rela_no_data = (RelativeLayout) findViewById(R.id.rela_no_data);
		img_left = (ImageView) findViewById(R.id.head_img_left);
		text_title = (TextView) findViewById(R.id.head_text_title);
		text_title.setText("\u8be6\u60c5");
		text_sn = (TextView) findViewById(R.id.order_detail_sn);
		text_price = (TextView) findViewById(R.id.order_detail_price);
		text_account_price = (TextView) findViewById(R.id.order_detail_account_price);
		text_account_type = (TextView) findViewById(R.id.order_detail_account_type);
		text_account_mode = (TextView) findViewById(R.id.order_detail_account_mode);
		text_fee = (TextView) findViewById(R.id.order_detail_pay_fee);
		text_status = (TextView) findViewById(R.id.order_detail_status);
		text_gettime = (TextView) findViewById(R.id.order_detail_gettime);
		text_overtime = (TextView) findViewById(R.id.order_detail_overtime);
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	void setData(){
		text_sn.setText("订单号："+info.getSn());
		text_account_price.setText("结算金额："+info.getMoney());
		// Net amount is money times (1 - fee_rate) minus fee_static, e.g. money "100", rate
		// "0.006", fixed fee "2" gives 100 × 0.994 − 2 = 97.4; each field must be a numeric
		// string, since Float.parseFloat throws NumberFormatException otherwise.
		Float Realy_money = Float.parseFloat(info.getMoney())*(1-Float.parseFloat(info.getFee_rate()))-Float.parseFloat(info.getFee_static());
		// Formats with two decimals, so 97.4 displays as 97.40; without an explicit locale the
		// default locale's decimal separator is used.
		text_price.setText("实得金额："+String.format("%.2f", Realy_money));
		text_fee.setText("结算费："+info.getFee_static());
		text_account_type.setText("结算类型："+info.getPt_name());
		text_account_mode.setText("结算方式："+info.getCt_name());
		// Status "0" shows only the add time and hides the second time row; any other status,
		// including unknown values, shows both times and the success label. getStatus() must not
		// return null here.
		if(info.getStatus().equals("0")){
			text_gettime.setText("结算时间："+ConvertTime.converttime1(info.getAddtime()));
			text_overtime.setVisibility(View.GONE);
			text_status.setText("状态："+"待下发");
		}else{
			text_gettime.setText("结算时间："+ConvertTime.converttime1(info.getAddtime()));
			// The second row shows dispostime under the same label as the first row.
			text_overtime.setText("结算时间："+ConvertTime.converttime1(info.getDispostime()));
			text_status.setText("状态："+"成功");
		}
	}
}
