/*
 * Lists the user's WeChat payment channels and starts a payment on the channel the user taps.
 * onCreate reads the logged-in user id from SPConfig and the amount from the "yuan" extra. Each
 * onResume clears the list and calls gettixianjl, which posts the id with pay type "2" and passes
 * the reply to xianshi to bind an adapter. A tapped row either asks for branch details first or
 * calls up, which posts the id and amount to that row's url and opens ZhifuerweiActivity with the
 * returned code URL.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.TongdaodelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tongdao_msg_Info;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.zhifubaodownInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhiFu_weixin_listlActivity extends BaseActivity implements
		View.OnClickListener {

	private SPConfig spConfig;
	/**
	 * id is the user id sent as paid in both requests; yuan is the amount taken from the launching
	 * intent; type_lei is fixed to "2" here and handed to the adapter.
	 */
	private String id, type_lei, yuan, type_num;
	private ListView listView;
	private DialogUtil dialogUtil, loadDialogUtil;
	/**
	 * The adapter and the click handler share this list, so a tapped position indexes the same
	 * rows the adapter was built from.
	 */
	private List<Tongdaomsg_ListInfo> allhotlist_tongdao;
	private TongdaodelAdapter adapter_fen;

	private View layout_nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_wx_list);
		type_lei = "2";
		yuan = getIntent().getStringExtra("yuan");
		((TextView) findViewById(R.id.head_text_title)).setText("微信支付");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(this);
		// Expects a saved login whose data and profile are present; the id read from it goes out
		// with every request on this screen.
		LoginInfo_old loginInfo = spConfig.getUserInfo_new();
		LoginData data = loginInfo.getData();
		User_profile userinfo = data.getProfile();

		id = userinfo.getId();

		allhotlist_tongdao = new ArrayList<Tongdaomsg_ListInfo>();
		allhotlist_tongdao.clear();
		listView = (ListView) findViewById(R.id.listView_wx);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Tongdaomsg_ListInfo tongdao_ListInfo = allhotlist_tongdao
						.get(position);
				String status = tongdao_ListInfo.getStatus();// 状态
				// Only statuses "1" and "2" act, and any other status does nothing on tap. Under
				// "1", an is_cert of "1" shows the branch-info prompt instead of paying; any other
				// is_cert value pays through the row's own url.
				if (status.equals("1")) {
					if (tongdao_ListInfo.getIs_cert().equals("1")) {
						showUpdata(ZhiFu_weixin_listlActivity.this," 提示 ",1);

					} else {
						String url = tongdao_ListInfo.getUrl();
						up(url);
					}
				} else if (status.equals("2")) {
					String msg = tongdao_ListInfo.getMsg();
					Toast.makeText(ZhiFu_weixin_listlActivity.this, msg,
							Toast.LENGTH_LONG).show();

				}

			}
		});

	}
	/**
	 * Confirm opens Bank_messagelActivity, cancel does nothing, and the body text view is attached
	 * after the dialog is built; msg and flag pass through unchanged.
	 */
	private void showUpdata(Context context, String msg, int flag) {

		DialogUtil dialog = new DialogUtil(context, msg, "2", flag,
				new DialogUtil.OnCancleAndConfirmListener() {

					@Override
					public void confirm() {
						Intent tomessageActivity = new Intent(
								ZhiFu_weixin_listlActivity.this,
								Bank_messagelActivity.class);
						startActivity(tomessageActivity);
					}

					@Override
					public void cancle() {

					}

				});

		TextView content = new TextView(context);
		content.setText(" 为确保到账稳定，请如实提交支行信息，谢谢！");
		dialog.setContent(content);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is detached before the list is cleared, and it is bound again only when
		// gettixianjl returns rows, so an empty or failed reply leaves the screen blank.
		listView.setAdapter(null);
		allhotlist_tongdao.clear();
		gettixianjl();
	}

	// 支付开始
	private void up(String url) {
		dialogUtil = new DialogUtil(ZhiFu_weixin_listlActivity.this);

		String url_xin = url;

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(yuan);
		// The body carries paid and money, and the address comes from the tapped channel row
		// rather than from WebSite.
		RequestParam param = new RequestParam(url_xin, params,
				ZhiFu_weixin_listlActivity.this, 212);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String message_first;

			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				String type = "1";

				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;

				String web_url = zhifubao_Info.getData().getCode_url();
				String type_pay = zhifubao_Info.getData().getPay_type();
				log.e("*********" + web_url);

				Intent intent = new Intent(ZhiFu_weixin_listlActivity.this,
						ZhifuerweiActivity.class);
				intent.putExtra("web_url", web_url);
				intent.putExtra("money", yuan);
				intent.putExtra("type_input", type);
				startActivity(intent);
				log.e("%%%%%%%%%%%%%%" + web_url);

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				// Concatenating with "" turns a null message into the text "null" instead of
				// passing null to makeText.
				Toast.makeText(ZhiFu_weixin_listlActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});

	}
	// 支付结束

	// 通道接口

	private void gettixianjl() {

		loadDialogUtil = new DialogUtil(ZhiFu_weixin_listlActivity.this);

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);// 编号 用户id


		params.setPay_type("2");


		RequestParam param = new RequestParam(WebSite.zhifutongdao_new,
				params, ZhiFu_weixin_listlActivity.this, 853);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {

				loadDialogUtil.dismiss();

				Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info) result;

				List<Tongdaomsg_ListInfo> data = tongdao_jilu_down.getData();
				// A null data field becomes an empty list, so later taps and xianshi never see
				// null. For example, a reply with no rows keeps the adapter detached and the list
				// blank.
				allhotlist_tongdao = data != null ? data : new ArrayList<Tongdaomsg_ListInfo>();
				xianshi();

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhiFu_weixin_listlActivity.this,
						"当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();

			}
		});

	}

	private void xianshi() {
		// A new adapter is bound only when there is at least one row; otherwise the null adapter
		// set in onResume stays.
		if (allhotlist_tongdao != null && allhotlist_tongdao.size() > 0) {
			// 如果有数据显示
			adapter_fen = new TongdaodelAdapter(
					ZhiFu_weixin_listlActivity.this, listView, allhotlist_tongdao, type_lei);
			listView.setAdapter(adapter_fen);
		}
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;

		default:
			break;
		}

	}

}
