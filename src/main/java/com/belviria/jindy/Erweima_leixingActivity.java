/*
 * Lists the QR-code templates available to the logged-in user in a grid and turns a tapped
 * template into a share link. onCreate takes the user id from the stored login, then getdata posts
 * it and fills data_list_x and the grid adapter from the response. A tap passes that item's image
 * URL, id and description to geterweima. geterweima requests the link and opens ErweimaActivity
 * with the link and description as extras.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.adapter.Erweima_type_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TypeInfo_erweima;
import com.belviria.jindy.info.TypeInfo_erweima_img;
import com.belviria.jindy.info.Type_DataInfo_erweima;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;

public class Erweima_leixingActivity extends Activity {

	private GridView listV_type;
	private ImageView imageV_left;
	private DialogUtil loadDialogUtil;

	private String id;
	/**
	 * Null until the first list request succeeds; the grid receives its adapter in the same
	 * callback, so item taps only happen once this is filled.
	 */
	private ArrayList<Type_DataInfo_erweima> data_list_x;
	private SPConfig spConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima_leixing);
		spConfig = SPConfig.getInstance(this);
		final LoginInfo_old userInfo_new = spConfig
				.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		((TextView) findViewById(R.id.head_text_title).findViewById(
				R.id.head_text_title)).setText("分享二维码");

		imageV_left = (ImageView) findViewById(R.id.head_img_left);
		imageV_left.setVisibility(View.VISIBLE);
		imageV_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		id = userinfo.getId();
		listV_type = (GridView) findViewById(R.id.listV_type);
		// getdata sends id, so it must run after id is assigned above.
		getdata();

		listV_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				geterweima(data_list_x.get(arg2).getImg_url(), data_list_x
						.get(arg2).getId(), data_list_x.get(arg2)
						.getDescript());
			}

		});

	}

	/*
	 * 获取二维码数据
	 */
	private void getdata() {
		// A new DialogUtil per request, dismissed in both the success and the failure callback.
		loadDialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		// The user id travels in the type field of the request body; 885 tags this list request
		// and 886 the link request below.
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.zhifu_erweima_type_new,
				params, this, 885);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				// The cast expects Connect to have parsed this response into TypeInfo_erweima; any
				// other type throws ClassCastException.
				TypeInfo_erweima info_msg = (TypeInfo_erweima) result;
				data_list_x = info_msg.getData();
				Erweima_type_threeAdapter adapter_more = new Erweima_type_threeAdapter(
						Erweima_leixingActivity.this, listV_type, data_list_x);
				listV_type.setAdapter(adapter_more);
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				// Concatenating "" turns a null message into the text "null" rather than passing
				// null to the toast.
				Toast.makeText(Erweima_leixingActivity.this, message + "",
						Toast.LENGTH_SHORT).show();

			}
		});
	}

	/*
	 * 获取二维码
	 */
	private void geterweima(String url, String t_id, final String descript) {
		loadDialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		params.setType(id);
		// The template's image URL goes as content and its id as lid, alongside the user id as
		// type.
		params.setContent(url);
		params.setLid(t_id);
		RequestParam param = new RequestParam(WebSite.zhifu_erweima_get_new,
				params, this, 886);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				TypeInfo_erweima_img info_msg = (TypeInfo_erweima_img) result;
				Intent toQRintent = new Intent();
				toQRintent.setClass(Erweima_leixingActivity.this,
						ErweimaActivity.class);
				// Only the share link and description are passed on; the next screen receives no
				// image URL from here.
				toQRintent.putExtra("sharking", info_msg.getData()
						.getSharelink());
				toQRintent.putExtra("descript", descript);
				startActivity(toQRintent);
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(Erweima_leixingActivity.this, message + "",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.erweima_leixing, menu);
		return true;
	}

}
