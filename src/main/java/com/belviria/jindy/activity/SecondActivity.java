/*
 * Hosts the main four-tab screen: onCreate reads the stored login profile, builds the
 * FragmentTabHost in addTab and asks the server for the profile status, which getdata saves to
 * SharedPreferences. The tab host, the activity and one hint icon sit in static fields so other
 * classes can call move() and change() without a reference to this instance. Back presses open an
 * exit confirmation instead of leaving. tuisong checks the stored profile status to decide whether
 * the QR screen may open, and runs again when the profile screen started from dialog_tishi
 * returns.
 */
package com.belviria.jindy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.ErweimaActivity_two;
import com.belviria.jindy.ErweimaActivity_two_x;
import com.belviria.jindy.MarketFragment;
import com.belviria.jindy.R;
import com.belviria.jindy.SecTipDialog;
import com.belviria.jindy.TestListView;
import com.belviria.jindy.ThreeFrement_new;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.ProfileStatus;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

/**
 * 
 * 主界面
 * 
 */
public class SecondActivity extends FragmentActivity {

	/**
	 * Static so move() can switch tabs from elsewhere; it holds the last created instance's host
	 * and is null until onCreate runs.
	 */
	public static FragmentTabHost mTabHost;
	private String id;
	private SharedPreferencesHelper sp;
	private SPConfig spConfig;
	boolean isnew;
	private TextView textView;
	private int scrollwidth;
	/**
	 * Set to the last created instance in onCreate.
	 */
	public static Activity activity;

	/**
	 * Reassigned on every pass of the addTab loop, so it ends pointing at the hint icon of the
	 * last tab, 我的.
	 */
	public static ImageView imageView2;

	/**
	 * Parallel to bitmap and to the fragment classes in addTab by index; all three must keep the
	 * same length, four now.
	 */
	String[] tabTitles = new String[] { "首页", "臻品汇", "推广", "我的" };
	int[] bitmap = new int[] { R.drawable.icon_shoukuan_selector,
			R.drawable.icon_sc_selector, R.drawable.icon_fenxiang_selector,
			R.drawable.icon_tongji_selector };

	/**
	 * 点击回退,并显示对话框“确认退出吗?”
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes back so the screen only closes through the dialog's exit button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(1);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Managed dialog built by showDialog; the id is ignored and the exit confirmation is
		// always returned.
		return new AlertDialog.Builder(SecondActivity.this).setTitle("退出")
				.setMessage("确认退出吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Slide animations replace the default transition for this close.
						finish();
						overridePendingTransition(R.anim.slide_up_in,
								R.anim.slide_down_out);
					}
				}).setNegativeButton("取消", null).create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tabs);
		activity = this;

		sp = new SharedPreferencesHelper(this);
		spConfig = SPConfig.getInstance(getApplicationContext());
		// Walks the stored login info down to the profile id.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// realtabcontent is the container each tab's fragment is placed in.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		((TabWidget) findViewById(android.R.id.tabs))
				.setDividerDrawable(null);

		addTab();
		getdata();
	}

	private void getdata() {
		ModelGoodsList params = new ModelGoodsList();
		// Keyed by the user id stored under new_user_id, not by the id field read in onCreate.
		params.setUsid(sp.getString("new_user_id"));

		RequestParam param = new RequestParam(NewConstants.CHECK_PROFILE,
				params, this, 925);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {

				// The result is cast to ProfileStatus; each success overwrites the stored
				// profileStatus, and a failure leaves the previous value in place.
				ProfileStatus mysult = (ProfileStatus) result;

				sp.putString("profileStatus", mysult.getData().getProfileStatus());

			}

			@Override
			public void onFailure(String message) {
			}
		});

	}

	public static void move() {

		// Index 2 is the third tab, 推广, backed by ErweimaActivity_two_x.
		mTabHost.setCurrentTab(2);

	}

	 private SecTipDialog firstTipDialog;//两个二维码生成的按钮
	 private void tuisong() {
	 SPConfig.getInstance(getApplicationContext());
	 // Reads the status from the stored login profile, not the profileStatus value saved by
	 // getdata.
	 LoginInfo_old userInfo_new2 = spConfig.getUserInfo_new();
	 LoginData data2 = userInfo_new2.getData();
	 User_profile userinfo2 = data2.getProfile();
	 log.e("###" + userinfo2.getStatus());
	 String status = userinfo2.getStatus();
	 // Status "2" asks the user to complete the profile, "3" and "4" only show a toast, "1" opens
	 // the QR screen; any other value does nothing.
	 if (status.equals("2")) {
	 Toast.makeText(this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
	 dialog_tishi();
	 } else if (status.equals("3")) {
	 Toast.makeText(this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
	 } else if (status.equals("4")) {
	 Toast.makeText(this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
	 } else if (status.equals("1")) {
	 Intent toQRintent = new Intent();
	 toQRintent.setClass(this, ErweimaActivity_two.class);
	 startActivity(toQRintent);
	 }
	 }

	private void dong() {
		// Full-screen translucent dialog without a title, whose layout_quxiao view only dismisses
		// it.
		final Dialog lDialog= new Dialog(SecondActivity.this,android.R.style.Theme_Translucent_NoTitleBar);//透明全屏dialog
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.r_okdialogview);//加载布局视图
		lDialog.findViewById(R.id.layout_quxiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();//关闭dialog的弹出
			}
		});
		lDialog.show();//显示dialog
	}

	private void dialog_tishi() {
		// Confirm opens PersonalInformationActivity with name=login for request 1, and its return
		// reaches onActivityResult, which runs tuisong again; cancel does nothing.
		DialogUtil dialog = new DialogUtil(this, "提示",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						Intent intent = new Intent();
						intent.setClass(SecondActivity.this,
								PersonalInformationActivity.class);

						intent.putExtra("name", "login");
						startActivityForResult(intent, 1);
					}

					@Override
					public void cancle() {

					}
				});
		TextView content = new TextView(this);
		content.setText("请先实名认证！");
		dialog.setContent(content);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 rechecks the status whatever the result code, so leaving the profile screen
		// unfinished leads back to the same checks.
		switch (requestCode) {
		case 1:
			tuisong();
			break;
		}
	}

	private void addTab() {
		// Fragment class for each tab index, matching tabTitles and bitmap.
		Class[] allTabFragment = new Class[] { TestListView.class,
				MarketFragment.class, ErweimaActivity_two_x.class, ThreeFrement_new.class
		};
		// 取得LayoutInflater
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < allTabFragment.length; i++) {
			// 生成tab标签
			View tab = inflater.inflate(R.layout.tm_tab_btn, null);
			// 找到图片控件
			ImageView imageView = (ImageView) tab.findViewById(R.id.tab_icon);
			imageView2 = (ImageView) tab.findViewById(R.id.tab_icon_hint);
			// 找到标签文字标题
			TextView textView = (TextView) tab.findViewById(R.id.tab_icon_titles);
			textView.setText(tabTitles[i]);
			// 显示图标
			imageView.setBackgroundResource(bitmap[i]);
			// 生成tab标签对象
			mTabHost.addTab(mTabHost.newTabSpec("tab" + i)
					.setIndicator(tab), allTabFragment[i], null);

		}

	}

	/**
	 * Needs addTab to have run; it shows the hint on the last tab's icon.
	 */
	public static void change() {
		imageView2.setVisibility(View.VISIBLE);
	}

}
