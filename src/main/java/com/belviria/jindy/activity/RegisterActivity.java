/*
 * Drives one screen for three account flows chosen by the "register" extra: 0 registers a new
 * user, 1 resets a forgotten password and 2 changes the password. initview shows or hides layout
 * parts for the mode, onClick routes taps, and nextStep runs check before sending either register
 * or forgetPassword through Connect. Requesting an SMS code in getIdentifyingCode starts a
 * one-second Timer. Its ticks go to a Handler that counts the shared time field down on the label,
 * and a failed request, reaching zero or onDestroy stops it. In registration mode the captcha
 * image is reloaded from a URL built from the phone number and a seconds timestamp.
 */
package com.belviria.jindy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.Img_headUtil;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.util.Connect;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册信息输入Activity
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * editTu_yz holds the captcha text and is only looked up in registration mode, so it stays
	 * null when flag is 1 or 2; every read of it is guarded by flag == 0.
	 */
	private EditText username_et ,edit_share_tel,confirmation_et,
	password_et
	,editTu_yz, editT_yonhu_min;//新添加图形验证码
	private RelativeLayout edit_share_rl;//邀请他人
	private ImageView imageV_yz;//图形验证码图片
	private TextView get_confirmation_tv,
	 next_bt ,textV_line,text_title,textV_lin;
	private RequestParam param;
	/**
	 * Screen mode from the "register" extra: 0 register, 1 forgotten password, 2 change password.
	 */
	private int flag;
	
	/**图形验证码*/
	private String tuxing;
	/**
	 * ts is the seconds timestamp appended as the /id/ segment of url_pig, so each captcha reload
	 * asks for a new URL; two reloads within the same second build the same URL.
	 */
	private String ts,url_pig;
	private	Long	tsLong;
	private Context mContext;

	/**
	 * Seconds left on the SMS countdown, decremented by the Handler callback and put back to 180
	 * when the countdown ends or the SMS request fails; starting a new countdown does not reset
	 * it, so a retap at 120 continues from 120.
	 */
	private int time = 180;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		mContext = this;
		initview();
	}

	private void initview() {

		// 取得页面传值
		Bundle bundle = getIntent().getExtras();
		// With no extras, flag keeps its default 0, and a missing "register" key also reads as 0,
		// so both cases open registration.
		if (bundle != null) {
			flag = bundle.getInt("register");
		}
		//添加点击注册的监听
		View	lay_zhuce = findViewById(R.id.lay_regit2);
		lay_zhuce.setOnClickListener(this);
		textV_line = (TextView)findViewById(R.id.textv_line_xin);
		//以秒为单位的时间戳
		tsLong = System.currentTimeMillis()/1000;
		ts = tsLong.toString();
		
		View	zhuce = findViewById(R.id.lay_zhuce_add);
		textV_lin = (TextView)findViewById(R.id.textv_lin_tuxing);
		edit_share_rl = (RelativeLayout)findViewById(R.id.edit_share_rl_new);
		edit_share_tel = (EditText)findViewById(R.id.edit_share_tel);
		text_title = (TextView)findViewById(R.id.head_text_title);
		// Modes 1 and 2 hide the registration block, the captcha separator and the edit_share_rl
		// row; any other value falls to the default branch and shows them.
		switch (flag) {
		case 1:	//判断是忘记密码
			zhuce.setVisibility(View.GONE);
			textV_lin.setVisibility(View.GONE);
			text_title.setText(getResources().getString(R.string.forget));
			edit_share_rl.setVisibility(View.GONE);
			textV_line.setVisibility(View.GONE);
			break;
		 case 2://修改密码
			 zhuce.setVisibility(View.GONE);
				textV_lin.setVisibility(View.GONE);
			 text_title.setText("修改密码");
				edit_share_rl.setVisibility(View.GONE);
				textV_line.setVisibility(View.GONE);
				break;
		default:
			/**判断是注册，显示注册布局*/
			zhuce.setVisibility(View.VISIBLE);
			textV_lin.setVisibility(View.VISIBLE);
			
			// The captcha views are wired only in this branch, so their click cases in onClick can
			// only fire in registration mode.
			editTu_yz = (EditText)findViewById(R.id.tuxing_et);
			findViewById(R.id.imagev_shuaxin).setOnClickListener(this);
			imageV_yz = (ImageView)findViewById(R.id.imagev_yanzheng);
			imageV_yz.setOnClickListener(this);
			text_title.setText(getResources().getString(R.string.register));
			edit_share_rl.setVisibility(View.VISIBLE);
			// The link to the registration screen is hidden only in this branch, since this
			// already is the registration form.
			lay_zhuce.setVisibility(View.GONE);
			break;
		}
		

		username_et = (EditText) findViewById(R.id.username_et);
		//编辑用户的名称
		editT_yonhu_min = (EditText)findViewById(R.id.edit_yonhu_mincheng);
		confirmation_et = (EditText) findViewById(R.id.confirmation_et);
		get_confirmation_tv = (TextView) findViewById(R.id.confirmation_code_tv);
		get_confirmation_tv.setOnClickListener(this);
		password_et = (EditText) findViewById(R.id.password_et);

		next_bt = (TextView) findViewById(R.id.next_bt);
		// Only mode 0 gets the register label; every other mode shows the finish label.
		if (flag == 0) {
			next_bt.setText("注   册");
		} else {
			next_bt.setText("完   成");
		}
		next_bt.setOnClickListener(this);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		//顶部标题的返回登录键
		findViewById(R.id.text_forget_dl).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		// In registration the SMS request carries the captcha text, so it is refused while that
		// field is empty; the password modes skip this check.
		case R.id.confirmation_code_tv:
			if (flag == 0) {
				if (TextUtils.isEmpty(editTu_yz.getText().toString())) {	
					Toast.makeText(RegisterActivity.this, "图形验证码不能为空", Toast.LENGTH_LONG).show();
					break;
				}
			}
			getIdentifyingCode();
			break;
		// Both captcha views rebuild the image URL with a fresh seconds timestamp; the phone
		// number must be entered first because it is part of the URL path.
		case R.id.imagev_shuaxin://刷新button刷行点击事件
			if (TextUtils.isEmpty(username_et.getText().toString())) {
				Toast.makeText(RegisterActivity.this, "请先输入手机号码", Toast.LENGTH_LONG).show();
				break;
			}
				tsLong = System.currentTimeMillis()/1000;
				ts = tsLong.toString();
				url_pig = AppConfig.SERVER_HOST_new+"api.php/user/verify/mobile/"+username_et.getText().toString()+"/id/"+ts;
				Img_headUtil.load_img_head(this, url_pig, imageV_yz);
			break;
		case R.id.imagev_yanzheng://图形验证框的点击事件,和图片的刷行点击事件 公用
			if (TextUtils.isEmpty(username_et.getText().toString())) {
				Toast.makeText(RegisterActivity.this, "请先输入手机号码", Toast.LENGTH_LONG).show();
				break;
			}
				//把图形验证码的位置刷新下。
				tsLong = System.currentTimeMillis()/1000;
				ts = tsLong.toString();
				url_pig = AppConfig.SERVER_HOST_new+"api.php/user/verify/mobile/"+username_et.getText().toString()+"/id/"+ts;
				Img_headUtil.load_img_head(this, url_pig, imageV_yz);
			break;
		case R.id.next_bt:
			nextStep();
			break;
		case R.id.text_forget_dl:
			finish();
			break;
		// Closes this instance and opens a fresh one with register=0, so initview runs again in
		// registration mode.
		case R.id.lay_regit2://跳转到注册界面
			finish();
			Intent toRegisterActivity = new Intent(mContext, RegisterActivity.class);
			toRegisterActivity.putExtra("register", 0);
			startActivity(toRegisterActivity);
			break;
		default:
			break;
		}
	}

	/**
	 * 下一步
	 * */
	private void nextStep() {
		// check shows its own toast on failure, so nothing is sent and nothing more is shown.
		if (check()) {

			// Flags other than 0, 1 and 2 pass check but send nothing.
			if (flag == 1 || flag == 2) {
				forgetPassword();
			} else if (flag == 0) {
				register();
			}
		}
	}

	/**
	 * 忘记密码，重设密码
	 * */
	private void forgetPassword() {
		// Modes 1 and 2 both post to forget_ps with the phone, the new password, its repeat from
		// edit_share_tel and the SMS code; onSuccess picks the toast by flag and then closes the
		// screen.
		RegisterInfo registerInfo_new = new RegisterInfo();
		registerInfo_new.setInvite_mobile(username_et.getText().toString());
		registerInfo_new.setPassword(password_et.getText().toString());
		registerInfo_new.setP(edit_share_tel.getText().toString());
		//短信验证码
		registerInfo_new.setCode(confirmation_et.getText().toString());


		RequestParam param = new RequestParam(WebSite.forget_ps, registerInfo_new,
				mContext, 26);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				if (flag == 1) {
					Toast.makeText(mContext, "重置密码成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "修改密码成功",
							Toast.LENGTH_SHORT).show();
				}
					finish();

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(mContext, "密码重置失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 注册
	 * */
	private void register() {
		// Same fields as forgetPassword plus the user name, which goes in the ptid slot, posted to
		// zhuce_xin.
		RegisterInfo registerInfo_new = new RegisterInfo();
		registerInfo_new.setInvite_mobile(username_et.getText().toString());
		registerInfo_new.setPassword(password_et.getText().toString());
		registerInfo_new.setP(edit_share_tel.getText().toString());
		//短信验证码
		registerInfo_new.setCode(confirmation_et.getText().toString());
		//用户名称
		registerInfo_new.setPtid(editT_yonhu_min.getText().toString());

		RequestParam param = new RequestParam(WebSite.zhuce_xin, registerInfo_new,
				mContext, 1);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
				finish();

			}

			@Override
			public void onFailure(String message) {
				// Concatenating with "" turns a null message into the text "null" instead of
				// passing null to makeText.
				Toast.makeText(mContext, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 获取验证码
	 * */
	private void getIdentifyingCode() {
		// The captcha field only exists in registration, so tuxing is read only there and goes as
		// ptid in the register SMS request.
		if (flag == 0) {
			tuxing =  editTu_yz.getText().toString();
		}
		String phone = username_et.getText().toString();
		// An empty phone does nothing, not even a toast; the 11-character rule is only applied
		// later in check.
		if (TextUtil.getInstance().isEmpty(phone) == false) {

			// The label shows the current time before the first tick; the Timer's zero-delay first
			// tick then decrements it, so 180 is replaced by 179 almost at once.
			get_confirmation_tv.setText(MessageFormat.format("短信验证({0}s)",
					time));
			Toast.makeText(mContext,
					getResources().getString(R.string.send_hint),
					Toast.LENGTH_SHORT).show();
			// A second tap while counting stops the running Timer before starting a new one.
			// The label stays tappable during the countdown.
			timeMeter();

			// Registration and recovery use different SMS endpoints and type strings; only the
			// registration request carries the captcha.
			if (flag == 0) {
				RegisterInfo registerInfo = new RegisterInfo();
				registerInfo.setMobile(phone);
				registerInfo.setType("register");
				registerInfo.setPtid(tuxing);
				param = new RequestParam(WebSite.SmsUrl_daifubao,
						registerInfo, this, 41);
			} else if (flag == 1 || flag == 2) {
				RegisterInfo registerInfo = new RegisterInfo();
				registerInfo.setMobile(phone);
				registerInfo.setType("findpass");
				param = new RequestParam(
						WebSite.SmsUrl_daifubao_zhaohui,
						registerInfo, this, 341);
			}

			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

				@Override
				public void onSuccess(Object result) {
					Toast.makeText(mContext, "短息已发出...",
							Toast.LENGTH_SHORT).show();
				}

				// A failed send ends the countdown early and restores the label and the 180-second
				// budget, so the user can ask again at once.
				@Override
				public void onFailure(String message) {
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							.show();
					stopTimeMeter();
					get_confirmation_tv.setText("获取验证码");
					time = 180;
				}
			});
		}
	}

	/**
	 * Both exist only while a countdown runs; stopTimeMeter nulls them after cancelling.
	 */
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Runs on the thread that built handler, the main thread the activity is created on, so it can
	 * update the label while the Timer thread only sends empty messages. Trace: from 180, each
	 * tick subtracts one; after 180 ticks, about three minutes, time reaches 0, the timer stops
	 * and both label and time reset.
	 */
	private Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message arg0) {
			time--;
			get_confirmation_tv.setText(MessageFormat.format("短信验证({0}s)",
					time));
			if (time == 0) {
				stopTimeMeter();
				get_confirmation_tv.setText("获取验证码");
				time = 180;
			}
			return false;
		}
	};

	private Handler handler = new Handler(callback);

	/**
	 * Cancels any running countdown first, then ticks every 1000 ms starting immediately.
	 */
	private void timeMeter() {
		stopTimeMeter();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}

		};
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * Does nothing when no countdown is running, so it can be called repeatedly.
	 */
	private void stopTimeMeter() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
		}
	}

	/**
	 * 检查用户信息
	 * */
	private boolean check() {
		// Checks in a fixed order and stops at the first failure with a single toast: phone
		// present, exactly 11 characters, SMS code, password, repeat in edit_share_tel, equality,
		// then the user name in registration only. E.g. a 7-character phone fails with
		// correct_phone before the code is looked at.
		TextUtil textUtil = TextUtil.getInstance();
		String phone = username_et.getText().toString();
		String identifyingCode;
		String password;
		String password2;
		String mingcheng_new;
		if (textUtil.isEmpty(phone)) {
			Toast.makeText(mContext,
					getResources()
							.getString(R.string.please_input_phone),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (phone.length() != 11) {
			Toast.makeText(mContext,
					getResources().getString(R.string.correct_phone),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		identifyingCode = confirmation_et.getText().toString();
		if (textUtil.isEmpty(identifyingCode)) {
			Toast.makeText(
					mContext,
					getResources().getString(
							R.string.please_input_identifing_code),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		password = password_et.getText().toString();
		if (textUtil.isEmpty(password)) {
			Toast.makeText(mContext,
					getResources().getString(R.string.password_not_empty),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		password2 = edit_share_tel.getText().toString();
		if (textUtil.isEmpty(password2)) {
			Toast.makeText(mContext,
					getResources().getString(R.string.password_not_empty),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		// Exact, case-sensitive comparison; no length or strength rule is applied.
		if (!password.equals(password2)) {
			Toast.makeText(mContext, "输入的两次密码不一样", Toast.LENGTH_SHORT).show();
			return false;
		}

		// The password modes need no user name, so they pass here.
		if (flag == 1 || flag == 2) {
			return true;
		}else{
			mingcheng_new = editT_yonhu_min.getText().toString();//用户名称
			if(textUtil.isEmpty(mingcheng_new)){
				Toast.makeText(mContext, "用户名称不能为空", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so the Timer thread does not go on posting ticks after the activity
		// is destroyed.
		super.onDestroy();
		stopTimeMeter();
	}
}
