/*
 * Lets the user attach a province, city, bank and branch to the card number kept in the saved
 * login profile, then submits them. The four choices form a chain. Picking a province fires
 * getshiqi, whose reply fills data_shiqu for the city popup; a city fires getbanlist to fill
 * data_bank; a bank fires getzhihang to fill data_zhihang_xin. Opening an earlier level's popup
 * clears the array, label and chosen name of every later level, so a city or bank from an old
 * province can't outlive the change. Submit runs upJudge over the four names and, if all are set,
 * posts them with the user id, bank_no and card_no, closing the screen on success.
 */
package com.belviria.jindy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.util.TextUtil;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.BankDataInfo;
import com.belviria.jindy.info.BankData_xinInfo;
import com.belviria.jindy.info.Bank_ms_upInfo;
import com.belviria.jindy.info.Bank_shuju_msg_Info;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ShenfenDataInfo;
import com.belviria.jindy.info.ShiquDataInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.ZhihangData_xinInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.PopWindowUtil;

import java.util.ArrayList;

public class Bank_messagelActivity extends BaseActivity implements View.OnClickListener {

	private TextView textV_right, textV_shen_list, textV_shiqu_list,
			textV_bank_name_list;

	private TextView textV_bank_num_title; // 显示的 银行卡号
	private EditText editT_bank_num;
	private TextView textV_bank_zhihang_list;
	/**
	 * Both are read from the saved profile in onCreate and sent unchanged with the submit request;
	 * bank_no is also shown in the title line.
	 */
	private String bank_no, card_no;

	private ProgressDialog pbDialog;
	private PopupWindow popupWindow;
	private PopWindowUtil popWindowUtil;

	private SPConfig spConfig;
	/**
	 * Display strings for each popup, built in the same order as the matching list, so a popup
	 * position indexes the right name; null means that level hasn't loaded yet or was cleared by a
	 * change above it.
	 */
	private String[] data_shenfen, data_shiqu, data_bank, data_zhihang_xin;
	private ArrayList<ShenfenDataInfo> shenfenlist;
	private ArrayList<ShiquDataInfo> shiqulist;
	private ArrayList<ZhihangData_xinInfo> zhihang_data_list;
	private ArrayList<BankDataInfo> banklist;

	/**
	 * Names chosen at each level; null or an empty string counts as not chosen, both for the
	 * onClick guards and for upJudge.
	 */
	private String shenfen_name, shiqu_name, bank_xin_name, zhihang_xin_name;
	private String codenum = "";
	private String id;
	private DialogUtil dialogUtil;

	private ArrayList<BankData_xinInfo> bank_data_list;

	private TextView textV_bank_list_name;
	private DialogUtil loadDialogUtil;

	private String[] code;
	private String[] data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_message);

		((TextView) this.findViewById(R.id.head_text_title)).setText("银行卡信息");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		//提交
		textV_right = (TextView) findViewById(R.id.right_tv);
		textV_right.setVisibility(View.VISIBLE);
		textV_right.setText("提交");
		textV_right.setOnClickListener(this);

		pbDialog = new ProgressDialog(this);
		pbDialog.setMessage("加载中请稍候...");

		spConfig = SPConfig.getInstance(this);
		// The user id comes from getUserInfo_new, while the card numbers below come from
		// getUserInfo, so both saved records are read here.
		LoginInfo_old loginInfo = spConfig.getUserInfo_new();
		LoginData loginData = loginInfo.getData();
		User_profile userinfo = loginData.getProfile();

		bank_no = spConfig.getUserInfo().getData().getProfile().getBank_no();
		card_no = spConfig.getUserInfo().getData().getProfile().getCard_no();
		id = userinfo.getId();

		// substring needs bank_no to hold at least four characters; a shorter value throws here
		// before any picker is set up.
		String head = bank_no.substring(0, 4);
		String footer = bank_no.substring(bank_no.length() - 4, bank_no.length());

		textV_bank_num_title = (TextView) findViewById(R.id.textV_bank_num_title);
		textV_bank_num_title.setText("卡号：" + bank_no);

		textV_shen_list = (TextView) findViewById(R.id.shen_list);
		// Each picker starts at the placeholder label, which the clearing steps in onClick put
		// back.
		textV_shen_list.setText("请选择");
		textV_shen_list.setOnClickListener(this);

		textV_shiqu_list = (TextView) findViewById(R.id.shiqu_list);
		textV_shiqu_list.setText("请选择");
		textV_shiqu_list.setOnClickListener(this);

		textV_bank_name_list = (TextView) findViewById(R.id.bank_name_list);
		textV_bank_name_list.setText("请选择");
		textV_bank_name_list.setOnClickListener(this);

		textV_bank_zhihang_list = (TextView) findViewById(R.id.bank_zhihang_list);
		textV_bank_zhihang_list.setText("请选择");
		textV_bank_zhihang_list.setOnClickListener(this);
		// Only the province list is fetched up front; every later list waits for the choice above
		// it.
		getshengfen();

	}

	// ======================点击请求方法=========================
	// 根据提供的参数，获取省份列表
	private void getshengfen() {

		// A null body sends no filter, since the province list is the top of the chain.
		RequestParam param = new RequestParam(
				WebSite.get_shengfen_list_new, null, this, 855);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				// A null reply leaves data_shenfen as it was, which is null on first load.
				shenfenlist = (ArrayList<ShenfenDataInfo>) result;
				if (shenfenlist != null) {
					data_shenfen = new String[shenfenlist.size()];
					for (int i = 0; i < shenfenlist.size(); i++) {
						data_shenfen[i] = shenfenlist.get(i).getProvince();
					}
				}

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Bank_messagelActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 根据省,获取市/县
	private void getshiqi(String shenfen) {
		// The province travels in the FeedBack name field; getbanlist and getzhihang build the
		// same kind of object, adding the city as type and the bank as page.
		FeedBack feedBack = new FeedBack();
		feedBack.setName(shenfen);
		RequestParam param = new RequestParam(
				WebSite.get_shiqu_list_new, feedBack, this, 856);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				shiqulist = (ArrayList<ShiquDataInfo>) result;
				if (shiqulist != null) {
					data_shiqu = new String[shiqulist.size()];
					for (int i = 0; i < shiqulist.size(); i++) {
						data_shiqu[i] = shiqulist.get(i).getCity();
					}
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Bank_messagelActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 根据城市,获取银行
	private void getbanlist(String shenfen_name, String shiqu_name) {

		FeedBack feedBack = new FeedBack();
		feedBack.setName(shenfen_name);
		feedBack.setType(shiqu_name);
		RequestParam param = new RequestParam(
				WebSite.get_bank_list_xin_new, feedBack, this, 857);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				bank_data_list = (ArrayList<BankData_xinInfo>) result;
				if (bank_data_list != null) {
					data_bank = new String[bank_data_list.size()];
					for (int i = 0; i < bank_data_list.size(); i++) {
						data_bank[i] = bank_data_list.get(i).getBank_name();
					}
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Bank_messagelActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 根据银行,获取支行
	private void getzhihang(String shenfen_name, String shiqu_name,
			String bank_name) {

		FeedBack feedBack = new FeedBack();
		feedBack.setName(shenfen_name);
		feedBack.setType(shiqu_name);
		feedBack.setPage(bank_name);
		// Example: choosing a province, then a city, then a bank sends name set to the province,
		// type set to the city and page set to the bank.
		RequestParam param = new RequestParam(
				WebSite.get_zhihang_list_xin_new, feedBack,
				this, 858);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				zhihang_data_list = (ArrayList<ZhihangData_xinInfo>) result;
				if (zhihang_data_list != null) {
					data_zhihang_xin = new String[zhihang_data_list.size()];
					for (int i = 0; i < zhihang_data_list.size(); i++) {
						data_zhihang_xin[i] = zhihang_data_list.get(i)
								.getBank_sub();
					}
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Bank_messagelActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.right_tv:
			// A fresh DialogUtil is made on each submit press, and up dismisses it on every
			// outcome: a failed check, a failed request or success.
			dialogUtil = new DialogUtil(this);
			up(shenfen_name, shiqu_name, bank_xin_name, zhihang_xin_name);
			break;
		case R.id.shen_list:
			// A new province makes the city, bank and branch invalid, so their arrays, labels and
			// names are cleared first; the new city list arrives only after an item in this popup
			// is clicked.
			data_shiqu = null;
			textV_shiqu_list.setText("请选择");
			data_bank = null;
			textV_bank_name_list.setText("请选择");
			data_zhihang_xin = null;
			textV_bank_zhihang_list.setText("请选择");

			shiqu_name = "";
			bank_xin_name = "";
			zhihang_xin_name = "";
			popWindowUtil = new PopWindowUtil(Bank_messagelActivity.this,
					data_shenfen, new PopWindowUtil.ItemClickListener() {

						@Override
						public void onItemClick(int position) {
							// The clicked position indexes data_shenfen, the same array handed to
							// this popup.
							shenfen_name = data_shenfen[position];
							textV_shen_list.setText(data_shenfen[position]);
							popWindowUtil.dismiss();
							getshiqi(data_shenfen[position]);
						}
					});
			popupWindow = popWindowUtil.getmPopupWindow();
			popupWindow.setWidth(textV_shen_list.getWidth());
			// Each popup is as wide as its label and five label heights tall, dropped 5 pixels
			// below it; all four pickers use this sizing.
			popupWindow.setHeight(textV_shen_list.getHeight() * 5);
			popupWindow.showAsDropDown(textV_shen_list, 0, 5);
			break;
		case R.id.shiqu_list:

			// The guard keeps the chain in order, because the city list is only requested once a
			// province is picked.
			if (shenfen_name == null || shenfen_name.length() == 0) {
				Toast.makeText(Bank_messagelActivity.this, "请先选择省份", Toast.LENGTH_LONG).show();
				break;
			}

			// Only the levels below the city are cleared; the chosen province and its loaded city
			// list stay.
			data_bank = null;
			textV_bank_name_list.setText("请选择");
			data_zhihang_xin = null;
			textV_bank_zhihang_list.setText("请选择");
			bank_xin_name = "";
			zhihang_xin_name = "";
			popWindowUtil = new PopWindowUtil(Bank_messagelActivity.this,
					data_shiqu, new PopWindowUtil.ItemClickListener() {

						@Override
						public void onItemClick(int position) {
							shiqu_name = data_shiqu[position];
							textV_shiqu_list.setText(data_shiqu[position]);
							popWindowUtil.dismiss();
							getbanlist(shenfen_name, shiqu_name);
						}
					});
			popupWindow = popWindowUtil.getmPopupWindow();
			popupWindow.setWidth(textV_shiqu_list.getWidth());
			popupWindow.setHeight(textV_shiqu_list.getHeight() * 5);
			popupWindow.showAsDropDown(textV_shiqu_list, 0, 5);
			break;
		case R.id.bank_name_list:
			// The bank list is only requested after a city is picked, so this check keeps the bank
			// popup closed until then.
			if (shiqu_name == null || shiqu_name.length() == 0) {
				Toast.makeText(Bank_messagelActivity.this, "请先选择城市", Toast.LENGTH_LONG).show();
				break;
			}

			// Only the branch depends on the bank, so it is the one level reset here.
			data_zhihang_xin = null;
			textV_bank_zhihang_list.setText("请选择");
			zhihang_xin_name = "";
			popWindowUtil = new PopWindowUtil(Bank_messagelActivity.this,
					data_bank, new PopWindowUtil.ItemClickListener() {

						@Override
						public void onItemClick(int position) {
							bank_xin_name = data_bank[position];
							textV_bank_name_list.setText(data_bank[position]);
							popWindowUtil.dismiss();
							getzhihang(shenfen_name, shiqu_name, bank_xin_name);
						}

					});
			popupWindow = popWindowUtil.getmPopupWindow();
			popupWindow.setWidth(textV_bank_name_list.getWidth());
			popupWindow.setHeight(textV_bank_name_list.getHeight() * 5);
			popupWindow.showAsDropDown(textV_bank_name_list, 0, 5);
			break;
		// The branch is the last level: picking one starts no request and only records
		// zhihang_xin_name for the submit.
		case R.id.bank_zhihang_list:
			if (bank_xin_name == null || bank_xin_name.length() == 0) {
				Toast.makeText(Bank_messagelActivity.this, "请先选择银行", Toast.LENGTH_LONG).show();
				break;
			}

			popWindowUtil = new PopWindowUtil(Bank_messagelActivity.this,
					data_zhihang_xin, new PopWindowUtil.ItemClickListener() {

						@Override
						public void onItemClick(int position) {
							zhihang_xin_name = data_zhihang_xin[position];
							textV_bank_zhihang_list
									.setText(data_zhihang_xin[position]);
							popWindowUtil.dismiss();
						}
					});
			popupWindow = popWindowUtil.getmPopupWindow();
			popupWindow.setWidth(textV_bank_zhihang_list.getWidth());
			popupWindow.setHeight(textV_bank_zhihang_list.getHeight() * 5);
			popupWindow.showAsDropDown(textV_bank_zhihang_list, 0, 5);
			break;
		}

	}

	// ================修改提交请求=========================
	private void up(String shenfen_name2, String shiqu_name2,
			String bank_xin_name2, String zhihang_xin_name2) {

		// upJudge shows its own toast for the first missing field, so the else branch only needs
		// to close the dialog.
		if (upJudge(shenfen_name2, shiqu_name2, bank_xin_name2, zhihang_xin_name2)) {
			
			Bank_ms_upInfo bankInfo = new Bank_ms_upInfo();
			bankInfo.setShenfen(shenfen_name2);
			bankInfo.setShiqu(shiqu_name2);
			bankInfo.setBank_name(bank_xin_name2);
			bankInfo.setZhihang(zhihang_xin_name2);
			bankInfo.setId(id);
			bankInfo.setBank_no(bank_no);
			bankInfo.setCard_no(card_no);
			
			RequestParam param = new RequestParam(
					WebSite.up_zhihang_ms_new, bankInfo, this, 859);

			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
				@Override
				public void onSuccess(Object result) {
					Bank_shuju_msg_Info info = (Bank_shuju_msg_Info) result;

					// 提交修改隐藏进度对话框
					dialogUtil.dismiss();
					// On success the screen closes at once, and the reply does not change that.
					finish();
				}

				@Override
				public void onFailure(String message) {

					// 提交修改隐藏进度对话框
					dialogUtil.dismiss();
					// On failure the screen stays open with all four choices kept, so the user can
					// press submit again.
					Toast.makeText(Bank_messagelActivity.this, message, Toast.LENGTH_LONG)
							.show();
				}
			});
		} else {
			dialogUtil.dismiss();
		}
	}

	//============================修改信息时，非空判断===============================
		
		private boolean upJudge(String shenfen_name,
				String shiqu_name,
			String bank_xin_name,
				String zhihang_xin_name){
			// Checks run in chain order and stop at the first empty field as TextUtil judges it,
			// so at most one toast shows. For example, a province with no city gives the city
			// prompt and returns false without testing bank or branch.
			boolean flag = true;
			
			TextUtil textUtil =TextUtil.getInstance();
			 if (textUtil.isEmpty(shenfen_name)) 
			 {
				 Toast.makeText(this, "请选择省份" , Toast.LENGTH_SHORT).show();
				flag= false;
			} else if (textUtil.isEmpty(shiqu_name)) {
				Toast.makeText(this, "请选择城市" , Toast.LENGTH_SHORT).show();
				flag = false;
			} 
			else if (textUtil.isEmpty(bank_xin_name)) {
				Toast.makeText(this, "请选择银行" , Toast.LENGTH_SHORT).show();
				flag = false;
			} else if (textUtil.isEmpty(zhihang_xin_name)) {
				Toast.makeText(this, "请选择支行" , Toast.LENGTH_SHORT).show();
				flag = false;
			}
			return flag;
		}
}
