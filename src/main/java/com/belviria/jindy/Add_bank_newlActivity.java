/*
 * Collects a new credit card (holder name, card number, bank, reserved phone) and saves it to the
 * server. On create it loads a table of card prefixes and bank names into code_bank and data_bank.
 * Once the number field holds exactly 12 characters, the text watcher matches prefixes against
 * that table. It then either shows the matched bank name or reveals a manual bank field. The save
 * button validates the four values through upJudge and posts them. The caller's "huidiao" extra
 * decides whether leaving sets a result, simply finishes, or reopens Add_bank_listlActivity.
 */
package com.belviria.jindy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.BankDataInfo;
import com.belviria.jindy.info.BankData_binInfo;
import com.belviria.jindy.info.Bank_messageInfo;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Save_xinyonInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.ZhihangData_downInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.PopWindowUtil;

import java.util.ArrayList;

public class Add_bank_newlActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText editT_bank_name;
	private EditText editT_bank_num;
	private EditText editText_bank_bin;
	private EditText editText_phone;

	private ProgressDialog pbDialog;
	private DialogUtil dialogUtil;
	private DialogUtil loadDialogUtil;
	private String id;

	private SPConfig spConfig;
	private String[] code ;
	private String[] data;
	/**
	 * Parallel arrays filled by getBankList_bin_two: code_bank[j] is a card prefix and
	 * data_bank[j] is the bank name at the same index; both stay null until that request succeeds.
	 */
	private String[] code_bank ;
	private String[] data_bank;
	private ArrayList<BankData_binInfo> bank_bin_list;
	private ArrayList<BankDataInfo> banklist;
	private String codenum = "";
	/**
	 * "no" marks that no bank matched; onClick uses it to choose between the manual bank field and
	 * the matched label.
	 */
	private String bank_name_xin = "no";
	private String huidiao;

	private TextView textV_bank_list_name;
	private PopupWindow popupWindow;
	private PopWindowUtil popWindowUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_del);

		// huidiao is later compared with equals without a null check, so every caller is expected
		// to pass this extra.
		huidiao = getIntent().getStringExtra("huidiao");

		((TextView) findViewById(R.id.head_text_title)).setText("添加信用卡");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		pbDialog = new ProgressDialog(this);
		pbDialog.setMessage("加载中请稍候...");



		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new=spConfig.getUserInfo_new();
		LoginData data= userInfo_new.getData();
		User_profile userinfo=data.getProfile();
		id=userinfo.getId();

		textV_bank_list_name = (TextView) findViewById(R.id.bank_list);

		editText_phone = (EditText) findViewById(R.id.edit_phone_num);
		editText_bank_bin = (EditText) findViewById(R.id.edit_bank_bin_name);
		// The manual bank field stays hidden until a prefix lookup fails.
		editText_bank_bin.setVisibility(View.GONE);
		editT_bank_name = (EditText) findViewById(R.id.edit_bank_name);
		editT_bank_num = (EditText) findViewById(R.id.edit_bank_num);

		editT_bank_num.addTextChangedListener(mTextWatcher);
		findViewById(R.id.up_bank_ok).setOnClickListener(this);
		getBankList_bin_two();
	}
	/**
	 * Asks the kabin endpoint for the bank of the given digits, sending the user id as type and
	 * the digits as page, and writes the returned bank name into the label.
	 */
	private void huoquzhihang(String s_xin)
	{
		FeedBack params =new FeedBack();
		params.setType(id);
		params.setPage(s_xin);
		RequestParam param = new RequestParam(WebSite.banklist_kabin_new,params,this,861);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess( Object result) {

				ZhihangData_downInfo down_info=(ZhihangData_downInfo) result;
				String bank=down_info.getBank();
				textV_bank_list_name.setText(bank);

			}

			@Override
			public void onFailure(String e) {
				Toast.makeText(Add_bank_newlActivity.this, e, Toast.LENGTH_SHORT).show();

			}
		});
	}
	
	TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;
		private CharSequence temp;
		private String is_tui;

	@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Keeps the latest text so afterTextChanged can test its length.
			temp = s;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
							  int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {

			// Matching runs only at exactly 12 characters; typing past 12 or deleting below it
			// leaves the last result on screen.
			if(temp.length() == 12){
				String s_xin=s.toString();
				is_tui="no";
				// Look up the card BIN, trying prefixes from 12 digits down to 3
				for (int i = 0; i < 10; i++) {

					// Example: for "622202123456" the prefixes tried are "622202123456",
					// "62220212345" and so on down to "622"; if code_bank holds "622202", it
					// matches at i = 6, so the longest matching prefix wins.
					String s_jiequ=s_xin.substring(0,12-i);
					log.e("++"+s_jiequ);
					for(int j = 0;code_bank != null && j < code_bank.length;j++)
					{
						if(s_jiequ.equals(code_bank[j])){
							bank_name_xin=data_bank[j];
							textV_bank_list_name.setText(bank_name_xin);
							is_tui="yes";
							break;
						}
						else
						{
							// A full inner pass with no match leaves the name at "no"; if
							// code_bank is null or empty, the inner loop never runs and the
							// previous value is kept.
							bank_name_xin="no";
						}
					}
					if(is_tui.equals("yes"))
					{
						break;
					}
				}
				if(bank_name_xin.equals("no"))
				{
					textV_bank_list_name.setVisibility(View.GONE);
					editText_bank_bin.setVisibility(View.VISIBLE);

				}
				else
				{
					textV_bank_list_name.setVisibility(View.VISIBLE);
					editText_bank_bin.setVisibility(View.GONE);
				}
			}

		}
	};
	private void getBankList_bin_two() {
		FeedBack params =new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.banklist_bin_new_get,params,this,873);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess( Object result) {
				// A null result leaves both arrays null, and the watcher's null check on code_bank
				// then skips matching.
				bank_bin_list= (ArrayList<BankData_binInfo>) result;
				if(bank_bin_list!=null){

					// Both arrays get the same size so index j pairs a prefix with its bank.
					data_bank=new String[bank_bin_list.size()];
					code_bank=new String[bank_bin_list.size()];

					for (int i = 0; i < bank_bin_list.size(); i++) {
						data_bank[i]= bank_bin_list.get(i).getBank();
						code_bank[i]=bank_bin_list.get(i).getKa_bin();

					}
				}
			}

			// Failures are silent; with no table, bank_name_xin keeps its initial "no", so a
			// 12-character number reveals the manual field.
			@Override
			public void onFailure(String e) {

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// The back key is always consumed here (flag stays true); other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (huidiao.equals("yes")) {
				Intent data = new Intent();
				// Callers passing "yes" get result code 1 on back and 0 after a successful save.
				setResult(1, data);
				finish();
			}else if(huidiao.equals("tt")){
				finish();
			}else if(huidiao.equals("yy")){
				finish();
			}
			else {

				// The list screen finishes itself after starting this one with "no", so leaving
				// has to start it again.
				Intent to_bankActivitylist = new Intent(this,
						Add_bank_listlActivity.class);
				startActivity(to_bankActivitylist);
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			if (huidiao.equals("yes")) {
				Intent data = new Intent();
				setResult(1, data);
				finish();
			}else if(huidiao.equals("tt")){
				finish();
			}else if(huidiao.equals("yy")){
				finish();
			}
			else {

				Intent to_bankActivitylist = new Intent(this,
						Add_bank_listlActivity.class);
				startActivity(to_bankActivitylist);
				finish();
			}
			break;
		case R.id.up_bank_ok:
			// up dismisses dialogUtil on every outcome, so it must be created here before up is
			// called.
			dialogUtil = new DialogUtil(this);
			// If no bank matched, the typed bank name is sent; otherwise the matched label text is
			// sent.
			if(bank_name_xin.equals("no"))
				up(editT_bank_name.getText().toString(), editT_bank_num.getText().toString(), editText_bank_bin.getText().toString(), editText_phone.getText().toString());
			else
				up(editT_bank_name.getText().toString(), editT_bank_num.getText().toString(), textV_bank_list_name.getText().toString(), editText_phone.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * 提交个人信息判断
	 */
	private void up(String bank_name,String bank_num,String bank_list,String phone) {
		// Nothing is sent unless all four values pass upJudge.
		if (upJudge(bank_name, bank_num, bank_list, phone)) {
			Bank_messageInfo bankInfo = new Bank_messageInfo();
			bankInfo.setId(id);
			bankInfo.setBank_name(bank_name);
			bankInfo.setBank_num(bank_num);
			bankInfo.setBank_list(bank_list);
			bankInfo.setPhone(phone);
			// Posts the user id with the name, number, bank and phone; the success handler routes
			// by huidiao the same way as back, except that "tt" reopens the list.
			RequestParam param = new RequestParam(WebSite.save_xinyonka_new, bankInfo,this,862);
			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

				@Override
				public void onSuccess(Object result) {
					dialogUtil.dismiss();
					Save_xinyonInfo info=(Save_xinyonInfo) result;
					Toast.makeText(Add_bank_newlActivity.this, "添加成功", Toast.LENGTH_LONG).show();
					if (huidiao.equals("yes")) {
						Intent data = new Intent();
						setResult(0, data);
						finish();
					}else if(huidiao.equals("tt")){
						Intent to_bankActivitylist = new Intent(
								Add_bank_newlActivity.this,
								Add_bank_listlActivity.class);
						startActivity(to_bankActivitylist);
						finish();
					}else if(huidiao.equals("yy")){
					finish();
					}
					else {

						Intent to_bankActivitylist = new Intent(
								Add_bank_newlActivity.this,
								Add_bank_listlActivity.class);
						startActivity(to_bankActivitylist);
						finish();
					}
				}

				@Override
				public void onFailure(String e) {
					Toast.makeText(Add_bank_newlActivity.this, e, Toast.LENGTH_LONG).show();
					dialogUtil.dismiss();
				}
			});
		} else {
			dialogUtil.dismiss();
		}
	}

	/**
	 * Fields are checked in the order name, number, bank, phone; only the first empty one is
	 * reported, with its own toast, and true is returned only when none is empty.
	 */
	private boolean upJudge(String bank_name,String bank_num,String bank_list,String phone) {
		boolean flag = true;
		TextUtil textUtil = TextUtil.getInstance();
		if (textUtil.isEmpty(bank_name)) {
			Toast.makeText(this, "请输入持卡人姓名",
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (textUtil.isEmpty(bank_num)) {
			Toast.makeText(this, "请输入卡号",
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (textUtil.isEmpty(bank_list)) {
			Toast.makeText(this, "请选择银行",
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (textUtil.isEmpty(phone)) {
			Toast.makeText(this, "请输入银行预留手机号码",
					Toast.LENGTH_SHORT).show();
			flag = false;

		}
		return flag;
	}

}
