package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_mendianmessage_Info;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.util.Connect;

/**
 * The store's fixed QR code: draws the fixed code link ("web_url", which the home screen passes
 * once the store is fixed) for customers to scan, and asks the store information (request 841)
 * for the shop name; when no link was passed, the store's fixUrl from that answer is drawn.
 */
public class MendianerweiActivity extends Activity implements View.OnClickListener {
	/**
	 * The link on screen. It is set from the extra and replaced only by showCode with a non-empty
	 * link, so the server's fixUrl is drawn only while this stays null or empty.
	 */
	protected String web_url;
	private ImageView img_erweima;
	private TextView textV_shopname;
	private TextView textV_url;
	private Bitmap bitmap_erweima;
	private String shopname, shopphoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		findViewById(R.id.head_img_left).setOnClickListener(this);
		View right = findViewById(R.id.right_tv);
		if (right != null) {
			// The store's goods (the mall list of this store).
			right.setOnClickListener(this);
		}
		img_erweima = (ImageView) findViewById(R.id.md_img_erweima);
		textV_shopname = (TextView) findViewById(R.id.md_shopname);
		textV_url = (TextView) findViewById(R.id.md_url);
		// The shop name opens the store's information (its name and front photo).
		textV_shopname.setOnClickListener(this);
		web_url = getIntent().getStringExtra("web_url");
		// Must run before huoqumendian. That way a passed link is already in web_url when the
		// answer comes, and fixUrl does not replace it.
		showCode(web_url);
		huoqumendian();
	}

	protected int getLayoutId() {
		return R.layout.activity_mendianerwei;
	}

	/** The QR code drawn, or null while there is no link. */
	public Bitmap getQrBitmap() {
		return bitmap_erweima;
	}

	/**
	 * A null or empty url leaves the image and text as they were, and bitmap_erweima stays null.
	 */
	private void showCode(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		web_url = url;
		textV_url.setText(url);
		// The code is 240 dp square; at density 3.0 that is 720 pixels.
		int size = (int) (240 * getResources().getDisplayMetrics().density);
		bitmap_erweima = ZhifuerweiActivity.createQrBitmap(url, size);
		img_erweima.setImageBitmap(bitmap_erweima);
	}

	// 获取门店信息
	private void huoqumendian() {
		LoginInfo_old login_info = SPConfig.getInstance(this).getUserInfo_new();
		// Without a stored profile there is no id to send, so no request is made and the shop name
		// stays as laid out.
		if (login_info == null || login_info.getData() == null
				|| login_info.getData().getProfile() == null) {
			return;
		}
		FeedBack params = new FeedBack();
		// The profile id travels in FeedBack's type field.
		params.setType(login_info.getData().getProfile().getId());
		RequestParam param = new RequestParam(WebSite.huoqu_mendian_static, params, this, 841);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Get_mendianmessage_Info info_mendian = (Get_mendianmessage_Info) result;
				if (info_mendian.getData() == null) {
					return;
				}
				shopname = info_mendian.getData().getShopname();
				shopphoto = info_mendian.getData().getShopphoto();
				if (shopname != null) {
					textV_shopname.setText(shopname);
				}
				// fixUrl is used only when is_fix is exactly "1" and no link was passed.
				if ("1".equals(info_mendian.getData().getIs_fix())) {
					if (web_url == null || web_url.length() == 0) {
						showCode(info_mendian.getData().getFixUrl());
					}
				} else if (web_url == null || web_url.length() == 0) {
					// The store has no fixed code yet: the server says why.
					Toast.makeText(MendianerweiActivity.this,
							"" + info_mendian.getData().getMsg(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(MendianerweiActivity.this, "" + message, Toast.LENGTH_SHORT).show();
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
			startActivity(new Intent(this, ShangchenglistActivity.class));
			break;
		case R.id.md_shopname:
			// Until the answer brings a name, tapping the name does nothing.
			if (shopname != null) {
				Intent info = new Intent(this, MendianmessageActivity.class);
				info.putExtra("name", shopname);
				info.putExtra("pig", shopphoto);
				startActivity(info);
			}
			break;
		default:
			break;
		}
	}
}
