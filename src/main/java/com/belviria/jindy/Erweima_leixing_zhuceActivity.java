/*
 * Lists the registration-invite templates for the logged-in user in a grid and opens
 * ErweimaActivity_zhuce for the tapped one. onCreate reads the user's id and mobile from the
 * stored login; getdata sends the id and fills data_list_x and the grid from the response. A tap
 * records the item in type_DataInfo_erweima and calls geterweima, which sends the item's image
 * URL, its id and the mobile. On success it starts the next screen with the returned share link,
 * the recorded item's image URL and the description, the three extras that screen reads.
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

import com.leon.commons.imgutil.log;
import com.belviria.jindy.adapter.Erweima_type_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TypeInfo_erweima;
import com.belviria.jindy.info.TypeInfo_erweima_img_x;
import com.belviria.jindy.info.Type_DataInfo_erweima;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;

public class Erweima_leixing_zhuceActivity extends Activity {

	private GridView listV_type;
	private ImageView imageV_left;
	private DialogUtil loadDialogUtil;

	/**
	 * Holds the most recently tapped item; the link request's success callback reads its image URL
	 * when the response arrives.
	 */
	private Type_DataInfo_erweima type_DataInfo_erweima;
	private String id;
	/**
	 * Null until getdata succeeds; the grid gets its adapter in that same callback, so taps come
	 * after it is filled.
	 */
	private ArrayList<Type_DataInfo_erweima> data_list_x;
	private SPConfig spConfig;
	/**
	 * Read once from the stored profile and sent with each link request.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima_leixing);
		spConfig = SPConfig.getInstance(this);
		final LoginInfo_old userInfo_new = spConfig
				.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		mobile = userinfo.getMobile();
		((TextView) findViewById(R.id.head_text_title).findViewById(
				R.id.head_text_title)).setText("分享注册链接");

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
		// getdata sends id, so it runs only after id is set.
		getdata();

		listV_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Stored before the request so the success callback can still reach the item after
				// this handler returns.
				type_DataInfo_erweima=data_list_x.get(arg2);
				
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
		loadDialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		params.setType(id);
		// 887 and 888 tag this screen's list and link requests; the user id goes in the type
		// field.
		RequestParam param = new RequestParam(WebSite.zhifu_erweima_zhuce_new,
				params, this, 887);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				// The cast expects Connect to have parsed this response as TypeInfo_erweima;
				// another type throws ClassCastException.
				TypeInfo_erweima info_msg = (TypeInfo_erweima) result;
				data_list_x = info_msg.getData();
				Erweima_type_threeAdapter adapter_more = new Erweima_type_threeAdapter(
						Erweima_leixing_zhuceActivity.this, listV_type,data_list_x);
				listV_type.setAdapter(adapter_more);
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(Erweima_leixing_zhuceActivity.this, message + "",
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
		params.setContent(url);
		params.setLid(t_id);
		// Unlike the QR-code type list, this request also carries the user's mobile.
		params.setMobile(mobile);
		RequestParam param = new RequestParam(WebSite.zhifu_erweima_get_zhuce_new,
				params, this, 888);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				TypeInfo_erweima_img_x info_msg = (TypeInfo_erweima_img_x) result;
				Intent toQRintent = new Intent();
				toQRintent.setClass(Erweima_leixing_zhuceActivity.this,
						ErweimaActivity_zhuce.class);
				toQRintent.putExtra("sharking", info_msg.getData()
						.getSharelink());
				log.e("!!"+info_msg.getData()
						.getSharelink());
				// urlimg and content both come from the same item's getImg_url, so the next screen
				// shows the image the link was requested for, provided no other tap came in
				// between.
				toQRintent.putExtra("urlimg", type_DataInfo_erweima.getImg_url());
				toQRintent.putExtra("descript", descript);
				startActivity(toQRintent);
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				// A null message shows as the text "null" because of the concatenation.
				Toast.makeText(Erweima_leixing_zhuceActivity.this, message + "",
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
