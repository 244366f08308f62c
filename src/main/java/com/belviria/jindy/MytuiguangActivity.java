/*
 * Promotion screen that reads the stored profile status, gates the share button on it, and offers
 * direct registration of a new user through a bottom dialog. The dialog's inputs, the SMS-code
 * button and the submit button exist only after dialog() inflates them, so getIdentifyingCode,
 * check and register can run only from inside that dialog. Requesting a code starts a 180-second
 * countdown: a Timer fires every second on a background thread and posts to a Handler, which
 * updates the label. Submitting first runs check, and only if that passes does register send the
 * form.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.leon.commons.imgutil.log;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.activity.PersonalInformationActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.Timer;
import java.util.TimerTask;

// 我要推广
public class MytuiguangActivity extends Activity implements View.OnClickListener {
	/**
	 * Saved login info store, read once in initview.
	 */
	private SPConfig sp;
	private User_profile userinfo;
	/**
	 * Profile status code compared in the share branch of onClick; a value other than the four
	 * checked makes that button do nothing.
	 */
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytuiguang);
		initview();
	}

	private void initview() {
		sp = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old info = sp.getUserInfo_new();
		LoginData data = info.getData();
		userinfo = data.getProfile();
		log.e("###" + userinfo.getStatus());
		status = userinfo.getStatus();

		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("我要推广");

		TextView textV_right_tv = (TextView) findViewById(R.id.right_tv);
		textV_right_tv.setVisibility(View.VISIBLE);
		textV_right_tv.setText("直接注册");
		textV_right_tv.setOnClickListener(this);
		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		findViewById(R.id.textv_fenxiang).setOnClickListener(this);

	}

	/**
	 * Fills the action bar menu from the shengjigz resource; returning true lets it show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shengjigz, menu);
		return true;
	}

	/** 获取验证码 */
	private void getIdentifyingCode() {
		// editText_username is assigned only in dialog(), which is fine because this is reached
		// only from the code button inside that dialog.
		String phone = editText_username.getText().toString();
		TextUtil util = TextUtil.getInstance();

		// An empty phone does nothing, with no toast. The length is not checked here, unlike in
		// check.
		if (!util.isEmpty(phone)) {
			// Shows the current time (180 on first use) before the first tick, which then shows
			// 179.
			textv_code.setText("短信验证" + "(" + time + "s)");
			Toast.makeText(this, getResources().getString(R.string.send_hint),
					Toast.LENGTH_SHORT).show();
			timeMeter();

			RegisterInfo info = new RegisterInfo();
			info.setMobile(phone);
			info.setType("register");
			// Stored in the param field, unlike register, which builds a local; 41 goes into
			// RequestParam as given.
			param = new RequestParam(WebSite.SmsUrl_daifubao, info,
					MytuiguangActivity.this, 41);

			Connect.getInstance().httpUtil(param,
					new Connect.OnResponseListener() {

						@Override
						public void onSuccess(Object object) {
							Toast.makeText(MytuiguangActivity.this, "短息已发出...",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFailure(String message) {
							Toast.makeText(MytuiguangActivity.this, message+"", Toast.LENGTH_SHORT)
									.show();
							textv_code.setText("获取验证码");
						}
					});
		}
	}

	/** 下一步，网络注册 */
	private void nextStep() {

		if (check()) {
			// 发送请求，网络注册
			register();

		}
	}

	/**
	 * Assigned only by getIdentifyingCode; register shadows it with a local variable.
	 */
	private RequestParam param;

	/** 网络注册 */
	private void register() {
		// The phone typed in the dialog is sent as the invite mobile, and the typed user name is
		// sent as ptid.
		RegisterInfo info_new = new RegisterInfo();// 推广入驻
		info_new.setInvite_mobile(editText_username.getText().toString());// 推广人手机号
		info_new.setPassword(editText_password.getText().toString());// 密码
		info_new.setP(editText_edit_pw.getText().toString());// 二次输入的密码
		info_new.setCode(editText_confirmation.getText().toString());// 验证码
		info_new.setPtid(editText_edit_yonhu_mincheng.getText().toString());// 用户名称
		RequestParam param = new RequestParam(WebSite.zhuce_xin, info_new,
				this, 1);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object object) {
						Toast.makeText(MytuiguangActivity.this, "注册成功",
								Toast.LENGTH_SHORT).show();
						// Finishing closes the whole activity, not just the dialog.
						finish();
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(MytuiguangActivity.this, message+"", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/** 检查用户名，密码，验证码，是否为空，以及用户名长度是否正确 */
	private boolean check() {
		// Fields are tested in a fixed order: phone, phone length, code, password, repeat, match,
		// name. The first failure shows its toast and returns false, so only one message appears.
		// For example, "1381234567" (10 characters) passes the empty test and stops at the length
		// test.
		boolean isEnable = true;
		TextUtil util = TextUtil.getInstance();

		// 用户名
		String phone = editText_username.getText().toString();
		if (util.isEmpty(phone)) {
			Toast.makeText(this,
					getResources().getString(R.string.please_input_phone),
					Toast.LENGTH_SHORT).show();
			;
			isEnable = false;
			return isEnable;
		}

		// Only the character count is tested, so any 11 characters pass, digits or not.
		if (phone.length() != 11) {
			Toast.makeText(this,
					getResources().getString(R.string.correct_phone),
					Toast.LENGTH_SHORT).show();
			;
			isEnable = false;
			return isEnable;
		}

		// 验证码
		String identifyingCode = editText_confirmation.getText().toString();
		if (util.isEmpty(identifyingCode)) {
			Toast.makeText(
					this,
					getResources().getString(R.string.please_input_identifing_code),
					Toast.LENGTH_SHORT).show();
			;
			isEnable = false;
			return isEnable;
		}

		// 输入密码
		String password = editText_password.getText().toString();
		if (util.isEmpty(password)) {
			Toast.makeText(this,
					getResources().getString(R.string.password_not_empty),
					Toast.LENGTH_SHORT).show();
			;
			isEnable = false;
			return isEnable;
		}
		// 第二次输入的密码
		String password_new = editText_edit_pw.getText().toString();
		if (util.isEmpty(password_new)) {
			Toast.makeText(this,
					getResources().getString(R.string.password_not_empty),
					Toast.LENGTH_SHORT).show();
			;
			isEnable = false;
			return isEnable;
		}
		// This runs only after both passwords are known to be non-empty; the comparison is exact
		// and case-sensitive.
		if (!password.equals(password_new)) {
			Toast.makeText(this, "输入的两次密码不一样", Toast.LENGTH_SHORT).show();
			isEnable = false;
			return isEnable;
		}
		// 用户名称
		String mingcheng_new = editText_edit_yonhu_mincheng.getText()
				.toString();
		if (util.isEmpty(mingcheng_new)) {
			Toast.makeText(this, "用户名称不能为空", Toast.LENGTH_SHORT).show();
			isEnable = false;
			return isEnable;
		}

		return isEnable;
	}

	@Override
	public void onClick(View v) {
		// Ids come from both the activity layout and the dialog layout, since dialog() registers
		// this same listener.
		switch (v.getId()) {
		case R.id.confirmation_code_tv_xin:
			getIdentifyingCode();// 短信验证
			break;
		case R.id.head_img_left:// 返回
			finish();
			break;

		case R.id.right_tv: // 弹出
			dialog();
			break;
		case R.id.imageV_close: // 关闭展示注册框
			// dialog is non-null here because the close icon exists only inside a dialog built by
			// dialog().
			dialog.dismiss();
			break;
		case R.id.next_bt_xin: // 下一步，注册
			nextStep();
			break;

		case R.id.textv_fenxiang:
			// equals is called on status, so a null stored status throws here when the share
			// button is tapped.
			if (status.equals("2")) { // 未完善资料
				Toast.makeText(this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
				dialog_tishi();
			} else if (status.equals("3")) { // 待审中
				Toast.makeText(this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("4")) { // 审核未通过
				Toast.makeText(this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
			} else if (status.equals("1")) { // 已通过审核
				Intent intent_title = new Intent();
				intent_title.setClass(this, ErweimaActivity.class);
				startActivity(intent_title);
			}
			break;
		default:
			break;
		}
	}

	/** 弹出提示框 */
	private void dialog_tishi() {
		// Confirm opens the personal information screen, and cancel does nothing; setContent
		// supplies the message view.
		DialogUtil dialog = new DialogUtil(this, "提示", 2,
				new DialogUtil.OnCancleAndConfirmListener() {
					public void confirm() {
						Intent toPersonActivity = new Intent(MytuiguangActivity.this,
								PersonalInformationActivity.class);
						startActivity(toPersonActivity);

					}

					public void cancle() {

					}
				});
		TextView content = new TextView(this);
		content.setText("请先实名认证！");
		dialog.setContent(content);
	}

	/**
	 * Decodes only the bounds, not the pixels, and returns height divided by width; a 400 by 600
	 * image gives 1.5. Floating-point division makes a zero width give Infinity, or NaN when the
	 * height is also zero.
	 */
	double picscale(int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, opts);
		int w = opts.outWidth;
		int h = opts.outHeight;
		Log.e("w+h", w + "=" + h);

		return (h / (double) w);

	}

	private Dialog dialog;
	private EditText editText_username, // 用户名
			editText_confirmation, // 验证码
			editText_password, // 第一次输入的密码
			editText_edit_pw, // 二次输入的密码
			editText_edit_yonhu_mincheng; // 用户名称
	private TextView textView_next, // 下一步
			textv_code; // 短信验证
	private ImageView imageV_gz; // 关闭图标

	/** 弹出注册框 */
	private void dialog() {
		// Each call builds a new dialog and rebinds every input field, so the fields always point
		// at the latest dialog.
		dialog = new Dialog(this, R.style.MyDialgoStyle);
		Window window = dialog.getWindow();
		LayoutInflater inflater = LayoutInflater.from(this);
		View inflate = inflater.inflate(R.layout.addpopwindow_zuce, null);

		editText_username = (EditText) inflate.findViewById(R.id.username_et_xin);
		editText_confirmation = (EditText) inflate.findViewById(R.id.confirmation_et_xin);
		editText_password = (EditText) inflate.findViewById(R.id.password_et_xin);
		editText_edit_pw = (EditText) inflate.findViewById(R.id.edit_share_tel_xin);
		editText_edit_yonhu_mincheng = (EditText) inflate.findViewById(R.id.edit_yonhu_mincheng_xin);

		textv_code = (TextView) inflate.findViewById(R.id.confirmation_code_tv_xin); // 短信验证
		textv_code.setOnClickListener(this);

		textView_next = (TextView) inflate.findViewById(R.id.next_bt_xin); // 下一步
		textView_next.setOnClickListener(this);

		imageV_gz = (ImageView) inflate.findViewById(R.id.imageV_close); // 关闭
		imageV_gz.setOnClickListener(this);

		window.setContentView(inflate);
		// Fills the width and sits at the bottom of the screen, sized to its content.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		dialog.show();

	}

	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Runs on the thread of the Looper that handler was created with, which is the activity's main
	 * thread, so it can touch textv_code.
	 */
	private Handler.Callback callback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message arg0) {
			// Each tick takes one second off. At zero the timer stops, the label resets, and time
			// returns to 180 for the next request.
			time--;
			textv_code.setText("短信验证" + "(" + time + "s)");
			if (time == 0) {
				stopTimeMeter();
				textv_code.setText("获取验证码");
				time = 180;
			}
			// Returning false also passes the message on to Handler.handleMessage.
			return false;
		}
	};
	private Handler handler = new Handler(callback);
	/**
	 * Countdown in seconds, shared by the label text and the tick callback.
	 */
	private int time = 180;

	private void timeMeter() {
		// 先停掉正在运行的倒计时，避免重复计时
		stopTimeMeter();
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		};

		// Delay 0 and period 1000 ms, run on the Timer's own thread, which is why it only sends a
		// message to handler.
		timer.schedule(timerTask, 0, 1000);
	}

	private void stopTimeMeter() {
		if (timer != null) {
			// The task is cancelled only while a timer exists, and both references are cleared so
			// the next timeMeter starts fresh.
			timer.cancel();
			timer = null;
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
		}
	}

}
