/*
 * Shows a paged bill-detail list with pull-up loading. initview reads the user id, replaces the
 * two static lists, sets the page to 1 and, after a 10 ms post, requests the first page and
 * attaches an adapter to the still-empty accumulated list. A footer pull waits one second,
 * requests the next page and creates handler_jiazai, which ends the footer refresh. Both responses
 * go through xianshi, which appends the new rows, rebuilds the adapter and, after a 50 ms post,
 * sends handler_jiazai an ok or no code.
 */
package com.belviria.jindy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.ZhangdanAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tixianinfo_jilu;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Zhangdan_twoMessage;
import com.belviria.jindy.info.Zhangdan_weixinInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhangdanActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener {

	private ImageView imageV_left;
	private Context mContext;
	private SPConfig spConfig;

	private String id;
	private Handler handler2;

	/**
	 * Rows from the latest response; xianshi copies them into the accumulated list and then clears
	 * this one.
	 */
	public static List<Zhangdan_twoMessage> hotlist_zhangdan_new;

	/**
	 * Every row loaded so far and the list each adapter is built on; being static, it is shared
	 * across instances and replaced whenever initview runs.
	 */
	public static List<Zhangdan_twoMessage> allhotlist_zhangdan_new;

	private ZhangdanAdapter adapter_fen;

	private MyGridView myGridView;

	/**
	 * Last page requested: the first request sends no page, and getmore increments this before
	 * sending, so the first footer pull asks for page 2.
	 */
	private int page_new;
	/**
	 * Message codes for handler_jiazai: ok only ends the footer refresh, while no also shows a
	 * no-more-data toast.
	 */
	private int ok = 1;
	private int no = 2;
	/**
	 * Assigned only inside the footer-refresh runnable, so it is null until the first pull;
	 * xianshi checks for null and then sends nothing.
	 */
	private Handler handler_jiazai;

	private PullToRefreshView pullToRefreshView;

	private ScrollView scrollView;

	private LinearLayout ll;
	private DialogUtil loadDialogUtil;
	private View layout_nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhangdan_new);
		mContext = this;
		initview();
	}

	private void initview() {
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		// 头部
		TextView headTitle = (TextView) findViewById(R.id.head_text_title);
		headTitle.setText("账单明细");
		imageV_left = (ImageView) findViewById(R.id.head_img_left);
		imageV_left.setVisibility(View.VISIBLE);
		imageV_left.setOnClickListener(this);
		layout_nodata = findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);
		hotlist_zhangdan_new = new ArrayList<Zhangdan_twoMessage>();
		allhotlist_zhangdan_new = new ArrayList<Zhangdan_twoMessage>();
		page_new = 1;
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_zhangdan);
		pullToRefreshView.setOnFooterRefreshListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview_new_zhangdan);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_zhangdan);

		myGridView = (MyGridView) findViewById(R.id.mygridview_zhangdan);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);

		handler2 = new Handler();
		// The adapter is set right after the request starts, so it first shows the empty list;
		// xianshi installs a new adapter once rows arrive.
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				gettixianjl();
				// ***************************分润交易明细
				adapter_fen = new ZhangdanAdapter(ZhangdanActivity.this,
						myGridView, allhotlist_zhangdan_new);
				myGridView.setAdapter(adapter_fen);
			}
		}, 10);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// 监听该布局是否滑到底部
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch listener only logs when the scroll offset equals content height minus
				// viewport height, i.e. the bottom; it loads nothing.
				lastY = scrollView.getScrollY();

				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				// Returning false lets the ScrollView keep handling the touch and scrolling
				// normally.
				return false;
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// getmore() starts the request before handler_jiazai is assigned in the same runnable;
		// xianshi reaches the handler only through a 50 ms delayed post.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();

				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else {
							if (msg.what == no) {
								Toast.makeText(ZhangdanActivity.this,
										"当前没有更多数据...", Toast.LENGTH_SHORT)
										.show();
								pullToRefreshView.onFooterRefreshComplete();
							}
						}
					}
				};
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		}

	}

	/** 获取提现记录----刷新分润交易明细 */
	private void getmore() {
		Tixianinfo_jilu tixianinfo_jilu = new Tixianinfo_jilu();
		tixianinfo_jilu.setId(id);
		// Example: after the first load page_new is 1, so this sends "2"; on failure it drops back
		// to 1 and the next pull asks for page 2 again.
		page_new++;
		tixianinfo_jilu.setPage("" + page_new);
		RequestParam param = new RequestParam(WebSite.zhangdan_weixin_new,
				tixianinfo_jilu, this, 325);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Zhangdan_weixinInfo fenxiaoInfo_jilu_down = (Zhangdan_weixinInfo) result;
				hotlist_zhangdan_new = fenxiaoInfo_jilu_down.getData()
						.getList();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhangdanActivity.this, message + "",
						Toast.LENGTH_SHORT).show();
				page_new--;
				// The footer spinner is ended here because xianshi is not reached on failure.
				pullToRefreshView.onFooterRefreshComplete();
			}
		});

	}

	/** 分润交易明细 */
	private void gettixianjl() {
		// Created before the request so that every response path can dismiss it.
		loadDialogUtil = new DialogUtil(mContext);
		Tixianinfo_jilu tixianinfo_jilu = new Tixianinfo_jilu();
		tixianinfo_jilu.setId(id);
		RequestParam param = new RequestParam(WebSite.zhangdan_weixin_new,
				tixianinfo_jilu, this, 325);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Zhangdan_weixinInfo fenxiaoInfo_jilu_down = (Zhangdan_weixinInfo) result;
				hotlist_zhangdan_new = fenxiaoInfo_jilu_down.getData()
						.getList();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				// A failure on the first page shows a toast and dismisses the dialog; page_new
				// stays 1.
				Toast.makeText(ZhangdanActivity.this, "当前没有更多数据可以加载...",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	/** 刷新分润交易记录 */
	private void xianshi() {
		// Example: 10 rows already shown plus 10 returned gives 20 in the accumulated list, the
		// page list is emptied and a fresh adapter replaces the old one.
		if (hotlist_zhangdan_new != null && hotlist_zhangdan_new.size() > 0) {
			for (int i = 0; i < hotlist_zhangdan_new.size(); i++) {
				allhotlist_zhangdan_new.add(hotlist_zhangdan_new.get(i));
			}
			hotlist_zhangdan_new.clear();
			adapter_fen = new ZhangdanAdapter(ZhangdanActivity.this, myGridView,
					allhotlist_zhangdan_new);
			myGridView.setAdapter(adapter_fen);
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The ok message is sent only when more than 5 rows have accumulated; with 5
					// or fewer, this path does not end the footer refresh.
					if (allhotlist_zhangdan_new != null
							&& allhotlist_zhangdan_new.size() > 5) {
						if (handler_jiazai != null) {
							Message message = new Message();
							message.what = ok;
							handler_jiazai.sendMessage(message);
						}
					}
				}
			}, 50);
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}
		} else {
			// An empty page with nothing loaded yet shows the no-data layout and ends the footer
			// refresh directly.
			if (allhotlist_zhangdan_new == null
					|| allhotlist_zhangdan_new.size() == 0) {
				// 还没录入过分润交易数据
				Toast.makeText(ZhangdanActivity.this, "当前没有更多数据...",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
				layout_nodata.setVisibility(View.VISIBLE);
				pullToRefreshView.onFooterRefreshComplete();
			} else {
				// 没有下一页分润交易数据
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (allhotlist_zhangdan_new != null) {
							if (handler_jiazai != null) {
								Message message = new Message();
								message.what = no;
								handler_jiazai.sendMessage(message);
							}
						}
					}
				}, 50);
				if (loadDialogUtil != null) {
					loadDialogUtil.dismiss();
				}
			}
		}
	}

}
