/*
 * Shows the amount of an existing order and, when the pay area is tapped, submits the order in the
 * way chosen by the "type" extra. Type "0" posts the user id and order sn to the yeepay endpoint
 * and opens the returned data as a page in MyWeiViewActivity. Types "2" and "3" post the same
 * fields to the qfpay endpoint and open ZhifuerweiActivity with the code URL, choosing its title
 * from the returned pay_type.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.Appconfig.AppConfig;
import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.YibaodownInfo;
import com.belviria.jindy.info.zhifubaodownInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class Zhifu_newActivity extends BaseActivity {
	private TextView textV_zhifu;
	/**
	 * s_num is the order sn, money is used only for display and forwarding, and id is the user id
	 * from the "usid" extra.
	 */
	private String s_num, money, id ,type;

	private DialogUtil dialogUtil;
	
	/**
	 * Points at the most recently created instance; nothing in this class clears it.
	 */
	public static Activity activity;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_new);
		activity = this;
		mContext = Zhifu_newActivity.this;
		findViewById(R.id.head_img_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
		TextView textV_title = ((TextView) findViewById(R.id.head_text_title));
		Intent intent = getIntent();
		type = intent.getStringExtra("type");

		// Requires a non-null "type" extra. "2" gets the Alipay title, and any value other than
		// "0" or "2", "3" included, gets the WeChat title.
		if (type.equals("0")) {
			textV_title.setText("无卡支付");
			
		} else if(type.equals("2")) {
			textV_title.setText("支付宝支付");
		   } else {
	
		    textV_title.setText("微信支付");

		}
		
		s_num = intent.getStringExtra("s");
		money = intent.getStringExtra("money");
		id = intent.getStringExtra("usid");

		textV_zhifu = (TextView) findViewById(R.id.tetxv_zhifu);
		textV_zhifu.setText("支付：" + money + "元");

		log.e("@@@@@@" + s_num + "  " + money + "   " + id);

		findViewById(R.id.zhifu_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new DialogUtil is made for each tap and is dismissed in both callbacks of the
				// request. Any type other than "0", "2" or "3" sends no request.
				dialogUtil = new DialogUtil(mContext);
				if (type.equals("0")) {
					up();//无卡
				} else if (type.equals("2") || type.equals("3")) {
					upzhifubao();//微信或者支付宝
				}

			}
		});

	}

	// 支付开始

	private void up() {

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);// 用户编号
		params.setSn(s_num);//订单号码
	

		// The body holds paid and sn but no amount, unlike the channel-list screens, which send
		// money.
		RequestParam param = new RequestParam(AppConfig.SERVER_HOST_new + "api.php/yeepay/SKBOrderSubmit",
				params, Zhifu_newActivity.this, 212);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();

				YibaodownInfo yibao_Info = (YibaodownInfo) result;

				// The whole data field is turned into a string and used as the page address,
				// passed with a fixed title.
				String web_url = yibao_Info.getData().toString();
				log.e("*********" + web_url);

				Bundle bundle = new Bundle();
				bundle.putString("url", web_url);
				bundle.putString("title", "无卡支付");
				Intent web = new Intent();
				web.setClass(Zhifu_newActivity.this, MyWeiViewActivity.class);
				web.putExtras(bundle);
				startActivity(web);

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(Zhifu_newActivity.this,
						"" + message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	
	
	// 支付开始

	private void upzhifubao() {

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);// 用户编号
		params.setSn(s_num);//订单号码
	

		RequestParam param = new RequestParam(AppConfig.SERVER_HOST_new + "api.php/qfpay/qrcode",
				params, Zhifu_newActivity.this, 213);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();

				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;

				String web_url = zhifubao_Info.getData().getCode_url();
				String type_pay = zhifubao_Info.getData().getPay_type();
				log.e("*********" + web_url);

				Intent intent = new Intent(Zhifu_newActivity.this,
						ZhifuerweiActivity.class);
				intent.putExtra("web_url", web_url);
				intent.putExtra("money",money);
				intent.putExtra("type_input",type);
				// pay_type "1" gives the Alipay QR title and any other value the WeChat one.
				// type_input forwards this screen's own type, "2" or "3", while the channel-list
				// screens always send "1".
				if (type_pay.equals("1")) {
					intent.putExtra("title",
							"支付宝付款二维码");
				} else {
					intent.putExtra("title",
							"微信支付二维码");
				}

				startActivity(intent);
			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(Zhifu_newActivity.this,
						"" + message, Toast.LENGTH_SHORT).show();
			}
		});

	}

}
