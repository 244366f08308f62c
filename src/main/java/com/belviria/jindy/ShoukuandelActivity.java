/*
 * Shows one user's payment records for one payment channel as a paged grid, filtered by a status
 * picked from a drop-down popup. gettixianjl() resets to page 1 and getmore() asks for the next
 * page. Both send the same user id, channel and status to the same endpoint and hand the returned
 * page to xianshi(), which appends it to allhotlist_shouru and rebinds the adapter. A footer pull
 * runs getmore() and installs handler_jiazai. Later ok or no messages on that handler close the
 * footer spinner. Choosing a filter in the popup clears the list and reloads from page 1.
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
import android.view.ViewGroup;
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

/**
 * Implements footer-refresh so pulling past the grid's end loads the next page through getmore().
 */
public class ShoukuandelActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener {

	private PopupWindow rightPopupWindow;

	private TextView textV_title;

	private ImageView imageV_xiala;

	private ImageView imageV_all, imageV_success, imageV_no_success;

	private ShoukuandelActivity shactivity;

	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;

	private PullToRefreshView pullToRefreshView;

	private MyGridView myGridView;

	/**
	 * Holds only the page just returned by the server; xianshi() moves its items into
	 * allhotlist_shouru and clears it.
	 */
	private List<Shoukuanmsg_ListInfo> hotlist_shouru;
	/**
	 * All pages loaded so far under the current filter; it backs the adapter and is indexed by
	 * item clicks, so the two stay in step.
	 */
	private List<Shoukuanmsg_ListInfo> allhotlist_shouru;

	private ShoukuandelAdapter adapter_fen;

	/**
	 * Message codes for handler_jiazai: ok only ends the footer refresh, no also shows a "no more
	 * data" toast.
	 */
	private int ok = 1, no = 2;

	/**
	 * Channel code from the intent ("1" to "4"); it picks the title and is sent as the pay type of
	 * every request.
	 */
	private String type_lei;

	private String id;

	private Handler handler_jiazai;

	/**
	 * Last page number requested; gettixianjl() sets it to 1 and getmore() raises it by one.
	 */
	private int page_new;

	private View layout_nodata;

	/**
	 * Current filter, "1", "2" or "3", set by the three popup options and mapped to a request
	 * status in both loaders.
	 */
	private String id_view = "1";
	private ScrollView scrollView;
	private LinearLayout ll;
	private Handler handler2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoukuandel);

		shactivity = ShoukuandelActivity.this;

		// type_lei is dereferenced right away, so the starting intent must carry a "type_lei"
		// extra.
		type_lei = getIntent().getStringExtra("type_lei");

		// 头部的区域
		textV_title = (TextView) findViewById(R.id.head_text_title);
		if (type_lei.equals("1")) {
			textV_title.setText("微信收款");
		} else if (type_lei.equals("2")) {
			textV_title.setText("支付宝收款");
		} else if (type_lei.equals("3")) {
			textV_title.setText("固定码收款");
		} else if (type_lei.equals("4")) {
			textV_title.setText("快捷支付");
		} else {
			textV_title.setText("收款明细");
		}
		textV_title.setOnClickListener(this);

		findViewById(R.id.head_img_left).setOnClickListener(this);
		imageV_xiala = (ImageView) findViewById(R.id.head_xiala);
		imageV_xiala.setOnClickListener(this);
		imageV_xiala.setImageResource(R.drawable.xiala_xin);
		spConfig = SPConfig.getInstance(this);
		// The user id comes from the stored login profile and is sent as the paid field of each
		// request.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();

		layout_nodata = findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);

		hotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		page_new = 1;

		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_shoukuandel);
		pullToRefreshView.setOnFooterRefreshListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollview_new_shoukuandel);
		scrollView.scrollTo(0, 0);

		ll = (LinearLayout) findViewById(R.id.ll_new_shoukuandel);
		myGridView = (MyGridView) findViewById(R.id.mygridview_shoukuandel);

		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);

		handler2 = new Handler();

		// Posting the first load, even with a 10 ms delay, makes it run after onCreate() has
		// returned and the views are laid out.
		handler2.postDelayed(new Runnable() {

			public void run() {
				gettixianjl();
			}
		}, 10);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private String payurl;
			private String money;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes allhotlist_shouru, the same list the current adapter was
				// built from.
				Shoukuanmsg_ListInfo shoukuanmsg_ListInfo = allhotlist_shouru
						.get(position);
				String status = shoukuanmsg_ListInfo.getStatus();
				// Only records whose channel is not "4" and whose status is not "1" open the
				// payment page; others ignore the tap.
				if (!type_lei.equals("4") && !status.equals("1")) {
					payurl = shoukuanmsg_ListInfo.getPayurl();
					money = shoukuanmsg_ListInfo.getMoney();
					// "".endsWith(payurl) is true only for an empty payurl, so a null or empty
					// link does nothing.
					if (payurl == null || "".endsWith(payurl)) {
						return;
					} else {

						Intent intent = new Intent(shactivity,
								ZhifuerweiActivity.class);
						intent.putExtra("web_url", payurl);
						intent.putExtra("money", money);
						intent.putExtra("type_input", "");
						startActivity(intent);
					}
				}
			}
		});
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastY = scrollView.getScrollY();

				// Equality means the scroll view is at its bottom; here it only writes a log line.
				if (lastY == (ll.getHeight() - scrollView.getHeight()))// 判断是否滚动到底部
				{
					Log.e("more", "more");
				}

				// Returning false leaves the touch to the ScrollView, so scrolling works as
				// normal.
				return false;
			}
		});
	}

	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(this);
		// A fresh load always starts at page 1, and both lists are cleared so no rows from an
		// earlier filter remain.
		int page = 1;
		page_new = page;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei);
		params.setPage_new("" + page);
		// Filter mapping: "1" sends status "2", "2" sends status "1" and "3" sends status "0";
		// getmore() uses the same mapping.
		if (id_view.equals("1")) {
			params.setStatus("2");
		} else if (id_view.equals("2")) {
			params.setStatus("1");
		} else if (id_view.equals("3")) {
			params.setStatus("0");
		}

		hotlist_shouru.clear();
		allhotlist_shouru.clear();
		RequestParam param = new RequestParam(WebSite.shoukuandel_new, params,
				this, 502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
				// The reply's data list is stored in hotlist_shouru, and xianshi() decides whether
				// anything was returned.
				hotlist_shouru = shoukuan_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ShoukuandelActivity.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				layout_nodata.setVisibility(View.VISIBLE);
				loadDialogUtil.dismiss();
			}
		});
	}

	private void xianshi() {
		// A non-empty page is appended, and the adapter is rebuilt over the whole accumulated
		// list.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();

			adapter_fen = new ShoukuandelAdapter(shactivity, myGridView,
					allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The ok message is sent only when more than 5 rows are loaded and a footer
					// refresh has created handler_jiazai. For example, a first page of 3 rows
					// sends nothing.
					if (allhotlist_shouru != null
							&& allhotlist_shouru.size() > 5
							&& handler_jiazai != null) {
						Message message = new Message();
						message.what = ok;
						handler_jiazai.sendMessage(message);
					}
				}
			}, 50);
			if (loadDialogUtil != null)
				loadDialogUtil.dismiss();
		} else {
			// The page is empty or null. With nothing loaded at all, the empty-state layout is
			// shown. If earlier pages exist, this is the end of the list and the no message is
			// sent.
			if (allhotlist_shouru == null || allhotlist_shouru.size() == 0) {
				Toast.makeText(shactivity, "当前没有更多数据...", Toast.LENGTH_SHORT)
						.show();
				loadDialogUtil.dismiss();
				layout_nodata.setVisibility(View.VISIBLE);
				if (handler_jiazai != null) {
					Message message = new Message();
					message.what = ok;
					handler_jiazai.sendMessage(message);
				}
			} else {
				handler2.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (allhotlist_shouru != null && handler_jiazai != null) {
							Message message = new Message();
							message.what = no;
							handler_jiazai.sendMessage(message);
						}
					}
				}, 50);
				if (loadDialogUtil != null)
					loadDialogUtil.dismiss();
			}

		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// The 1000 ms delay keeps the footer spinner visible before the request starts.
		pullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				getmore();
				// handler_jiazai is assigned right after getmore() starts its request. It runs on
				// the main thread, and the callbacks in xianshi() and getmore() post to it to end
				// the spinner. Each footer pull replaces it.
				handler_jiazai = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(shactivity, "当前没有更多数据...",
									Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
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
		case R.id.head_text_title:
			rightProcess();
			break;
		case R.id.head_xiala:
			rightProcess();
			break;

		default:
			break;
		}

	}

	/**
	 * Tapping the title or the arrow while the popup is open dismisses it and builds a fresh one.
	 */
	private void rightProcess() {
		if (rightPopupWindow != null && rightPopupWindow.isShowing()) {
			rightPopupWindow.dismiss();
		}
		rightPopupWindow = new PopupWindow(shactivity);

		View contentView = LayoutInflater.from(shactivity).inflate(
				R.layout.popwindow_view_leixing, null);
		// The arrow points up while the popup is open; every option puts the down arrow back after
		// reloading.
		imageV_xiala.setImageResource(R.drawable.shangla_xin);

		imageV_all = (ImageView) contentView.findViewById(R.id.imageV_all_sk);
		imageV_success = (ImageView) contentView
				.findViewById(R.id.imageV_chenggong_sk);
		imageV_no_success = (ImageView) contentView
				.findViewById(R.id.imageV_wei_success_sk);

		// Only the check mark that matches the current filter is made visible.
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
		contentView.findViewById(R.id.layout_all).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						id_view = "1";
						// Each option clears the accumulated list before gettixianjl(), so rows
						// from the old filter never mix with the new ones.
						allhotlist_shouru.clear();
						rightPopupWindow.dismiss();
						layout_nodata.setVisibility(View.GONE);

						Toast.makeText(shactivity, "全部", Toast.LENGTH_LONG)
								.show();

						gettixianjl();
						imageV_xiala.setImageResource(R.drawable.xiala_xin);
					}
				});
		contentView.findViewById(R.id.lay_sussess).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						id_view = "2";
						allhotlist_shouru.clear();
						rightPopupWindow.dismiss();
						layout_nodata.setVisibility(View.GONE);
						Toast.makeText(shactivity, "成功", Toast.LENGTH_LONG)
								.show();
						gettixianjl();
						imageV_xiala.setImageResource(R.drawable.xiala_xin);
					}
				});
		contentView.findViewById(R.id.lay_no_sussess).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						id_view = "3";
						allhotlist_shouru.clear();
						rightPopupWindow.dismiss();
						layout_nodata.setVisibility(View.GONE);
						Toast.makeText(shactivity, "未成功", Toast.LENGTH_LONG)
								.show();
						gettixianjl();
						imageV_xiala.setImageResource(R.drawable.xiala_xin);
					}
				});

		rightPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		rightPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// The popup is neither focusable nor closed by outside touches, so it stays open until an
		// option is chosen or the header is tapped again.
		rightPopupWindow.setFocusable(false);
		rightPopupWindow.setTouchable(true);
		rightPopupWindow.setOutsideTouchable(false);
		rightPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popwindow_bg_new));

		rightPopupWindow.setContentView(contentView);
		rightPopupWindow.showAsDropDown(textV_title);
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before super.onDestroy() so its window is not left attached after
		// the activity ends.
		if (rightPopupWindow != null && rightPopupWindow.isShowing()) {
			rightPopupWindow.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Fetches the next page with the same filter as gettixianjl(). page_new is raised before the
	 * request and is stepped back if the request fails, so that page is asked for again.
	 */
	private void getmore() {
		page_new++;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei);
		if (id_view.equals("1")) {
			params.setStatus("2");
		} else if (id_view.equals("2")) {
			params.setStatus("1");
		} else if (id_view.equals("3")) {
			params.setStatus("0");
		}
		// After the first load page_new is 1, so the first footer pull asks for page 2. If page 2
		// comes back empty, xianshi() takes its end-of-list branch.
		params.setPage_new("" + page_new);
		RequestParam param = new RequestParam(WebSite.shoukuandel_new, params,
				this, 502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
				hotlist_shouru = shoukuan_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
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
