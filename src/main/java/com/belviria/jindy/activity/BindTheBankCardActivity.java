/*
 * Edits the settlement bank card. The fields are filled from the extras. When flag is true,
 * province, city, bank and branch are picked in turn from server lists, and each request sends the
 * choices above it. Picking a level clears every level below it, so the branch always belongs to
 * the chosen bank, city and province. save checks the card number and all four choices, returns
 * them with result 200 and finishes. It sends nothing to the server itself. When flag is false the
 * fields are read-only and the save row is hidden.
 */
package com.belviria.jindy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.BankData_xinInfo;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ShenfenDataInfo;
import com.belviria.jindy.info.ShiquDataInfo;
import com.belviria.jindy.info.ZhihangData_xinInfo;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;

/**
 * The settlement bank card of the profile (started by PersonalInformationActivity). Extras:
 * bank_cardno, bank, bankname (branch), shen_new, city_new, and flag (true: editable). Province,
 * city, bank and branch are picked from the server's lists; saving answers 200 with bankcode,
 * bank_cardno, bank, subbranch, shen and shi.
 */
public class BindTheBankCardActivity extends BaseActivity implements OnClickListener {

	/** Result code that PersonalInformationActivity reads as a saved choice. */
	private static final int RESULT_SAVED = 200;

	/**
	 * The only typed field; the four text views below it are filled only through choose.
	 */
	private EditText bank_depost_et;
	private TextView shen_tv;
	private TextView shi_tv;
	private TextView bank_tv;
	private TextView bankzhihang_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_the_bankcard_activity);
		((TextView) findViewById(R.id.head_text_title)).setText("绑定银行卡");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		bank_depost_et = (EditText) findViewById(R.id.bank_depost_et);
		shen_tv = (TextView) findViewById(R.id.bank_shen_tv);
		shi_tv = (TextView) findViewById(R.id.bank_shi_tv);
		bank_tv = (TextView) findViewById(R.id.bank_tv);
		bankzhihang_tv = (TextView) findViewById(R.id.bankzhihang_tv);

		// Without extras the form opens empty, and because flag then defaults to false it is also
		// read-only.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		bank_depost_et.setText(extras.getString("bank_cardno", ""));
		shen_tv.setText(extras.getString("shen_new", ""));
		shi_tv.setText(extras.getString("city_new", ""));
		bank_tv.setText(extras.getString("bank", ""));
		bankzhihang_tv.setText(extras.getString("bankname", ""));

		// Only in editable mode do the four pickers and the save button get click listeners.
		if (extras.getBoolean("flag", false)) {
			shen_tv.setOnClickListener(this);
			shi_tv.setOnClickListener(this);
			bank_tv.setOnClickListener(this);
			bankzhihang_tv.setOnClickListener(this);
			findViewById(R.id.baocun_new).setOnClickListener(this);
		} else {
			// Shown only: the card can't be changed in this status.
			bank_depost_et.setEnabled(false);
			findViewById(R.id.baocun_new_ll).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.bank_shen_tv:
			getShenfen();
			break;
		case R.id.bank_shi_tv:
			// Each level needs the one above it, because its request sends those choices as
			// parameters.
			if (text(shen_tv).equals("")) {
				ShowToast(this, "请先选择开户省份");
			} else {
				getShiqu();
			}
			break;
		case R.id.bank_tv:
			if (text(shi_tv).equals("")) {
				ShowToast(this, "请先选择开户城市");
			} else {
				getBank();
			}
			break;
		case R.id.bankzhihang_tv:
			if (text(bank_tv).equals("")) {
				ShowToast(this, "请先选择开户银行");
			} else {
				getZhihang();
			}
			break;
		case R.id.baocun_new:
			save();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns trimmed text, so a view holding only spaces counts as empty in every check.
	 */
	private static String text(TextView view) {
		return view.getText().toString().trim();
	}

	/** Shows names as a list; the choice goes into target and clears the views after it. */
	private void choose(String title, final String[] names, final TextView target,
			final TextView... after) {
		// A null or empty server list reaches here as a zero-length array, and a toast is shown
		// instead of an empty dialog.
		if (names.length == 0) {
			ShowToast(this, "暂无" + title + "数据");
			return;
		}
		new AlertDialog.Builder(this).setTitle("选择" + title)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes names, which keeps the order of the server's list.
						target.setText(names[which]);
						// Clearing the lower levels keeps the chain consistent; a new province
						// empties city, bank and branch.
						for (TextView view : after) {
							view.setText("");
						}
					}
				}).show();
	}

	/** 省份列表 */
	private void getShenfen() {
		Connect.getInstance().httpUtil(
				new RequestParam(WebSite.get_shengfen_list_new, null, this, 855),
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						// The result is cast to this request's list type, and a null result is
						// treated as an empty list.
						ArrayList<ShenfenDataInfo> list = (ArrayList<ShenfenDataInfo>) result;
						int size = list == null ? 0 : list.size();
						String[] names = new String[size];
						for (int i = 0; i < size; i++) {
							names[i] = list.get(i).getProvince();
						}
						choose("开户省份", names, shen_tv, shi_tv, bank_tv, bankzhihang_tv);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(BindTheBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 市区列表 */
	private void getShiqu() {
		FeedBack params = new FeedBack();
		// The province name travels in FeedBack's name field.
		params.setName(text(shen_tv));
		Connect.getInstance().httpUtil(
				new RequestParam(WebSite.get_shiqu_list_new, params, this, 856),
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						ArrayList<ShiquDataInfo> list = (ArrayList<ShiquDataInfo>) result;
						int size = list == null ? 0 : list.size();
						String[] names = new String[size];
						for (int i = 0; i < size; i++) {
							names[i] = list.get(i).getCity();
						}
						choose("开户城市", names, shi_tv, bank_tv, bankzhihang_tv);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(BindTheBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 银行列表 */
	private void getBank() {
		FeedBack params = new FeedBack();
		params.setName(text(shen_tv));
		// The city name travels in FeedBack's type field.
		params.setType(text(shi_tv));
		Connect.getInstance().httpUtil(
				new RequestParam(WebSite.get_bank_list_xin_new, params, this, 857),
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						ArrayList<BankData_xinInfo> list = (ArrayList<BankData_xinInfo>) result;
						int size = list == null ? 0 : list.size();
						String[] names = new String[size];
						for (int i = 0; i < size; i++) {
							names[i] = list.get(i).getBank_name();
						}
						choose("开户银行", names, bank_tv, bankzhihang_tv);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(BindTheBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 支行列表 */
	private void getZhihang() {
		FeedBack params = new FeedBack();
		params.setName(text(shen_tv));
		params.setType(text(shi_tv));
		// The bank name travels in FeedBack's page field.
		params.setPage(text(bank_tv));
		Connect.getInstance().httpUtil(
				new RequestParam(WebSite.get_zhihang_list_xin_new, params, this, 858),
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						ArrayList<ZhihangData_xinInfo> list = (ArrayList<ZhihangData_xinInfo>) result;
						int size = list == null ? 0 : list.size();
						String[] names = new String[size];
						for (int i = 0; i < size; i++) {
							names[i] = list.get(i).getBank_sub();
						}
						// The branch is the last level, so choosing it clears nothing.
						choose("开户支行", names, bankzhihang_tv);
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(BindTheBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** Checks the form and hands it back to the profile screen. */
	private void save() {
		// Spaces inside the number are removed, so "6222 0212 3456 7890" becomes 16 digits and
		// passes the check below.
		String cardno = text(bank_depost_et).replace(" ", "");
		if (cardno.equals("")) {
			ShowToast(this, "请输入银行卡号");
		} else if (!cardno.matches("\\d{12,19}")) {
			ShowToast(this, "请输入正确的银行卡号");
		} else if (text(shen_tv).equals("")) {
			ShowToast(this, "请选择开户省份");
		} else if (text(shi_tv).equals("")) {
			ShowToast(this, "请选择开户城市");
		} else if (text(bank_tv).equals("")) {
			ShowToast(this, "请选择开户银行");
		} else if (text(bankzhihang_tv).equals("")) {
			ShowToast(this, "请选择开户支行");
		} else {
			Bundle bundle = new Bundle();
			// The same number is returned under both bankcode and bank_cardno.
			bundle.putString("bankcode", cardno);
			bundle.putString("bank_cardno", cardno);
			bundle.putString("bank", text(bank_tv));
			bundle.putString("subbranch", text(bankzhihang_tv));
			bundle.putString("shen", text(shen_tv));
			bundle.putString("shi", text(shi_tv));
			Intent data = new Intent();
			data.putExtras(bundle);
			// A result is set only for a valid form; leaving by the back button returns the
			// default cancelled result.
			setResult(RESULT_SAVED, data);
			finish();
		}
	}
}
