/*
 * Shows one bank card passed in through intent extras, masks its number down to the last four
 * digits, and deletes the card after confirmation in a bottom sheet. Tapping the delete button
 * opens the sheet. Confirming sends the user id and card id to the server. Success returns result
 * code 10 and closes the screen, and failure shows the message and closes the sheet.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.post.ModelReceivesAddress;
import com.belviria.jindy.util.Connect;

public class BankDeleteActivity extends Activity implements View.OnClickListener {

	private TextView title;// 中间标题
	private String bank_name;
	private String bank_no;
	private TextView tv_bank_name;
	private TextView tv_bank_no;
	private RelativeLayout btn_bank_del;
	private View inflate;
	private Dialog dialog;
	private ImageView head_back;
	private String bank_id;

	/**
	 * initUI reads the extras and finds the views before initData fills them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_delete);
		initUI();
		initData();
	}

	private void initUI() {
		Intent intent = getIntent();
		bank_name = intent.getStringExtra("bank_name");
		bank_no = intent.getStringExtra("bank_no");
		bank_id = intent.getStringExtra("bank_id");
		title = (TextView) findViewById(R.id.head_text_title);
		head_back = (ImageView) findViewById(R.id.head_img_left);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		tv_bank_no = (TextView) findViewById(R.id.tv_bank_no);
		btn_bank_del = (RelativeLayout) findViewById(R.id.btn_bank_del);

	}

	private void initData() {
		title.setText("银行卡管理");
		head_back.setOnClickListener(this);
		tv_bank_name.setText(bank_name);
		// Keeps the last four characters, so "6222001234567890" is shown as " **** **** ****
		// 7890"; bank_no must hold at least four characters.
		String weibu = bank_no.substring(bank_no.length() - 4, bank_no.length());
		tv_bank_no.setText(" **** **** **** " + weibu);

		btn_bank_del.setOnClickListener(this);
	}

	/**
	 * 弹出底部框
	 */
	public void show(View view) {

		// A new dialog is built on every tap and replaces the field, so dismiss() acts on the
		// latest sheet.
		dialog = new Dialog(BankDeleteActivity.this,
				R.style.ActionSheetDialogStyle);

		inflate = LayoutInflater.from(BankDeleteActivity.this).inflate(
				R.layout.bank_delete_layout, null);

		// The sheet's buttons share this activity's onClick switch with the page buttons.
		inflate.findViewById(R.id.delete_cancle).setOnClickListener(this);
		inflate.findViewById(R.id.delete_y).setOnClickListener(this);
		inflate.findViewById(R.id.delete_n).setOnClickListener(this);
		dialog.setContentView(inflate);
		Window dialogWindow = dialog.getWindow();
		// Anchors the sheet to the bottom at full width, with its height wrapping its content.
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bank_del:
			show(btn_bank_del);
			break;
		case R.id.head_img_left:
			finish();
			break;
		case R.id.delete_cancle:
			dialog.dismiss();
			break;
		case R.id.delete_y:
			// The sheet stays open until the response arrives; both callbacks dismiss it.
			RequestDelete();
			break;
		case R.id.delete_n:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	private void RequestDelete() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		ModelReceivesAddress params = new ModelReceivesAddress();
		params.setUsid(sp.getString("new_user_id"));
		// The bank card id travels in the address field of the address parameter model.
		params.setAddress(bank_id);
		RequestParam param = new RequestParam(
				NewConstants.BankDelete_Post, params, BankDeleteActivity.this,928);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				dialog.dismiss();
				// Result code 10 tells the caller that the card was deleted.
				setResult(10);
				finish();
			}
			@Override
			public void onFailure(String message) {
				dialog.dismiss();
				Toast.makeText(BankDeleteActivity.this, ""+message, Toast.LENGTH_SHORT).show();
				}
		});
		
	}

}
