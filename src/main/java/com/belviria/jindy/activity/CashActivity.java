/*
 * Shows a cash-out screen layout and loads the SPConfig instance. initView binds the fee, total
 * and received-amount labels and writes the received amount as 0.0 in red through Html.fromHtml.
 */
package com.belviria.jindy.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.SPConfig;

public class CashActivity extends BaseActivity implements View.OnClickListener  {
	
	private TextView text_fei,text_money,text_total;
	String money_total,money_sxf,money_reality;
	private SPConfig spConfig;
	private RadioGroup radioGroup;
	private RadioButton radioButton_pu,radioButton_ji,radioButton_li;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		spConfig=SPConfig.getInstance(this);
		
	}
	
	void initView(){

		text_fei=(TextView)findViewById(R.id.cash_text_fei);
		text_total=(TextView)findViewById(R.id.cash_text_money);
		text_money=(TextView)findViewById(R.id.cash_text_getmoney);
		// The font tag colors only the number; the label text and the unit keep the default color.
		text_money.setText(Html.fromHtml("实际到账"+"<font color=#be3939>"+"0.0"+"</font>"+"元"));
	}
	
	void setData(){
		
	}

	@Override
	public void onClick(View arg0) {
		
	}

}
