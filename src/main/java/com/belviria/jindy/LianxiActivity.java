/*
 * Contact screen that shows the superior service provider's phone number and a contact text, both
 * read from the stored login data. Tapping a phone number or its icon opens a confirmation dialog
 * whose confirm action places a call. dialog uses a fixed service line; dialog2 uses the stored
 * superior number. The three copy entries each put a fixed string on the clipboard and show a
 * toast.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.DialogUtil;

public class LianxiActivity extends Activity implements View.OnClickListener{
	private SPConfig spConfig;

	private User_profile userinfo;
	private String phone_sj;
	private TextView textV_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lianxi);
		
		TextView textV_title=(TextView) findViewById(R.id.head_text_title);
		textV_title.setText("联系我们");

		findViewById(R.id.head_img_left).setOnClickListener(this);
		
		findViewById(R.id.imageV_kf_phone).setOnClickListener(this);
		findViewById(R.id.textV_kf_num).setOnClickListener(this);
		findViewById(R.id.imageV_sj_phone).setOnClickListener(this);
		TextView textV_ph_num = (TextView) findViewById(R.id.textV_sj_num);
		textV_ph_num.setOnClickListener(this);

		textV_content = (TextView) findViewById(R.id.textv_content);
		findViewById(R.id.textV_qq_copy).setOnClickListener(this);
		findViewById(R.id.textV_wx_copy).setOnClickListener(this);
		findViewById(R.id.textV_gz_copy).setOnClickListener(this);

		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		// phone_sj is read once here and later used both for the label and for dialog2's dial URI,
		// so it must be set before any click.
		phone_sj = data.getSuperiorphone();

		textV_ph_num.setText("" + phone_sj);

		// The "" + concatenation turns the value into text before it is set; a null becomes the
		// literal "null".
		textV_content.setText("" + data.getContact());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lianxi, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_img_left:
				finish();
				break;
			case R.id.textV_sj_num:
				dialog2();
				break;
			// The number text and its phone icon share a handler, so both open the same dialog.
			case R.id.textV_kf_num:
				dialog();
				break;
			case R.id.imageV_kf_phone:
				dialog();
				break;
			case R.id.imageV_sj_phone:
				dialog2();
				break;
			case R.id.textV_qq_copy:
				// This is the ClipboardManager from android.content, whose setText stores plain
				// text on the system clipboard.
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。
				cmb.setText("123456789");
				Toast.makeText(this, "复制QQ到剪切板", Toast.LENGTH_LONG).show();
				break;
			case R.id.textV_gz_copy:
				ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。
				cmb2.setText("demo_gzh");
				Toast.makeText(this, "复制公众号到剪切板", Toast.LENGTH_LONG).show();
				break;
			case R.id.textV_wx_copy:
				ClipboardManager cmb3 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。
				cmb3.setText("demo_wx");
				Toast.makeText(this, "复制微信到剪切板", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}

	private void dialog() {

		// Confirm places the call; cancel does nothing, so the dialog just closes.
		DialogUtil dialog = new DialogUtil(this, "联系客服", 2,
				new DialogUtil.OnCancleAndConfirmListener() {

					@Override
					public void confirm() {

						Intent intent = new Intent();
						// ACTION_CALL dials immediately, without the dialer screen, and needs the
						// CALL_PHONE permission to do so.
						intent.setAction("android.intent.action.CALL");
						intent.setData(Uri.parse("tel:4001234567"));
						startActivity(intent);
					}

					@Override
					public void cancle() {

					}
				});

		// The message view is built in code and attached after the dialog is constructed.
		TextView content = new TextView(this);
		content.setText("服务热线：400-123-4567");
		dialog.setContent(content);
	}

	private void dialog2() {

		DialogUtil dialog = new DialogUtil(this, "联系上级服务商", 2,
				new DialogUtil.OnCancleAndConfirmListener() {

					@Override
					public void confirm() {

						Intent intent = new Intent();
						intent.setAction("android.intent.action.CALL");
						// The URI is built from the stored superior phone string exactly as saved,
						// with nothing added or checked.
						intent.setData(Uri.parse("tel:" + phone_sj));
						startActivity(intent);
					}

					@Override
					public void cancle() {

					}
				});

		TextView content = new TextView(this);
		content.setText("服务热线：" + phone_sj);
		dialog.setContent(content);
	}


}
