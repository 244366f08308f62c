/*
 * Lists the user's Alipay payment channels from the same channel endpoint as the WeChat screen,
 * but sends pay type "1". It reads the user id from the saved login and the amount from the "yuan"
 * extra. A tap on an enabled row either opens the branch-info prompt or posts the id and amount to
 * the row's url and shows the returned code URL in ZhifuerweiActivity. Unlike the WeChat screen,
 * onResume keeps the old adapter and only notifies it after clearing the list.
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

public class ZhiFu_zhifubao_listlActivity extends BaseActivity implements
		View.OnClickListener {

	private SPConfig spConfig;
	/**
	 * type_lei is fixed to "1" here and handed to each new adapter; yuan is forwarded unchanged as
	 * the money field and extra.
	 */
	private String id,type_lei,yuan,type_num;
	private ListView listView;
	private DialogUtil dialogUtil,loadDialogUtil;
	/**
	 * The adapter is built over this exact list object, so clearing it in onResume empties the
	 * adapter's rows as well.
	 */
	private List<Tongdaomsg_ListInfo> allhotlist_tongdao;
	private TongdaodelAdapter adapter_fen;

	private View layout_nodata;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_zhifubao_list);
		type_lei = "1";
		yuan = getIntent().getStringExtra("yuan");
		((TextView) findViewById(R.id.head_text_title)).setText("支付宝支付");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old loginInfo = spConfig.getUserInfo_new();
		LoginData data = loginInfo.getData();
		User_profile userinfo = data.getProfile();

		id = userinfo.getId();

		allhotlist_tongdao = new ArrayList<Tongdaomsg_ListInfo>();
		allhotlist_tongdao.clear();
		listView = (ListView) findViewById(R.id.listView_zhifubao);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Tongdaomsg_ListInfo tongdao_ListInfo = allhotlist_tongdao
						.get(position);
				String status = tongdao_ListInfo.getStatus();// 状态
				// Statuses other than "1" and "2" are ignored. Under "1", is_cert "1" stops the
				// payment and asks for branch details.
				if (status.equals("1")) {
					if (tongdao_ListInfo.getIs_cert().equals("1")) {
						showUpdata(ZhiFu_zhifubao_listlActivity.this," 提示 ",1);
						
					} else {
						String url = tongdao_ListInfo.getUrl();
						up(url);
					}
				} else if (status.equals("2")) {
					String msg = tongdao_ListInfo.getMsg();
					Toast.makeText(ZhiFu_zhifubao_listlActivity.this, msg,
							Toast.LENGTH_LONG).show();

				}

			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing and then notifying blanks the rows while the request runs. For example, after a
		// first load of 3 rows, resuming clears that same list, notify shows 0 rows, and a reply
		// of 2 rows binds a fresh adapter.
		allhotlist_tongdao.clear();
		if (adapter_fen != null) {
			adapter_fen.notifyDataSetChanged();
		}
		gettixianjl();
	}
	private void showUpdata(Context context, String msg, int flag) {

		// The "2" argument and flag go to DialogUtil unchanged; confirm opens
		// Bank_messagelActivity and cancel does nothing.
		DialogUtil dialog = new DialogUtil(context, msg, "2", flag,
				new DialogUtil.OnCancleAndConfirmListener() {

					@Override
					public void confirm() {
						Intent tomessageActivity = new Intent(
								ZhiFu_zhifubao_listlActivity.this,
								Bank_messagelActivity.class);
						startActivity(tomessageActivity);
					}

					@Override
					public void cancle() {

					}

				});

		TextView content = new TextView(context);
		content.setText("为确保到账稳定，请如实提交支行信息，谢谢！");
		dialog.setContent(content);
	}
	
	
	// 支付开始

	private void up(String url) {
		dialogUtil = new DialogUtil(ZhiFu_zhifubao_listlActivity.this);
		
			String url_xin = url;

			Order_baseInfo params = new Order_baseInfo();
			params.setPaid(id);
			params.setMoney(yuan);
			// The channel's own url is the target, and the body holds paid and money.
			RequestParam param = new RequestParam(url_xin, params,
					ZhiFu_zhifubao_listlActivity.this, 212);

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

					Intent intent = new Intent(ZhiFu_zhifubao_listlActivity.this,
							ZhifuerweiActivity.class);
					// Only code_url is forwarded; type_input is always "1" from this screen.
					intent.putExtra("web_url", web_url);
					intent.putExtra("money", yuan);
					intent.putExtra("type_input", type);
					startActivity(intent);
					log.e("%%%%%%%%%%%%%%" + web_url);

				}

				@Override
				public void onFailure(String message) {
					dialogUtil.dismiss();
					Toast.makeText(ZhiFu_zhifubao_listlActivity.this, "" + message,
							Toast.LENGTH_SHORT).show();
				}
			});
		

	}
	// 支付结束

	// 通道接口

	private void gettixianjl() {

		loadDialogUtil = new DialogUtil(ZhiFu_zhifubao_listlActivity.this);

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);// 编号 用户id
		

			// Pay type "1" is what sets this request apart from the WeChat screen's "2".
			params.setPay_type("1");
		

		RequestParam param = new RequestParam(WebSite.zhifutongdao_new,
				params, ZhiFu_zhifubao_listlActivity.this, 853);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {

				loadDialogUtil.dismiss();

				Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info) result;

				List<Tongdaomsg_ListInfo> data = tongdao_jilu_down.getData();
				// The field is replaced only by a non-empty list. A null or empty reply leaves the
				// list cleared by onResume, so the old adapter stays bound with no rows.
				if (data != null && data.size() > 0) {
					allhotlist_tongdao = data;
				}
				xianshi();

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhiFu_zhifubao_listlActivity.this,
						"当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				// On failure nothing is rebound, so the cleared list from onResume remains on
				// screen.
				loadDialogUtil.dismiss();

			}
		});

	}

	private void xianshi() {
		// With no rows no adapter is created, and any previous adapter keeps its emptied list.
		if (allhotlist_tongdao != null && allhotlist_tongdao.size() > 0) {
			// 如果有数据显示
			adapter_fen = new TongdaodelAdapter(
					ZhiFu_zhifubao_listlActivity.this, listView, allhotlist_tongdao, type_lei);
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
