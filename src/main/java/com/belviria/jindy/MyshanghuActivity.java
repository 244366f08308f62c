/*
 * Shows the signed-in user's merchant statistics. onCreate calls initview, which binds the text
 * views, reads the user id and profile from stored login info, and shows the agent area only for
 * one profile name. It then calls getdata, which sends that id to the server and fills every
 * figure from the reply. The call order matters because getdata reads the id that initview stores.
 * Two buttons open separate income screens.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ShanghuxiajiadownInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;

/**
 * 我的商户
 */
public class MyshanghuActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Singleton store of saved login info; it is read once in initview to get the profile.
	 */
	private SPConfig spConfig;

	/**
	 * Each view is written only in getdata's success callback: count values are set as returned,
	 * and every total gets a " 元" suffix.
	 */
	private TextView textV_shanghu_yue, // 商户收入总和

			textV_ygsl,// 一阶数量
			textV_yggx,// 一阶贡献

			textV_dzsl,// 定制数量
			textV_dzgx,// 定制贡献

			textV_lbsl,// 礼包数量
			textV_lbgx,// 礼包贡献

			textV_dlsl,// 代理数量
			textV_dlgx,// 代理贡献

			textV_xjsl,// 下级数量

			textV_xhgx;// 下级贡献

	/**
	 * Both views start hidden and become visible only for the partner profile name checked in
	 * initview.
	 */
	private View view_daili, // 代理区域
			view_daili2;// 代理区域分隔
	/**
	 * Profile id taken in initview and sent as the paid value by getdata, so it stays null if
	 * getdata runs first.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshanghu);
		// Must follow initview, since getdata sends id and its callback writes to the view fields
		// that initview assigns.
		initview();
		getdata();
	}

	private void initview() {
		((TextView) findViewById(R.id.head_text_title)).setText("我的商户");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		textV_shanghu_yue = (TextView) findViewById(R.id.textV_shanghuyue);// 商家收入总和

		// 一阶
		textV_ygsl = (TextView) findViewById(R.id.textv_xj_ygsl);
		textV_yggx = (TextView) findViewById(R.id.textv_sj_yggx);

		textV_dzsl = (TextView) findViewById(R.id.textv_dzsl);
		textV_dzgx = (TextView) findViewById(R.id.textv_dzgx);

		textV_lbsl = (TextView) findViewById(R.id.textv_lbsl);
		textV_lbgx = (TextView) findViewById(R.id.textv_gx_lb);

		textV_xjsl = (TextView) findViewById(R.id.textv_xjsl);
		textV_xhgx = (TextView) findViewById(R.id.textv_gxsr_zong);

		// 代理
		textV_dlsl = (TextView) findViewById(R.id.textv_dlsl);
		textV_dlgx = (TextView) findViewById(R.id.textv_gxsr_dl);

		view_daili = findViewById(R.id.lay_daili);
		view_daili.setVisibility(View.GONE);
		view_daili2 = findViewById(R.id.lay_daili_xian);
		view_daili2.setVisibility(View.GONE);

		spConfig = SPConfig.getInstance(this);
		// There are no null checks along this chain, so a missing stored login, data or profile
		// throws NullPointerException here.
		LoginInfo_old info = spConfig.getUserInfo_new();
		LoginData data = info.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();// 保存用户id
		// 只有合伙人显示代理区域
		if (userinfo.getName().equals("合伙人")) {
			view_daili.setVisibility(View.VISIBLE);
			view_daili2.setVisibility(View.VISIBLE);

		} else {
			view_daili.setVisibility(View.GONE);
			view_daili2.setVisibility(View.GONE);
		}
		findViewById(R.id.shanghu_ok).setOnClickListener(this);
		findViewById(R.id.shanghu_ok_two).setOnClickListener(this);
	}

	/** 请求数据 */
	private void getdata() {
		Order_baseInfo info = new Order_baseInfo();
		info.setPaid(id);
		// The URL, request object, this activity and the number 323 are packed into RequestParam;
		// onSuccess casts the reply to ShanghuxiajiadownInfo, so this request must yield that
		// type.
		RequestParam param = new RequestParam(WebSite.my_shangpu_message_new,
				info, this, 323);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object object) {
						// A reply of another type would throw ClassCastException on this cast.
						ShanghuxiajiadownInfo info = (ShanghuxiajiadownInfo) object;
						// Groups one to four each supply a count and a total, mapped in order to
						// the pairs of views bound in initview.
						textV_ygsl.setText(info.getData().getOne().getCount());// 一
						textV_yggx.setText(info.getData().getOne().getTotal()
								+ " 元");
						textV_dzsl.setText(info.getData().getTwo().getCount());// 二
						textV_dzgx.setText(info.getData().getTwo().getTotal()
								+ " 元");
						textV_lbsl
								.setText(info.getData().getThree().getCount());// 三
						textV_lbgx.setText(info.getData().getThree().getTotal()
								+ " 元");
						textV_dlsl.setText(info.getData().getFour().getCount());// 四
						textV_dlgx.setText(info.getData().getFour().getTotal()
								+ " 元");

						// These are the overall count and total of the whole data object, not of
						// any single group.
						textV_xjsl.setText(info.getData().getCount());// 下级商户数量
						textV_xhgx.setText(info.getData().getTotal() + " 元");// 下级贡献

						/** 商家总收入 */
						textV_shanghu_yue
								.setText(info.getData().getTotal() + " 元");

					}

					@Override
					public void onFailure(String message) {
						// On failure only the message is shown and the views keep their layout
						// text.
						Toast.makeText(MyshanghuActivity.this, message,
								Toast.LENGTH_SHORT).show();

					}
				});

	}

	/** 控件监听 */
	@Override
	public void onClick(View v) {
		// Only the three ids given this listener in initview reach this switch; the default branch
		// ignores anything else.
		switch (v.getId()) {
		case R.id.head_img_left:// 返回
			finish();
			break;
		case R.id.shanghu_ok: // 跳到商家1
			Intent intent_two = new Intent(MyshanghuActivity.this,
					ShouruglActivity.class);
			startActivity(intent_two);
			break;
		case R.id.shanghu_ok_two: // 跳到商家2
			Intent intent_three = new Intent(MyshanghuActivity.this,
					ShouruglActivity_two.class);
			startActivity(intent_three);
			break;
		default:
			break;
		}
	}

}
