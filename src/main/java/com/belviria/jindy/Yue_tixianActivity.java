/*
 * Balance withdrawal screen. On create it reads the saved user profile and shows the bank name,
 * the card's last four digits and the balance passed as "yue". It then requests the fee and
 * minimum amount, and separately the user's head-image URL. On confirm, the typed amount is
 * checked against that minimum and the balance before getMoney submits it. A successful reply sets
 * the static xiugai fields and opens a receipt dialog; tapping the dialog's close area finishes
 * the activity.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tixian_feiyon_Info;
import com.belviria.jindy.info.Tixian_yuemessage_Info;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.GetImage;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Yue_tixianActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to "yes" after a successful withdrawal and "no" after a failed one; public and static,
	 * so it outlives this instance.
	 */
	public static String xiugai = "no"; // 上次转账是否修改提现金额
	/**
	 * After a successful withdrawal, holds the remaining amount reported by the server
	 * (splitter_remain).
	 */
	public static String xiugai_money = "0"; // 上次转账如果修改了多少钱
	private Dialog dialog_tt; // 提现我们已收到弹框
	private Dialog dialog_one;
	private String name; // 用户的名字
	private String id; // id
	private String head_img; // 头像
	private String bank_name;// 银行名称
	private String bank_no_new; // 银行卡
	private TextView textV_ts;
	private String yue; // 余额
	private String amount_hou; // 返回的money
	private String bank_hou; // 返回的bankname
	private String bank_no_hou; // 返回的bankno
	private ImageView imageV_top; // 点击提现后弹框的头像
	private TextView textV_name;// 提现后弹框的名字
	private TextView textV_bank;// 提现后弹框的银行名称
	private TextView textV_time; // 提现后弹框的时候
	private TextView textV_money;// 提现后弹框到的钱数
	private EditText editT_money;
	private String min;
	private TextView tv_tip;
	/**
	 * Stays 0.0 until getdata succeeds, so before that any non-negative amount passes the minimum
	 * check.
	 */
	private double min_dou; // 转成double类型提示够提现金额
	private SPConfig spConfig;
	private DialogUtil dialogUtil; // 加载对话框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue_tixian);
		initview();
		getHeadImg();
	}
	/**
	 * Empty until the head-image request succeeds; dialog_one loads whatever value it holds when
	 * the receipt opens.
	 */
	private String headImgUrl="";
    private void getHeadImg() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		FeedBack params = new FeedBack();
		// Looks up the image by the "new_user_id" preference, not by the profile id used in the
		// withdrawal requests.
		params.setLid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GETHEADIMG, params,
				 this, 917);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				GetImage imgs = (GetImage) result;
				headImgUrl = imgs.getData().getHeadImgUrl();
			}
			@Override
			public void onFailure(String message) {}});

	}
	private void initview() {
		spConfig=SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile	userinfo = data.getProfile();
		name=userinfo.getName();
		id=userinfo.getId();
		head_img=userinfo.getLevel().getHead_img();
		bank_name=userinfo.getBank_name();
		String bank_no = userinfo.getBank_no();
		// Keeps the last four characters, e.g. "6222001234" gives "1234"; a number shorter than
		// four characters makes substring throw StringIndexOutOfBoundsException.
		bank_no_new = bank_no.substring(bank_no.length()-4, bank_no.length());
		Intent intent = getIntent();
		yue = intent.getStringExtra("yue");// 余额
		ImageView imageV_fanhui = (ImageView) this
				.findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		TextView textV_right=(TextView)findViewById(R.id.right_tv);
		textV_right.setVisibility(View.GONE);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		TextView textV_title = (TextView) this
				.findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("余额提现");
		textV_ts=(TextView)findViewById(R.id.textV_tishimsg);
		TextView textV_bankname = (TextView) findViewById(R.id.textV_bankname);
		TextView textV_bankno = (TextView) findViewById(R.id.textV_bankno_wei);
		TextView textV_yue = (TextView) findViewById(R.id.textV_yue);
		TextView textV_ok = (TextView) findViewById(R.id.zhuan_btn_ok);
		textV_ok.setOnClickListener(this);
		editT_money = (EditText) findViewById(R.id.editT_money);
		textV_bankname.setText(bank_name);
		textV_bankno.setText("尾号" + bank_no_new + "储蓄卡");
		textV_yue.setText(yue);
		getdata();
	}

	private void getMoney() {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		// The user id goes in the type field and the typed amount in the content field of the
		// request.
		params.setType(id);
		params.setContent(editT_money.getText().toString());
		RequestParam param = new RequestParam(WebSite.tixian_jiekou_new, params, this, 505);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				Tixian_yuemessage_Info info_msg = (Tixian_yuemessage_Info) result;
				// amount_hou and bank_hou set here are what the receipt dialog shows, so they must
				// be stored before dialog_one runs.
				amount_hou = info_msg.getData().getAmount();
				bank_hou = info_msg.getData().getBank();
				bank_no_hou = info_msg.getData().getBank_no();
				xiugai = "yes";
				xiugai_money = info_msg.getData().getSplitter_remain(); // 返回提现后剩余金额
				String bank_no_hou_new = bank_no_hou.substring(bank_no_hou.length()-4, bank_no_hou.length());
				dialog_one();
			}
			@Override
			public void onFailure(String message) {
				xiugai = "no";
				dialogUtil.dismiss();
				Toast.makeText(Yue_tixianActivity.this, "" + message, Toast.LENGTH_SHORT)
						.show();
			}

		});
	}

	private void getdata() {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.tixian_feiyon_new, params, this, 893);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				Tixian_feiyon_Info info_msg = (Tixian_feiyon_Info) result;
				min = info_msg.getData().getMin();
				String msg = info_msg.getData().getMsg();
				tv_tip.setText("" + msg);
				// min must be numeric text, otherwise parseDouble throws NumberFormatException.
				min_dou = Double.parseDouble(min);
				textV_ts.setText("每笔交易手续费 "+info_msg.getData().getFee()+" 元 ，金额满 "+info_msg.getData().getMin()+" 元才可以提现");
			}
			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(Yue_tixianActivity.this, "" + message, Toast.LENGTH_SHORT)
						.show();}});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yue_tixian, menu);
		return true;
	}

	@SuppressLint("SimpleDateFormat")
	private void dialog_one() {
		// A new dialog is built for each successful withdrawal; layout_diss in it routes back to
		// onClick, which dismisses it and finishes.
		dialog_tt = new Dialog(this, R.style.MyDialgoStyle_xin_x);
		Window window = dialog_tt.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.addpopwindow_tt,	null);
		imageV_top = (ImageView) view.findViewById(R.id.ige_top);
		textV_name = (TextView) view.findViewById(R.id.textV_name_t);
		textV_bank = (TextView) view.findViewById(R.id.textV_bank_t);
		textV_time = (TextView) view.findViewById(R.id.textV_time_t);
		textV_money = (TextView) view.findViewById(R.id.textV_money_t);
		view.findViewById(R.id.layout_diss).setOnClickListener(		this);
		Glide.with(this).load(headImgUrl).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(imageV_top);
		textV_name.setText("" + name);
		Date d = new Date();
		// Shows the device's current time at the moment the dialog opens, e.g. "2000-01-01
		// 09:05:00" format, not a time from the server.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateNowStr = sdf.format(d);
		System.out.println("格式化后的日期：" + dateNowStr);
		textV_time.setText("" + dateNowStr);
		textV_bank.setText("" + bank_hou);
		textV_money.setText(amount_hou + " 元");
		window.setContentView(view);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		dialog_tt.show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.layout_diss:
			dialog_tt.dismiss();
			finish();
			break;
		case R.id.zhuan_btn_ok: // 确认转账
			String m=editT_money.getText().toString();
			// An empty string or a single space is rejected here; other non-numeric text, like
			// "1,5", is rejected when parsed below.
			if(m==null||"".equals(m)||" ".equals(m)){
				Toast.makeText(this, "请输入转出金额", Toast.LENGTH_LONG).show();
				break;
			}
			String money = editT_money.getText().toString();
			double money_dou;
			try {
				money_dou=Double.parseDouble(money);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请输入转出金额", Toast.LENGTH_LONG).show();
				break;
			}
			// Assumes "yue" was passed as numeric text; parseDouble throws on null or non-numeric
			// values.
			double money_yue=Double.parseDouble(yue);
			// Both checks must pass before submitting: with min 100, balance 250 and input 300,
			// the minimum passes but the balance check fails and a toast is shown.
			if(money_dou>=min_dou){
				if(money_yue>=money_dou){
					getMoney();
				}else {
					Toast.makeText(this, "提现金额不能超过当前余额", Toast.LENGTH_LONG).show();
				}
			}else {
				Toast.makeText(this, "金额满"+min_dou+"才可以提现", Toast.LENGTH_LONG).show();
			}
			
			break;
		}
	}
}
