/*
 * Shows the user's wallet balance and total profit share, reloaded from the server on every
 * resume, and sends row taps to the withdrawal, voucher and history screens. Each request goes
 * through Connect.getInstance().httpUtil with a RequestParam and a request code, and each success
 * callback casts the result to the response type it expects. The balance-withdraw row first checks
 * authentication: an authenticated user goes straight to the withdrawal screen, and an
 * unauthenticated one gets a fee dialog whose text came from that same response. Accepting the
 * dialog posts a debit and then reloads the balance. The fields remain_sum, vour_sum and msg are
 * shared between callbacks and hold whatever the last response stored, or null before any
 * response.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_qianbaoyue_Info;
import com.belviria.jindy.info.Get_zhangyumessage_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.Debit;
import com.belviria.jindy.newutil.DebitData;
import com.belviria.jindy.newutil.HadAuth;
import com.belviria.jindy.newutil.HadAuthData;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.post.ModelReceivesAddress;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;

public class FenruntixianActivity extends Activity implements View.OnClickListener {
	private TextView textV_yuer;
	private TextView textV_ljfr;
	private String id;
	private DialogUtil dialogUtil;
	private SPConfig spConfig ;
	private String yuer;
	private String remain_sum;
	private String splitter_sum;
	private String splitter_yee;
	private DecimalFormat df;
	private String vour_sum;
	/**
	 * Profile status code read in onCreate; the history row compares it against "1" to "4".
	 */
	private String status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenruntixian_xin);
		initview();
		// Reads the saved login profile again, this time also taking status; initview has already
		// bound the views by now.
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		status = userinfo.getStatus();
		df =new DecimalFormat("0.00");
	}
	/**
	 * Fetches the wallet summary with request code 880, sending the profile id as the FeedBack
	 * type value. It stores the remaining balance, the total share and the voucher sum, and
	 * displays the first two. The loading dialog created here is dismissed in both callbacks.
	 */
	private void getdata() {
		dialogUtil = new DialogUtil(FenruntixianActivity.this);
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.qianbao_yue_x,params,
				FenruntixianActivity.this, 880);
		 Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}

				Get_qianbaoyue_Info info_msg = (Get_qianbaoyue_Info) result;
				remain_sum = info_msg.getData().getRemain_sum();
				splitter_sum = info_msg.getData().getSplitter_sum();
				vour_sum = info_msg.getData().getVour_sum();
				// Concatenating with "" turns a null balance into the text "null" rather than
				// throwing.
				textV_yuer.setText(remain_sum+"");
				textV_ljfr.setText("钱包累计分润"+splitter_sum+"元");

			}

			@Override
			public void onFailure(String message) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
				Toast.makeText(FenruntixianActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so returning from the
		// withdrawal or voucher screens fetches the figures again.
		getdata();
	}
	private void initview() {
		ImageView imageV_fanhui =(ImageView)findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		TextView textV_title =(TextView)findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("分润账户");
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		textV_yuer =(TextView)findViewById(R.id.textV_yuer);
		textV_ljfr =(TextView)findViewById(R.id.textV_ljfr);
		findViewById(R.id.lay_fenrun_tx).setOnClickListener(this);
		findViewById(R.id.lay_yue_tx).setOnClickListener(this);
		findViewById(R.id.lay_shoukuanban).setOnClickListener(this);
		findViewById(R.id.lay_leijifenrun).setOnClickListener(this);
		findViewById(R.id.lay_dyqsk).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fenruntixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_fenrun_tx:
			Intent intent4 = new Intent(this, Fenrun_tixiandelActivity_new.class);
			startActivity(intent4);
			break;
		case R.id.lay_yue_tx:
			// Withdrawal is not opened directly: the auth check decides between the withdrawal
			// screen and the fee dialog.
			IsHadAuth();
			break;
		case R.id.lay_shoukuanban:
			getMoney();
			break;
		case R.id.lay_leijifenrun:
			// status must be non-null here. Codes 2, 3 and 4 show a toast giving the reason, 1
			// opens the history screen, and any other value does nothing.
			if(status.equals("2")){
				Toast.makeText(FenruntixianActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
			}else if (status.equals("3")) {
				Toast.makeText(FenruntixianActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			}else if(status.equals("4")){
				Toast.makeText(FenruntixianActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			}else if(status.equals("1")){
				Intent intent = new Intent(FenruntixianActivity.this, Fenrun_leiji_newActivity.class);
			   startActivity(intent);
			}
			break;
		case R.id.lay_dyqsk:
			Intent vour_sums = new Intent(FenruntixianActivity.this, DiyqActivity.class);
			// vour_sum stays null until getdata first succeeds, so a tap before then sends a null
			// extra.
			vour_sums.putExtra("vour_sum", vour_sum);
			startActivity(vour_sums);
			break;
		}
	}
	/**
	 * Fee notice text stored by the auth-check response and read when the dialog is built.
	 */
	private String msg;
	/**
	 * The framework calls this only the first time dialog id 1 is shown and reuses the dialog
	 * after that. The message shown is therefore the msg value at that first show. The dialog has
	 * only an accept button, so back or an outside tap dismisses it without a debit.
	 */
	@Override
	@Deprecated
	protected  Dialog onCreateDialog(int id) {

        return new AlertDialog.Builder(this)

                .setTitle("扣费提示")

                .setMessage(msg)

                .setPositiveButton("同意",

                   new DialogInterface.OnClickListener() {  

                     @Override
                     public void onClick(DialogInterface dialog,  

                                int which) {  

                    	 // Accepting posts the debit; the transition call only changes the
                    	 // animation and starts no screen.
                    	 Debit();
                    	 overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                          }  
                          })  

                .create();

}	
	/**
	 * Posts the stored new_user_id, not the profile id, with request code 929. On success it shows
	 * the amount deducted. Both success and failure then call getdata, so the balance is reloaded
	 * either way.
	 */
	private void Debit() {
		loadDialogUtil = new DialogUtil(FenruntixianActivity.this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		ModelReceivesAddress params = new ModelReceivesAddress();
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.Auth_Debit_Post,
				params, FenruntixianActivity.this, 929);
		 Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Debit parseJSON = (Debit)result;
				DebitData data = parseJSON.getData();
				Double kkMoney = data.getKkMoney();
				// kkMoney is a boxed Double, so a null amount prints as "null".
				Toast.makeText(FenruntixianActivity.this, "已经扣除费用：" + kkMoney, Toast.LENGTH_SHORT).show();
				getdata();
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				getdata();
				Toast.makeText(FenruntixianActivity.this, message + "",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	private DialogUtil loadDialogUtil;
	private DialogUtil loadDialogUtil1;

	/**
	 * Asks the server, with request code 930, whether the user is already authenticated. msg is
	 * stored before branching so that the fee dialog has its text ready.
	 */
	private void IsHadAuth() {
		loadDialogUtil1 = new DialogUtil(FenruntixianActivity.this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		ModelReceivesAddress params = new ModelReceivesAddress();
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.IsHadAuth_Post,
				params, FenruntixianActivity.this, 930);
		 Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil1.dismiss();
				HadAuth mHadAuth = (HadAuth)result;
				HadAuthData data = mHadAuth.getData();
				msg = data.getMsg();
				Integer isSource = data.getIsSource();
				// Switching on the Integer unboxes it, so a null isSource throws a
				// NullPointerException. 0 opens withdrawal, 1 shows the fee dialog, and other
				// values do nothing.
				switch (isSource) {
				case 0://已经认证过，  直接跳转页面
					Intent intent5 = new Intent(FenruntixianActivity.this, Yue_tixianActivity.class);
					// Passes the balance from the last summary, which is the string "null" if no
					// summary has loaded yet.
					intent5.putExtra("yue", remain_sum + "");
					startActivity(intent5);
					break;
				case 1://未认证过  先认证
					showDialog(1);
					break;
				}
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil1.dismiss();
				Toast.makeText(FenruntixianActivity.this, message + "",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Requests a withdrawal page URL with request code 772, then opens it in MyWeiViewActivity
	 * with the title 提现.
	 */
	private void getMoney() {
		dialogUtil = new DialogUtil(FenruntixianActivity.this);
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.tixian_kuaijie_new,params,FenruntixianActivity.this, 772);
		 Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				Get_zhangyumessage_Info info_msg = (Get_zhangyumessage_Info) result;
				String order_url = info_msg.getData().getUrl();
				Bundle bundle_messgae_to_xiechen = new Bundle();
				bundle_messgae_to_xiechen.putString("url", order_url);
				bundle_messgae_to_xiechen.putString("title", "提现");
				Intent web_messgae_to_xiechen = new Intent();
				web_messgae_to_xiechen.setClass(FenruntixianActivity.this,
						MyWeiViewActivity.class);
				web_messgae_to_xiechen.putExtras(bundle_messgae_to_xiechen);
				FenruntixianActivity.this.startActivity(web_messgae_to_xiechen);
			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(FenruntixianActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

}
