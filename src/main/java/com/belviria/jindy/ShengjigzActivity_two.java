/*
 * Shows a variant of the annual-income screen that displays the superior provider's phone number
 * and lets the user call it or open promotion. initview reads that phone and the user's status
 * from the stored login data, shows a visible promote button and routes several views to onClick.
 * The phone icon, label and number all open a dialog whose confirm action places a call. The
 * promote button applies the same status checks as ShengjigzActivity, but it opens
 * ErweimaActivity.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.DialogUtil;

public class ShengjigzActivity_two extends Activity implements View.OnClickListener {
	private SPConfig spConfig;
	private String status;
	private String phone_sj;
	private ImageView imageV_gz;
	private TextView textV_num;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shengjigz_two);
		initview();
	}
	private void initview() {
		// The application context is used to fetch the shared SPConfig instance.
		spConfig=SPConfig.getInstance(getApplicationContext());
		LoginInfo_old loginInfo_new=spConfig.getUserInfo_new();
		LoginData data=loginInfo_new.getData();
		phone_sj=data.getSuperiorphone();
		User_profile userinfo=data.getProfile();
		status=userinfo.getStatus();
		TextView textV_title=(TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("年收益分析");
		ImageView imageV_fanhui=(ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		TextView textV_right=(TextView) findViewById(R.id.right_tv);
		textV_right.setText("推广");
		textV_right.setVisibility(View.VISIBLE);
		textV_right.setOnClickListener(this);
		findViewById(R.id.textv_ph_fw).setOnClickListener(this);
		findViewById(R.id.imgev_ph).setOnClickListener(this);
		textV_num=(TextView) findViewById(R.id.textv_ph_fw_num);
		// String concatenation shows the text "null" when no superior phone is stored.
		textV_num.setText(""+phone_sj);
		textV_num.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shengjigz, menu);
		return true;
	}
	/**
	 * Builds the contact dialog with its title, the mode argument 2 and a listener; the content
	 * view is attached after construction.
	 */
	private void dialog2() {
		final DialogUtil dialog = new DialogUtil(this, "联系上级服务商", 2, new DialogUtil.OnCancleAndConfirmListener() {
			@Override
			public void confirm() {
				Intent intent = new Intent();
				// ACTION_CALL dials directly instead of opening the dialer, and Android requires
				// the CALL_PHONE permission for it.
				intent.setAction(Intent.ACTION_CALL);
				// A null phone_sj produces the URI "tel:null".
				intent.setData(Uri.parse("tel:" + phone_sj));
				startActivity(intent);
			}
			@Override
			public void cancle() {
			}
		});
		TextView content=new TextView(this);
		content.setText("服务热线："+phone_sj);
		dialog.setContent(content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_img_left:
				finish();
				break;
				case R.id.imgev_ph:
					dialog2();
					break;
				case R.id.right_tv:
					// A null status throws here. Codes "2" to "4" each show a reason and return,
					// only "1" navigates, and other values fall through to the break.
					if (status.equals("2")) {
						Toast.makeText(ShengjigzActivity_two.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
						return;
					}
					if (status.equals("3")) {
						Toast.makeText(ShengjigzActivity_two.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
						return;
					}
					if (status.equals("4")) {
						Toast.makeText(ShengjigzActivity_two.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
						return;
					}
					if (status.equals("1")) {
						Intent toQRintent = new Intent();
						toQRintent.setClass(this, ErweimaActivity.class);
						startActivity(toQRintent);
					}
					break;
					case R.id.textv_ph_fw:
						dialog2();
						break;
						case R.id.textv_ph_fw_num:
							dialog2();
							break;
		}
	}
	/**
	 * Decodes only the resource bounds, so no pixels are loaded; the result is height divided by
	 * width.
	 */
	double picscale(int id) {
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inJustDecodeBounds=true;
		BitmapFactory.decodeResource(getResources(), id, opts);
		int width=opts.outWidth;
		int height=opts.outHeight;
		Log.e("w+h", width+"="+height);
		double picScale=(double)height/width;
		return picScale;
	}
}
