/*
 * Shows a paged list of staff records fetched from the server for the logged-in user and the "lid"
 * passed in the intent. onCreate reads the user id, then posts the first-page request. Pulling the
 * footer runs getmore for each following page. Every reply goes through xianshi, which appends it
 * to allhotlist_shouru and rebuilds the grid adapter. xianshi then ends the pull by sending the ok
 * or no code to handler_jiazai, which is created in onFooterRefresh.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.YuangonglistAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.Get_yuangongmsg_Info;
import com.belviria.jindy.info.Getmesg_yuangong_list_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class YuangonglistlActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	public static String stringTitle; // 上一界面传过来的昵称
	public static YuangonglistlActivity shactivity = null; // 此activity
	/**
	 * Set to the current instance in onCreate.
	 */
	public static YuangonglistlActivity yuangongactivity = null; // 此activity
	private View layout_nodata;
	private PullToRefreshView pullToRefreshView; // 上拉加载更多
	private ScrollView scrollView;
	private LinearLayout ll;
	/**
	 * Grows with every non-empty page received; each adapter built here is bound to this list.
	 */
	public static List<Getmesg_yuangong_list_Info> allhotlist_shouru; // 所有已加载的员工
	/**
	 * Starts at 1 in onCreate; getmore increments it before each request, so the first pull asks
	 * for page 2.
	 */
	private int page_new; // 加载几次，第几页数据
	/**
	 * Null until the first footer pull creates it, so ok/no signals from the initial load are
	 * skipped by the null checks.
	 */
	private Handler handler_jiazai; // 加载更多
	private Handler handler2; // 加载更多列表
	private int ok = 1; // 加载到了数据
	private int no = 2; // 当前没有更多数据了
	/**
	 * Holds only the most recent page; xianshi clears it after copying its items into
	 * allhotlist_shouru.
	 */
	public static List<Getmesg_yuangong_list_Info> hotlist_shouru;
	private MyGridView myGridView; // 员工列表
	private YuangonglistAdapter adapter_fen;
	private DialogUtil loadDialogUtil;
	private SPConfig spConfig;
	/**
	 * Logged-in user's id from the saved profile, sent as "paid" in every page request.
	 */
	private String id;
	/**
	 * Taken from the intent extra "lid" and sent as "ptid" in every page request.
	 */
	private String lid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuangonglist);
		Intent intent = getIntent();
		stringTitle = intent.getStringExtra("name");
		lid=intent.getStringExtra("lid");
		yuangongactivity = this;
		TextView textV_title = (TextView) this
				.findViewById(R.id.head_text_title);
		if (stringTitle != null) {
			textV_title.setText("" + stringTitle);
		} else {
			textV_title.setText("员工");
		}

		findViewById(R.id.head_img_left).setOnClickListener(this);// 返回
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		layout_nodata = findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);
		// Both lists are recreated on each onCreate, so a new instance starts with an empty list.
		hotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
		allhotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
		page_new = 1;
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_yuangong);
		pullToRefreshView.setOnFooterRefreshListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview_new_yuangong);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_yuangong);
		myGridView = (MyGridView) findViewById(R.id.mygridview_yuangong);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		handler2 = new Handler();
		// After 10 ms, requests the first page and binds an adapter to the list, which is still
		// empty; xianshi swaps in a new adapter once data arrives.
		handler2.postDelayed(new Runnable() { // 展现数据列表
					public void run() {
						gettixianjl();

						adapter_fen = new YuangonglistAdapter(
								YuangonglistlActivity.this, myGridView,
								allhotlist_shouru);
						myGridView.setAdapter(adapter_fen);
					}
				}, 10);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		// Only logs when the scroll view is at its bottom; returning false lets the ScrollView
		// still handle the touch.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				lastY = YuangonglistlActivity.this.scrollView.getScrollY();
				// At the bottom, the scroll offset equals content height minus viewport height,
				// e.g. ll 2000 px and scrollView 800 px give 1200.
				if (lastY == YuangonglistlActivity.this.ll.getHeight()
						- scrollView.getHeight()) {
					Log.e("more", "more");

				}
				return false;
			}
		});
	}


	/**
	 * Always requests page 1 from a local variable, independent of page_new; it uses the same
	 * endpoint and request code 506 as getmore.
	 */
	private void gettixianjl() {
		loadDialogUtil=new DialogUtil(this);
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page);//page_new=1
		params.setPtid(lid);
		RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, params,
				this, 506);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {

				Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) result;
				hotlist_shouru = yg_lt_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(YuangonglistlActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});

	}

	/**
	 * Three cases: a non-empty new page is appended, an empty page after earlier data means the
	 * end of data, and nothing at all shows the empty view.
	 */
	private void xianshi() {

		if (hotlist_shouru != null && hotlist_shouru.size() > 0) { // 获取的数量不是0
			for (int i = 0; i < hotlist_shouru.size(); i++) { // 把获取到的list加到总list中
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			adapter_fen = new YuangonglistAdapter(this, myGridView,
					allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			// After 50 ms, sends ok only when more than five items are loaded in total; with, say,
			// 3 items no message is sent.
			handler2.postDelayed(new Runnable() {
				public void run() {
					if (null != allhotlist_shouru
							&& allhotlist_shouru.size() > 5) {
						if (null != handler_jiazai) {
							Message message = new Message();
							message.what = ok;
							handler_jiazai.sendMessage(message);
						}
					}
				}
			}, 50);
			if (null != loadDialogUtil) // 对话框去掉
			{
				loadDialogUtil.dismiss();
			}
		} else if (allhotlist_shouru != null && allhotlist_shouru.size() != 0) {
			handler2.postDelayed(new Runnable() {
				public void run() {
					if (null != allhotlist_shouru) { // 当前没有更多数据了
						if (null != handler_jiazai) {
							Message message = new Message();
							message.what = no; // 当前没有更多数据了
							handler_jiazai.sendMessage(message);
						}
					}
				}
			}, 50);
			if (null != loadDialogUtil) // 对话框去掉
			{
				loadDialogUtil.dismiss();
			}
		} else {
			Toast.makeText(YuangonglistlActivity.this, "当前没有更多数据...",
					Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
			layout_nodata.setVisibility(View.VISIBLE);
			pullToRefreshView.onFooterRefreshComplete();
		}
	}


	/**
	 * Waits one second, then requests the next page and installs a fresh handler_jiazai that
	 * closes the footer on ok or no, adding a toast on no.
	 */
	public void onFooterRefresh(PullToRefreshView view) { // 上拉加载更多
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				// Created inside a Runnable posted to the view, so it is bound to the main looper
				// and handleMessage runs on the UI thread.
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {

							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(YuangonglistlActivity.this,
									"当前没有更多数据...", Toast.LENGTH_SHORT)
									.show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					};
				};
			}
		}, 1000);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left: // 返回
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Requests the next page with the same paid/ptid parameters as the first load; the reply flows
	 * through xianshi like page 1.
	 */
	private void getmore() {
		page_new=page_new+1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page_new);
		params.setPtid(lid);
		RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, params,
				this, 506);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) result;
				hotlist_shouru = yg_lt_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				// A failed page counts as the end of data, and page_new is stepped back, so the
				// next pull asks for the same page again.
				page_new = page_new - 1;
				if (null != handler_jiazai) {
					Message message_two = new Message();
					message_two.what = no; // 当前没有更多数据
					handler_jiazai.sendMessage(message_two);
				}
			}
		});
	}
}
