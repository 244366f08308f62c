/*
 * Shows a card-binding form for name, ID number, card number, expiry month and year, CVV2 and
 * phone. On confirm it validates the fields in a fixed order, reports only the first failure as a
 * toast, and opens Shoukuan_new2Activity only when every check passes. The header image closes the
 * screen.
 */
package com.belviria.jindy;

import android.content.Intent;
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

/**
 * 绑卡
 *
 */
public class Shoukuan_newActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Bound once in initview to the inflated layout; editT_nima is looked up by the id editT_nina.
	 */
	private EditText editT_name,editT_id,editT_bankid,editT_yue,editT_nima,editT_ccv,editT_phone;
	private DialogUtil dialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoukuan_new);
		// Must run after setContentView, because findViewById searches that layout and would
		// return null before it.
		initview();
		
		
		
	}

	private void initview()
	{
		
		findViewById(R.id.head_img_left).setOnClickListener(this);
		((TextView) findViewById(R.id.head_text_title)).setText("收款");
		findViewById(R.id.textvt_shoukuan_ok).setOnClickListener(this);
		
		editT_name=(EditText) findViewById(R.id.editT_name);
		editT_id=(EditText) findViewById(R.id.editT_id);
		editT_bankid=(EditText) findViewById(R.id.editT_bankid);
		editT_yue=(EditText) findViewById(R.id.editT_yue);
		editT_nima=(EditText) findViewById(R.id.editT_nina);
		editT_ccv=(EditText) findViewById(R.id.editT_ccv);
		editT_phone=(EditText) findViewById(R.id.editT_phone);
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			
			break;
		case R.id.textvt_shoukuan_ok:
			// check has already shown its own toast when it returns false, so nothing more happens
			// here.
			if(check())
			{
				Toast.makeText(Shoukuan_newActivity.this, "提交", Toast.LENGTH_LONG).show();
				// No form values are put into the intent, so the next screen does not receive what
				// was typed here.
				Intent intent=new Intent(Shoukuan_newActivity.this, Shoukuan_new2Activity.class);
				startActivity(intent);
			}
    		
			break;

		default:
			break;
		}
	}

	
	/**
	 * Sends a RegisterInfo to WebSite.LoginUrl through Connect with request code 2; both callbacks
	 * leave the response unhandled.
	 */
	private void tijiao()
	{
		RegisterInfo info=new RegisterInfo();
		info.setMobile("");
		info.setPassword("");
		RequestParam param = new RequestParam(
				WebSite.LoginUrl, info,
				this,2);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				
				
			}
			
			@Override
			public void onFailure(String result) {
				
				
			}
		});
	}
	/**
	 * 检测当前信息
	 */
	private boolean check()
	{
		// Stays false unless the innermost else is reached; every other branch shows exactly one
		// toast, so the user sees one problem at a time.
		boolean is_ok = false;
		TextUtil textUtil = TextUtil.getInstance();
		if (textUtil.isEmpty(editT_name.getText().toString())) {
			
			Toast.makeText(Shoukuan_newActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (textUtil.isEmpty(editT_id.getText().toString())) {
			Toast.makeText(Shoukuan_newActivity.this, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
		} else if(15<=editT_id.getText().toString().length()&&editT_id.getText().toString().length()<=18)
		{
			// Reached only when the ID length is 15 to 18 inclusive: 18 characters passes, while
			// 14 falls through to the toast at the outer else.
			if (textUtil.isEmpty(editT_bankid.getText().toString())) {
				Toast.makeText(Shoukuan_newActivity.this, "银行卡卡号不能为空", Toast.LENGTH_SHORT).show();
			} else if(14<=editT_bankid.getText().toString().length()&&editT_bankid.getText().toString().length()<=20)
			{
				if (textUtil.isEmpty(editT_yue.getText().toString())) {
					Toast.makeText(Shoukuan_newActivity.this, "有效期月不能为空", Toast.LENGTH_SHORT).show();
				} else if (textUtil.isEmpty(editT_nima.getText().toString())) {
					Toast.makeText(Shoukuan_newActivity.this, "有效期年不能为空", Toast.LENGTH_SHORT).show();
				}else if (textUtil.isEmpty(editT_ccv.getText().toString())) {
					Toast.makeText(Shoukuan_newActivity.this, "CVV2不能为空", Toast.LENGTH_SHORT).show();
				}else if (editT_ccv.getText().toString().length()!=3) {
					// Only the length is tested, so any three characters pass this check.
					Toast.makeText(Shoukuan_newActivity.this, "CVV2只能为三位数", Toast.LENGTH_SHORT).show();
				} else if (textUtil.isEmpty(editT_phone.getText().toString())) {
					Toast.makeText(Shoukuan_newActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				} else if (editT_phone.getText().toString().length()!=11) {
					// The phone must be exactly 11 characters long; 10 or 12 characters both give
					// this toast.
					Toast.makeText(Shoukuan_newActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				}  else {
				is_ok = true;
				}
			}else {
			Toast.makeText(Shoukuan_newActivity.this, "请输入正确的银行卡卡号", Toast.LENGTH_SHORT).show();
			}
		}else {
		Toast.makeText(Shoukuan_newActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
		}
		return is_ok;
	}
	
	
	
}
