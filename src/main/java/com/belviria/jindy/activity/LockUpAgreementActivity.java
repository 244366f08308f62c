/*
 * Loads an agreement text from the server and shows it. The "skey" extra picks the title ("1" or
 * "2") and is also sent as the request key. getData toggles a loading panel and a no-data panel,
 * and tapping the no-data panel retries the request.
 */
package com.belviria.jindy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.ContentData;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.util.Connect;

public class LockUpAgreementActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView head_text_title, text_content;
	private ImageView head_img_left;
	private String skey;
	private LinearLayout linear_load;
	private RelativeLayout rela_no_network, rela_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_up_agreement);
		initview();
		getData();
	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		// Extras must contain "skey"; a missing bundle or key throws when it is read or compared
		// below.
		skey = getIntent().getExtras().getString("skey");
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setOnClickListener(this);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		// Other skey values leave the title as the layout sets it.
		if (skey.equals("1")) {
			head_text_title.setText(getResources().getString(
					R.string.lock_up_agreement));
		} else if (skey.equals("2")) {
			head_text_title.setText(getResources().getString(
					R.string.register_agreement));
		}

		text_content = (TextView) findViewById(R.id.text_jinshou);
		linear_load = (LinearLayout) findViewById(R.id.load_linear_data);
		rela_no_network = (RelativeLayout) findViewById(R.id.no_network);
		rela_no_data = (RelativeLayout) findViewById(R.id.rela_no_data);
		rela_no_data.setOnClickListener(this);
	}

	/**
	 * 网络请求获取数据
	 */
	void getData() {
		// Shows loading and hides the retry panel before each request, so a retry starts from the
		// same state.
		linear_load.setVisibility(View.VISIBLE);
		rela_no_data.setVisibility(View.GONE);
		ContentData params = new ContentData();
		params.setSkey(skey);
		RequestParam param = new RequestParam(WebSite.GET_CONTENT, params,
				this, 36);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				ContentData info = (ContentData) result;
				text_content.setText(info.getSvalue());
				linear_load.setVisibility(View.GONE);
				rela_no_data.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(String message) {
				ShowToast(LockUpAgreementActivity.this, message);
				linear_load.setVisibility(View.GONE);
				// Reveals the tappable retry panel; onClick sends a tap on it back to getData.
				rela_no_data.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.rela_no_data:
			getData();
			break;
		default:
			break;
		}
	}

}
