/*
 * Shows two balances for the logged-in user, fetched by two independent server requests keyed by
 * the stored profile id, and links to two further screens. onCreate reads the id, starts both
 * requests, and only then looks up tv2 and tv4, which the response callbacks write into; the code
 * therefore relies on the callbacks running after onCreate returns. Failed requests are ignored,
 * so the labels keep whatever the layout gave them.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_qianbaoyue_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutilutil.CashBack;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;

public class ZhangHuActivity extends Activity implements View.OnClickListener {

	/**
	 * Profile id of the logged-in user; both requests send it through FeedBack.setType.
	 */
	private String id;

	private TextView tv2;

	private TextView tv4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhang_hu);
		TextView tv = (TextView) findViewById(R.id.head_text_title);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		tv.setText("账户");
		SPConfig spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();

		// Both requests are started before tv2 and tv4 are assigned below, so the order of these
		// lines matters if the callbacks ever run synchronously.
		getdata3();
		getdata();
		findViewById(R.id.l1).setOnClickListener(this);
		findViewById(R.id.l2).setOnClickListener(this);
		
		tv2 = (TextView) findViewById(R.id.textView2);
		tv4 = (TextView) findViewById(R.id.textView4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.l1: //返润提现
			Intent intent = new Intent(ZhangHuActivity.this,
					FenruntixianActivity.class);
			startActivity(intent);
			break;
		case R.id.l2: //返现账户
			Intent intent2 = new Intent(ZhangHuActivity.this,
					FanXianzhActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取钱包余额
	 */
	private void getdata3() {
		// The request body reuses FeedBack, with the user id placed in its type field.
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.cashbackwallet_total,
				params, this, 939);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				CashBack info_msg = (CashBack) result;
				long l = info_msg.getData().getCashbacksplitterAll().intValue();
				// The sum is narrowed with intValue() before becoming a long, so only an int-sized
				// amount reaches the formatter.
				long cashbackSum = info_msg.getData().getCashbackSum().intValue();
				try {
					// The amount is passed through AmountUtils.changeF2Y before display; any
					// exception it throws is caught, leaving tv4 unchanged.
					String remain_sum = AmountUtils.changeF2Y(Long.valueOf(cashbackSum));
					tv4.setText(remain_sum + "元");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A failed request leaves tv4 as it was, with no message shown.
			@Override
			public void onFailure(String message) {
				
			}
		});
	}
	
	/**
	 * 获取总余额
	 */
	private void getdata() {

		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.qianbao_yue_x, params,
				this, 880);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String remain_sum;

			@Override
			public void onSuccess(Object result) {
				Get_qianbaoyue_Info info_msg1 = (Get_qianbaoyue_Info) result;

				// Unlike the cash-back total, this value is shown exactly as the server returns
				// it, with only "元" appended.
				remain_sum = info_msg1.getData().getRemain_sum();
				info_msg1.getData().getSplitter_sum();
				info_msg1.getData().getVour_sum();
				tv2.setText(remain_sum+"元");
			}

			// Failure is ignored here too, so tv2 keeps its previous text.
			@Override
			public void onFailure(String message) {
				
			}
		});
	}

}
