/*
 * Lets the user re-plan one bill's repayment by entering the number of repayments. onCreate reads
 * the login profile id and the bill, card and amount extras and shows them. The confirm button
 * rejects empty input, then change() sends the user id, the bill id, the entered count and the
 * received amount. On success the screen finishes and returns to the caller; on failure the server
 * message is shown and the screen stays open.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.Img_headUtil;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Zd_anpai_msg_Info;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class Huankuan_jihuaActivity extends Activity implements
		View.OnClickListener {

	private ImageView imageV_top;
	/** 还款笔数输入框 */
	private EditText editT_bishu;

	private Intent intent;
	private TextView textV_bankname, textV_kazhu, textV_hk_yue, textV_hk_no,
			textV_hk_ri;
	private TextView textV_huankuan_jine;
	private SPConfig spConfig;
	private String id;
	private String zd_id;
	private String zd_yue;

	private DialogUtil loadDialogUtil;

	private String zd_bank_logo, zd_bank_name, zd_kazhu, zd_hk_yue, zd_hk_rizi,
			zd_hk_kano;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huankuan_jihua);
		
		
		// Requires stored login data with a profile, since each getter result is dereferenced
		// directly.
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		
		intent = getIntent();
		// The remaining amount passed by the caller; it is shown below and sent unchanged as money
		// in change().
		zd_yue = intent.getStringExtra("zd_yue");
		zd_id = intent.getStringExtra("zd_id");
		zd_bank_logo = intent.getStringExtra("zd_bank_logo");
		zd_bank_name = intent.getStringExtra("zd_bank_name");
		zd_kazhu = intent.getStringExtra("zd_kazhu");
		zd_hk_yue = intent.getStringExtra("zd_hk_yue");
		zd_hk_rizi = intent.getStringExtra("zd_hk_rizi");
		zd_hk_kano = intent.getStringExtra("zd_hk_kano");

		TextView tv = (TextView) findViewById(R.id.head_text_title);
		tv.setText("还款计划");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		imageV_top = (ImageView) findViewById(R.id.imgev_top_bank);
		textV_bankname = (TextView) findViewById(R.id.textV_bankname_top);
		textV_kazhu = (TextView) findViewById(R.id.textv_kazhu);
		textV_hk_yue = (TextView) findViewById(R.id.textv_hk_yue);
		textV_hk_no = (TextView) findViewById(R.id.textv_hk_no);
		textV_hk_ri = (TextView) findViewById(R.id.textv_hk_ri);
		
		textV_huankuan_jine = (TextView) findViewById(R.id.textv_hk_jine_zd);

		
		
		textV_bankname.setText(zd_bank_name);
		textV_kazhu.setText("卡主：" + zd_kazhu);
		textV_hk_yue.setText("月份：" + zd_hk_yue);
		textV_hk_no.setText("卡号：" + zd_hk_kano);
		textV_hk_ri.setText("还款日：" + zd_hk_rizi);
		textV_huankuan_jine.setText(zd_yue+"元");
		
		Img_headUtil.load_img_head_top(this, zd_bank_logo, imageV_top);

		findViewById(R.id.jihua_ok).setOnClickListener(this);
		editT_bishu = (EditText) findViewById(R.id.edit_bishu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.huankuan_jihua, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.head_img_left:
			finish();
			break;
		case R.id.jihua_ok:
			
			// This check rejects only empty input; any other text is sent as entered.
			if (editT_bishu.getText().toString() == null
					|| editT_bishu.length() == 0) {
				Toast.makeText(this, "请输入笔数", Toast.LENGTH_LONG).show();
			} else {
				change();

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Posts the new plan: the entered count goes in the addtime field and the amount in money.
	 */
	private void change() {
		loadDialogUtil = new DialogUtil(this);

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setToid(zd_id);
		params.setAddtime(editT_bishu.getText().toString());
		params.setMoney(zd_yue);
		RequestParam param = new RequestParam(WebSite.zdanpai_change_new,
				params, this, 870);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				// The dialog is closed before finish() so it is not left attached to a finishing
				// activity.
				loadDialogUtil.dismiss();
				
				Zd_anpai_msg_Info info=(Zd_anpai_msg_Info) result;
				Toast.makeText(Huankuan_jihuaActivity.this, "修改成功...",
						Toast.LENGTH_LONG).show();
				// Finishing returns to the caller; the plan detail screen reloads its list in
				// onResume.
				finish();

			}

			@Override
			public void onFailure(String message) {
				// Concatenating with "" turns a null message into text, so the toast always
				// receives a string.
				Toast.makeText(Huankuan_jihuaActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
}
