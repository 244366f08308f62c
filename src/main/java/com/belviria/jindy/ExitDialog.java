/*
 * Shows a small confirmation dialog whose title and confirm action depend on the integer type and
 * boolean choose passed at construction. onCreate inflates the layout, sets the title in initUI,
 * then stretches the window to the screen width in initValues. Tapping d1 runs the action for the
 * type and dismisses; tapping d2 only dismisses. Type 1 opens the login screen and finishes
 * SecondActivity, type 2 turns push off or on and updates the caller's status TextView, and other
 * types just close.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getui.com.zzss.jindy.DemoIntentService;
import com.getui.com.zzss.jindy.DemoPushService;
import com.igexin.sdk.PushManager;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.SecondActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.newutil.SharedPreferencesHelper;

public class ExitDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private int type;
	private TextView tv1, tv;
	private RelativeLayout d1;
	private RelativeLayout d2;
	private boolean choose;
	private SharedPreferencesHelper sp;
	private ImageView loging_img_select;
	private Context applicationContext;
	private SPConfig spConfig;

	/**
	 * Builds the dialog without tv or applicationContext, so it suits types whose confirm branch
	 * does not touch them (0, 1 and 3); the type 2 branch in onClick reads both.
	 */
	public ExitDialog(SharedPreferencesHelper sp, ImageView loging_img_select,
			SPConfig spConfig, int type, boolean choose, Context context,
			int theme) {
		super(context, theme);
		this.sp = sp;
		this.type = type;
		this.choose = choose;
		this.context = context;
		this.spConfig = spConfig;
		this.loging_img_select = loging_img_select;
	}

	/**
	 * Sets tv and applicationContext, which the type 2 branch in onClick needs to update the
	 * caller's status label and to start or stop push.
	 */
	public ExitDialog(SPConfig spConfig, int type, boolean choose,
			Context context, int theme, Context applicationContext, TextView tv) {
		super(context, theme);

		this.tv = tv;
		this.type = type;
		this.choose = choose;
		this.context = context;
		this.spConfig = spConfig;
		this.applicationContext = applicationContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitdialog);
		initUI();
		initValues();
	}

	private void initUI() {
		tv1 = (TextView) findViewById(R.id.tv_titles);
		d1 = (RelativeLayout) findViewById(R.id.d1);
		d2 = (RelativeLayout) findViewById(R.id.d2);
		// For types 0 and 2, choose true means the feature is currently on, so the question offers
		// to turn it off; any other type value leaves the layout's own title text.
		switch (type) {
		case 0:
			if (choose) {
				tv1.setText("不再记住密码？");
			} else {
				tv1.setText("记住密码？");
			}
			break;
		case 1:
			tv1.setText("是否切换账户？");
			break;
		case 2:
			if (choose) {
				tv1.setText("是否关闭推送？");
			} else {
				tv1.setText("是否开启推送？");
			}
			break;
		case 3:
			tv1.setText("是否？");
			break;

		}

		d1.setOnClickListener(this);
		d2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.d1:
			switch (type) {
			case 1:
				context.startActivity(new Intent(context, LoginActivity.class));
				if (SecondActivity.activity != null) {
					SecondActivity.activity.finish();
				}
				break;
			case 2:
				// When choose is true, the push preference is saved as off first, then the service
				// is stopped and the caller's label gets the off text and color; otherwise push is
				// saved as on, initialized with its service and intent service, and the label gets
				// the on text and color.
				if (choose) {
					spConfig.setPush(false);
					PushManager.getInstance().stopService(applicationContext);
					tv.setText("已关闭");
					tv.setTextColor(Color.parseColor("#F01F18"));

				} else {
					spConfig.setPush(true);
					PushManager.getInstance().initialize(
							applicationContext,
							DemoPushService.class);
					PushManager.getInstance().registerPushIntentService(
							applicationContext, DemoIntentService.class);
					tv.setText("已开启");
					tv.setTextColor(Color.parseColor("#00D20D"));

				}
				break;

			}
			dismiss();
			break;
		case R.id.d2:
			dismiss();
			break;

		}
	}

	@SuppressLint("RtlHardcoded")
	private void initValues() {
		// Get the Window object of this dialog
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Getting DisplayMetrics to find out the screen width
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// The dialog spans the full screen width in pixels; initValues runs after setContentView,
		// so the window already holds the inflated layout.
		params.width = displayMetrics.widthPixels;
		// Center the dialog on the screen
		params.gravity = Gravity.CENTER;
		// Assigning the params to the window. This will reflect the changes on
		// the device screen
		window.setAttributes(params);
	}

	public interface ExitDialogListener {
		public void onClick(View v);
	}

}
