/*
 * Shows a paged list of fixed-code payment records for the logged-in user, filtered by status, and
 * opens a payment screen for tapped records not in status "1". onCreate reads the user id from
 * SPConfig, and 10 ms later gettixianjl fetches page 1. Each response lands in hotlist_shouru, and
 * xianshi moves it into allhotlist_shouru, which backs the grid adapter. Pulling the footer calls
 * getmore for the next page, and xianshi reports back through handler_jiazai with the ok or no
 * codes so the footer spinner closes. Picking an entry in the title drop-down changes id_view and
 * restarts from page 1.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.ShoukuandelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shoukuandel_msg_Info;
import com.belviria.jindy.info.Shoukuanmsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class Shoukuan_gudingdelActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Public static handle to the most recently created instance, assigned in onCreate.
	 */
	public static Shoukuan_gudingdelActivity shactivity;
	// 加载更多状态msg
	private int ok = 1,no = 2;
	/**
	 * Empty-state view, hidden at start and made visible by xianshi only when a first-page query
	 * returns no rows and nothing is already listed.
	 */
	private View layout_nodata;
	private MyGridView myGridView;

	private SPConfig spConfig;
	/**
	 * User id from the stored login profile, sent as the paid parameter of every list request.
	 */
	private String id;

	/** 顶部导航和header */
	private ImageView imageV_all, imageV_success, imageV_no_success,
			imageV_xiala;
	private TextView textV_title;
	/**
	 * Status filter drop-down; rightProcess dismisses any previous one and builds a new one on
	 * each title tap.
	 */
	private PopupWindow rightPopupWindow;

	/**筛选条件*/
	private String id_view = "1";

	// 定义变量
	public static List<Shoukuanmsg_ListInfo> hotlist_shouru,
			allhotlist_shouru;
	// 定义adapter
	private ShoukuandelAdapter adapter_fen;

	/**
	 * Last page requested: gettixianjl resets it to 1, getmore increments it, and a failed getmore
	 * rolls it back so the same page is asked for on the next pull.
	 */
	private int page_new;
	// 最底层拉加载
	private PullToRefreshView pullToRefreshView;
	/**
	 * handler_jiazai is first created by onFooterRefresh, so until the first footer pull the ok
	 * and no messages from xianshi are skipped by its null checks; handler2 runs the delayed
	 * posts.
	 */
	private Handler handler_jiazai,handler2;
	private ScrollView scrollView;
	/**
	 * Content of scrollView; its height minus the scroll view's height is the largest scroll
	 * offset, used by the touch listener below.
	 */
	private LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoukuan_guding);

		shactivity = this;

		textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setText("固定码收款");
		textV_title.setOnClickListener(this);
		findViewById(R.id.head_img_left).setOnClickListener(this);

		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();

		layout_nodata = findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);

		// 创建对象
		hotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		// Both static lists are recreated on each onCreate: hotlist_shouru holds only the latest
		// response page, allhotlist_shouru every row shown in the grid.
		allhotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		// 初始化数据（当前页设置1）
		page_new = 1;
		// 拉加载
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_shoukuandel);
		pullToRefreshView.setOnFooterRefreshListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollview_new_shoukuandel);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_shoukuandel);

		myGridView = (MyGridView) findViewById(R.id.mygridview_shoukuandel);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		
		handler2 = new Handler();
		// The first load and the adapter setup run 10 ms later on the main thread; the adapter is
		// bound to allhotlist_shouru, which xianshi fills.
		handler2.postDelayed(new Runnable() {
			public void run() {
				gettixianjl();
				adapter_fen = new ShoukuandelAdapter(Shoukuan_gudingdelActivity.this,
						myGridView, allhotlist_shouru);
				myGridView.setAdapter(adapter_fen);
			}
		}, 10);
		
		// 点击事件
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String payurl ;
			private String money;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index allhotlist_shouru directly because the adapter is built over
				// that list.
				Shoukuanmsg_ListInfo shoukuanmsg_ListInfo = allhotlist_shouru
						.get(position);
				String status = shoukuanmsg_ListInfo.getStatus();
				if (!status.equals("1")) {
					payurl = shoukuanmsg_ListInfo.getPayurl();
					money = shoukuanmsg_ListInfo.getMoney();
					// "".endsWith(payurl) is true only for an empty payurl, so this passes for any
					// non-null, non-empty URL; otherwise the tap does nothing.
					if (payurl != null && !"".endsWith(payurl)) {
						Intent intent = new Intent(Shoukuan_gudingdelActivity.this,
								ZhifuerweiActivity.class);
						intent.putExtra("web_url", payurl);
						intent.putExtra("money", money);
						intent.putExtra("type_input", "");
						startActivity(intent);
					}
				}
			}
		});

		// 设置监听事件
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			public boolean onTouch(View v, MotionEvent event) {
				// Reaches the bottom when the offset equals content height minus viewport height,
				// e.g. 1800 px of content in a 1000 px view matches at offset 800; it only logs.
				lastY = scrollView.getScrollY();
				// 当滚动的最底部时
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				// Returning false leaves the touch unconsumed, so the ScrollView still scrolls
				// normally.
				return false;
			}
		});
	}

	/**
	 * Created anew on each first-page load; xianshi and the failure callback dismiss it.
	 */
	private DialogUtil loadDialogUtil;

	// 第一次请求数据
	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();

		int page = 1;
		// A first-page load always restarts at page 1, so a filter change drops earlier pages.
		page_new = 1;
		params.setPaid(id);
		params.setPage_new("" + page);
		// Filter to server status: id_view "1" sends "2", "2" sends "1", "3" sends "0"; any other
		// id_view leaves status unset.
		if (id_view.equals("1")) {
			params.setStatus("2");
		} else if (id_view.equals("2")) {
			params.setStatus("1");
		} else if (id_view.equals("3")) {
			params.setStatus("0");
		}

		// Both lists are emptied before the request, so xianshi appends the new page to an empty
		// list.
		hotlist_shouru.clear();
		allhotlist_shouru.clear();

		RequestParam param = new RequestParam(WebSite.shoukuandel_new_guding,
				params, Shoukuan_gudingdelActivity.this, 502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
				// The response page replaces hotlist_shouru; xianshi decides whether to append it,
				// end paging or show the empty state.
				hotlist_shouru = shoukuan_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Shoukuan_gudingdelActivity.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	// 数据展示
	private void xianshi() {
		// Three cases: new rows arrived; no new rows but rows already shown, meaning paging is
		// over; or nothing at all, meaning the first query was empty.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				// New rows are appended, then the adapter is rebuilt over the whole list rather
				// than notified.
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			adapter_fen = new ShoukuandelAdapter(Shoukuan_gudingdelActivity.this,
					myGridView, allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);

			// After 50 ms, ok is sent only when more than 5 rows are shown in total; with 5 or
			// fewer no message is sent from this branch.
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 数据超过5条时结束底部加载
					if (allhotlist_shouru != null
							&& allhotlist_shouru.size() > 5) {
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
		} else if (allhotlist_shouru != null
				&& allhotlist_shouru.size() != 0) { // 没有新数据，已有数据
			// No new rows: after 50 ms the no code makes the handler show a "no more data" toast
			// and close the footer spinner.
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (allhotlist_shouru != null) {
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
		} else {
			// 第一次查询没数据
			Toast.makeText(Shoukuan_gudingdelActivity.this, "当前没有更多数据...",
					Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
			layout_nodata.setVisibility(View.VISIBLE);
			pullToRefreshView.onFooterRefreshComplete();

		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Loads the next page after a 1000 ms delay and replaces handler_jiazai on each pull; its
		// handler closes the footer spinner for ok, and for no also shows a toast.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				handler_jiazai = new Handler() {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						// 正常情况
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(Shoukuan_gudingdelActivity.this,
									"当前没有更多数据...", Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					};
				};
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		// The back arrow closes the screen; the title and head_xiala both open the status filter
		// drop-down.
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.head_text_title:
			rightProcess();
			break;
		case R.id.head_xiala:
			rightProcess();
			break;
		}
	}

	// 右边选项栏处理过程
	private void rightProcess() {
		// Only one drop-down is kept: an open one is dismissed before a new one replaces it.
		if (rightPopupWindow != null) {
			rightPopupWindow.dismiss();
		}
		rightPopupWindow = new PopupWindow(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.popwindow_view_leixing, null);
		if (imageV_xiala != null) {
			imageV_xiala.setImageResource(R.drawable.shangla_xin);
		}
		imageV_all = (ImageView) view.findViewById(R.id.imageV_all_sk);
		imageV_success = (ImageView) view
				.findViewById(R.id.imageV_chenggong_sk);
		imageV_no_success = (ImageView) view
				.findViewById(R.id.imageV_wei_success_sk);

		// Marks the currently selected filter with its check icon.
		if (id_view.equals("1")) {
			imageV_all.setVisibility(View.VISIBLE);
			imageV_success.setVisibility(View.GONE);
			imageV_no_success.setVisibility(View.GONE);
		} else if (id_view.equals("2")) {
			imageV_all.setVisibility(View.GONE);
			imageV_success.setVisibility(View.VISIBLE);
			imageV_no_success.setVisibility(View.GONE);
		} else if (id_view.equals("3")) {
			imageV_all.setVisibility(View.GONE);
			imageV_success.setVisibility(View.GONE);
			imageV_no_success.setVisibility(View.VISIBLE);
		}
		// 全部
		view.findViewById(R.id.layout_all).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each row stores its filter in id_view, closes the popup and reloads from
						// page 1 with the matching status.
						id_view = "1";
						rightPopupWindow.dismiss();
						Toast.makeText(Shoukuan_gudingdelActivity.this, "全部",
								Toast.LENGTH_LONG).show();
						gettixianjl();
						if (imageV_xiala != null) {
							imageV_xiala.setImageResource(R.drawable.xiala_xin);
						}
					}
				});
		// 成功
		view.findViewById(R.id.lay_sussess).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						id_view = "2";
						rightPopupWindow.dismiss();
						Toast.makeText(Shoukuan_gudingdelActivity.this, "成功",
								Toast.LENGTH_LONG).show();
						gettixianjl();
						if (imageV_xiala != null) {
							imageV_xiala.setImageResource(R.drawable.xiala_xin);
						}
					}
				});
		// 未成功
		view.findViewById(R.id.lay_no_sussess).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						id_view = "3";
						rightPopupWindow.dismiss();
						Toast.makeText(Shoukuan_gudingdelActivity.this, "未成功",
								Toast.LENGTH_LONG).show();
						gettixianjl();
						if (imageV_xiala != null) {
							imageV_xiala.setImageResource(R.drawable.xiala_xin);
						}
					}
				});
		rightPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		rightPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// Not focusable and not closed by outside touches; picking a row dismisses it, and tapping
		// the title again replaces it.
		rightPopupWindow.setFocusable(false);
		rightPopupWindow.setTouchable(true);
		rightPopupWindow.setOutsideTouchable(false);
		rightPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popwindow_bg_new));
		rightPopupWindow.setContentView(view);
		rightPopupWindow.showAsDropDown(textV_title);
	}

	// 上拉加载下一页记录
	private void getmore() {
		// Incremented before the request: after page 1, the first pull asks for page 2, and if
		// that fails page_new returns to 1 so the next pull asks for 2 again.
		page_new++;
		Order_baseInfo params = new Order_baseInfo();

		params.setPaid(id);
		params.setPage_new("" + page_new);
		// Same id_view to status mapping as gettixianjl, so a next page keeps the current filter.
		if (id_view.equals("1")) {
			params.setStatus("2");
		} else if (id_view.equals("2")) {
			params.setStatus("1");
		} else if (id_view.equals("3")) {
			params.setStatus("0");
		}

		RequestParam param = new RequestParam(WebSite.shoukuandel_new_guding,
				params, Shoukuan_gudingdelActivity.this, 502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
				hotlist_shouru = shoukuan_jilu_down.getData();
				// A successful page goes through xianshi, which appends it or, if empty, sends the
				// no code.
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				// Failure rolls back the page counter and sends no, so the footer spinner closes
				// with a toast.
				page_new = page_new - 1;
				if (handler_jiazai != null) {
					Message message_two = new Message();
					message_two.what = no;
					handler_jiazai.sendMessage(message_two);
				}
			}
		});
	}
}
