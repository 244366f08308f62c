/*
 * Collects a bank name, an account holder name and a card number typed twice, and validates them
 * on the confirm button. check toasts the first problem it finds, and only when every field passes
 * does the button show a "提交" toast.
 */
package com.belviria.jindy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.util.TextUtil;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class Shoukuan_new2Activity extends BaseActivity implements
		View.OnClickListener {

	private DialogUtil dialogUtil;
	/**
	 * Input fields bound in initview; the last two must hold the same card number.
	 */
	private EditText editT_yinhangname, editT_name, editT_banid2,
			editT_bankidqeren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoukuan_new2);

		initview();
	}

	private void initview() {
		// 头部监听事件
		findViewById(R.id.head_img_left).setOnClickListener(this);
		((TextView) findViewById(R.id.head_text_title)).setText("收款");
		findViewById(R.id.textvt_shoukuan_ok2).setOnClickListener(this);

		editT_yinhangname = (EditText) findViewById(R.id.editT_bankname2);
		editT_name = (EditText) findViewById(R.id.editT_name2);
		editT_banid2 = (EditText) findViewById(R.id.editT_bankid2);
		editT_bankidqeren = (EditText) findViewById(R.id.editT_bankidqeren);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.textvt_shoukuan_ok2:
			// 校验输入
			if (check()) {
				Toast.makeText(this, "提交", Toast.LENGTH_LONG).show();

			}
			break;
		default:
			break;
		}
	}

	// 提交请求
	private void tijiao() {
		RegisterInfo registerInfo = new RegisterInfo();

		registerInfo.setMobile("");
		registerInfo.setPassword("");

		// 网络请求
		RequestParam param = new RequestParam(WebSite.LoginUrl, registerInfo,
				Shoukuan_new2Activity.this, 2);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onFailure(String message) {

			}

			@Override
			public void onSuccess(Object result) {
			}
		});

	}

	/**
	 * Tests fields in order and stops at the first failure with a toast, returning false; e.g.
	 * "6222021234567890" (16 characters) passes the length test, while "12345" (5) fails it.
	 */
	private boolean check() {
		TextUtil textUtil = TextUtil.getInstance();
		// 收款银行名称不为空
		if (textUtil.isEmpty(editT_yinhangname.getText().toString())) {
			Toast.makeText(this, "收款银行名称不能为空", Toast.LENGTH_SHORT).show();
		} else if (textUtil.isEmpty(editT_name.getText().toString())) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			// 银行卡卡号不为空且是14-20
		} else if (textUtil.isEmpty(editT_banid2.getText().toString())) {
			Toast.makeText(this, "银行卡卡号不能为空", Toast.LENGTH_SHORT).show();
		} else if (!(14 <= editT_banid2.getText().toString().length() && editT_banid2
				.getText().toString().length() <= 20)) {
			Toast.makeText(this, "请输入正确的银行卡卡号", Toast.LENGTH_SHORT).show();
			// 确认收款账号不为空
		} else if (textUtil.isEmpty(editT_bankidqeren.getText().toString())) {
			Toast.makeText(this, "确认收款账号不能为空", Toast.LENGTH_SHORT).show();
		} else if (!(14 <= editT_bankidqeren.getText().toString().length() && editT_bankidqeren
				.getText().toString().length() <= 20)) {
			Toast.makeText(this, "请输入正确的确认收款账号", Toast.LENGTH_SHORT).show();
		} else if (!(editT_banid2.getText().toString()).equals(editT_bankidqeren
				.getText().toString())) {
			Toast.makeText(this, "两次输入收款账号不一致", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}
}
