/*
 * Shows a paged list of payment records for the logged-in user in a grid inside a ScrollView, with
 * a pull-up footer to load more. On first view creation, initview reads the user id from SPConfig
 * and then, 10 ms later, gettixianjl requests page 1 from WebSite.shoukuandel_new with request
 * code 502. Each non-empty page is appended to allhotlist_shouru by xianshi, which rebuilds the
 * adapter. A footer pull waits one second, calls getmore for the next page and installs
 * handler_jiazai. That handler ends the footer refresh when it receives the ok or no message code
 * that xianshi or the failure callback posts.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment has a constructor with arguments, which the ValidFragment lint check flags; the
 * annotation turns that check off.
 */
@SuppressLint("ValidFragment")
public class Shoukuan_noaccessActivity_test extends Fragment implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener {

	private View layout, layout_nodata;
	private ImageView imageV_left;
	private Context mContext;
	private Handler handler2,handler_jiazai;
	/**
	 * hotlist_shouru holds the page just received, and allhotlist_shouru keeps every record shown
	 * so far.
	 */
	private List<Shoukuanmsg_ListInfo> hotlist_shouru, allhotlist_shouru;
	/**
	 * Last page number requested by getmore; initview sets it to 1, which matches the page
	 * gettixianjl loads.
	 */
	private int page_new;
	private SPConfig spConfig;
	private String id;
	private ShoukuandelAdapter adapter_fen;
	private MyGridView myGridView;
	private PullToRefreshView pullToRefreshView;
	private ScrollView scrollView;
	private LinearLayout ll;
	/**
	 * Message codes for handler_jiazai: ok ends the footer quietly, and no also shows the
	 * no-more-data toast.
	 */
	private int ok = 1, no = 2;
	private String type_lei_x, is_fix_qrcoe_x;
	

	/**
	 * Both values are sent as the pay type and message fields of every request.
	 */
	public Shoukuan_noaccessActivity_test(String type_lei,
			String is_fix_qrcoe) {

		this.type_lei_x = type_lei;
		this.is_fix_qrcoe_x = is_fix_qrcoe;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated and initialised only once and then reused, so later calls skip
		// initview.
		if (layout == null) {

			layout = inflater
					.inflate(R.layout.activity_shoukuan_xx, null);
			initview();

		}
		// Detaches the reused view from its previous container, since Android throws when adding a
		// view that already has a parent.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}

		return layout;
		

	}

	private void initview() {
		spConfig = SPConfig.getInstance(getActivity()
				.getApplicationContext());
		// Assumes a stored login with data and profile present; a null at any step throws here.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
	    LoginData data = userInfo_new.getData();
	    User_profile userinfo = data.getProfile();
        id = userinfo.getId();
		mContext = getActivity();
		hotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		page_new = 1;
		pullToRefreshView = (PullToRefreshView) layout
				.findViewById(R.id.main_pull_sk);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.onFooterRefreshComplete();
		scrollView = (ScrollView) layout
				.findViewById(R.id.scrollview_new_sk);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) layout.findViewById(R.id.ll_new_sk);
		myGridView = (MyGridView) layout.findViewById(R.id.mygridview_sk);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);

		handler2 = new Handler();
		// The first load is posted to the main-thread handler and runs 10 ms later.
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				gettixianjl();
			}
		}, 10);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
		scrollView
				.setOnTouchListener(new android.view.View.OnTouchListener() {
					private int lastY = 0;

					public boolean onTouch(View v, MotionEvent event) {

						lastY = scrollView.getScrollY();// 获得ScrollView控件滚动的距离
						// The scroll position equals content height minus viewport height only at
						// the bottom edge; that case is only logged, and returning false leaves
						// scrolling to the ScrollView.
						if (lastY == (ll.getHeight() - scrollView.getHeight())) {
							Log.e("more", "more");

						}

						return false;
					}
				});

	}

	/**
	 * 得到提现记录
	 */
	private void gettixianjl() {
		// Always page 1, independent of page_new, so this call only serves the initial load.
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei_x);
		params.setMessage(is_fix_qrcoe_x);
		params.setPage_new("" + page);
		params.setStatus("0");
		
		// Both lists are emptied so the initial load does not append to stale records.
		hotlist_shouru.clear();
		allhotlist_shouru.clear();
		RequestParam param = new RequestParam(
				WebSite.shoukuandel_new, params,
				getActivity(), 502);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						// The cast relies on Connect delivering a Shoukuandel_msg_Info for request
						// code 502.
						Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
						hotlist_shouru = shoukuan_jilu_down.getData();
						xianshi();
					}

					@Override
					public void onFailure(String message) {
						
						Toast.makeText(getActivity(), "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();

					}
				});

	}

	/**
	 * 显示收款记录
	 */
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
		

			// A new adapter is built over the whole accumulated list on every page, not only over
			// the new records.
			adapter_fen = new ShoukuandelAdapter(getActivity(),
					myGridView,allhotlist_shouru);
			
			myGridView.setAdapter(adapter_fen);

			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {

					// ok is sent only when more than five records exist in total and a footer pull
					// has created the handler. For example, a page of 3 on top of 5 gives 8 and
					// ends the footer, while a total of 5 sends nothing.
					if (allhotlist_shouru != null && allhotlist_shouru.size() > 5
							&& handler_jiazai != null) {
						Message message = new Message();
						message.what = ok;
						handler_jiazai.sendMessage(message);
					}

				}
			}, 50);

		} else if (allhotlist_shouru != null && allhotlist_shouru.size() != 0) {

			// An empty page after earlier records signals no, which shows the toast and ends the
			// footer.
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

		} else {
			// Reached when neither the new page nor the earlier pages contain records.
			Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// One-second delay before fetching the next page.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				// The handler is replaced on every pull; it is created inside a Runnable run by
				// the view's post, so it binds to the main looper.
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
						}

					}

				};
			}
		}, 1000);

	}

	/**
	 * 更多
	 */
	private void getmore() {
		// The page number advances before the request is sent, and it is rolled back on failure.
		page_new = page_new + 1;

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei_x);
		params.setMessage(is_fix_qrcoe_x);
		params.setStatus("0");
		params.setPage_new("" + page_new);

		RequestParam param = new RequestParam(
				WebSite.shoukuandel_new, params,
				getActivity(), 502);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
						// The new page replaces hotlist_shouru, and xianshi then moves it into
						// allhotlist_shouru.
						hotlist_shouru = shoukuan_jilu_down.getData();
						xianshi();
					}

					@Override
					public void onFailure(String message) {
						// On failure, the footer is ended through the no code, which shows the
						// no-more-data toast, and the page is asked for again on the next pull.
						page_new = page_new - 1;
						// With no handler yet, the failure sends no message and the footer is not
						// ended.
						if (handler_jiazai != null) {
							Message message_two = new Message();
							message_two.what = no;
							handler_jiazai.sendMessage(message_two);
						}

					}
				});

	}

}
