/*
 * Lists a grid of records paged from WebSite.huoqu_xiaji_new for the logged-in profile id, the
 * constructor's lid and the message value "4". On the first onCreateView, add() reads the profile
 * from SPConfig, finds the views and posts gettixianjl() after 10 ms to load page 1; later footer
 * pulls call getmore() for the following pages. Every reply passes through the static
 * hotlist_shouru into xianshi(), which appends it to the static allhotlist_shouru and replaces the
 * grid adapter. Results reach the footer as ok or no messages to handler_jiazai, which
 * onFooterRefresh() creates after each new request starts.
 */
package com.belviria.jindy.shaixun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.PullToRefreshView;
import com.belviria.jindy.R;
import com.belviria.jindy.ShaiXunActivity;
import com.belviria.jindy.YuangonglistlActivity;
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

public class ShaiXun4Fragment extends Fragment implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener

{
	
	/**
	 * Kept after the first inflation, so setup and the first load happen once per instance.
	 */
	private View layout;
	private String lid;
	/**
	 * handler2 runs the delayed first load and the 50 ms result posts; handler_jiazai is null
	 * before the first footer pull, and messages for it are skipped until then.
	 */
	private Handler handler2, handler_jiazai;
	private ShaiXunActivity shaiXunActivity;
	
	/**
	 * page_new tracks the last page asked for; add() starts it at 1 to match the page
	 * gettixianjl() loads.
	 */
	private int i, page_new;
	private String id;

	private MyGridView myGridView;

	private YuangonglistAdapter adapter_fen;

	private PullToRefreshView pullToRefreshView;
	private ScrollView scrollView;
	private LinearLayout ll;
	/**
	 * Codes handled by handler_jiazai: 1 closes the footer refresh, 2 closes it and shows a toast.
	 */
	private int ok = 1, no = 2;

	/**
	 * hotlist_shouru carries just the latest page and is cleared after copying; allhotlist_shouru
	 * holds all pages on screen. They are static, so all instances of this class share them and
	 * add() reassigns them.
	 */
	public static List<Getmesg_yuangong_list_Info> hotlist_shouru;
	public static List<Getmesg_yuangong_list_Info> allhotlist_shouru;
	public static YuangonglistlActivity yuangongactivity;
	public static String stringTitle;

	public static YuangonglistlActivity shactivity;

	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;

	public ShaiXun4Fragment(ShaiXunActivity shaiXunActivity, String lid, int i) {
    	super();
    	this.lid = lid;
		this.shaiXunActivity=shaiXunActivity;
		this.i=i;
    }

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		// Only a fresh inflation is set up; a repeat call reuses the kept view.
		if (layout == null) {
			layout = inflater.inflate(R.layout.fragment_shai_xun1,container, false);
			add();

		}
		// Detaches a kept view from an earlier container, since Android will not add a view that
		// still has a parent.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
		return layout;
	}

	private void add() {
		// The stored login's profile id becomes paid in every request; a null in this chain throws
		// here.
		spConfig = SPConfig.getInstance(getActivity());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data2 = userInfo_new.getData();
		User_profile userinfo = data2.getProfile();
		id = userinfo.getId();

		// Shown only when xianshi() finds no records at all.
		layout_nodata=layout.findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);
		hotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
		allhotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();

		page_new = 1;
		pullToRefreshView = (PullToRefreshView) layout
				.findViewById(R.id.main_pull_yuangong);
		pullToRefreshView.setOnFooterRefreshListener(this);

		scrollView = (ScrollView) layout.findViewById(R.id.scrollview_new_yuangong);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) layout.findViewById(R.id.ll_new_yuangong);
		myGridView = (MyGridView) layout.findViewById(R.id.mygridview_yuangong);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);

		handler2 = new Handler();
		// The adapter is attached over the empty allhotlist_shouru while the first request is in
		// flight; xianshi() replaces it once records come back.
		handler2.postDelayed(new Runnable() {

			@Override
			public void run() {
				gettixianjl();
				adapter_fen = new YuangonglistAdapter(shaiXunActivity,ShaiXun4Fragment.this.myGridView,
						allhotlist_shouru);
				myGridView.setAdapter(adapter_fen);
			}
		}, 10);
		;
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

			}
		});

		// Equality of the scroll offset with content height minus viewport height marks the
		// bottom, which is only logged; returning false leaves scrolling to the scroll view.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastY = scrollView.getScrollY();
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				return false;
			}
		});
	}

	private void gettixianjl() {
		// Closed again by xianshi() or onFailure; this first load never changes page_new.
		loadDialogUtil = new DialogUtil(shaiXunActivity);
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page + "");
		params.setPtid(lid);
		// "4" distinguishes these requests from ShaiXun3Fragment's "3"; the other parameters
		// match.
		params.setMessage("4");

		RequestParam param = new RequestParam(
				WebSite.huoqu_xiaji_new, (Object) params,
				shaiXunActivity, 0x1FA);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						// The reply is expected to be a Get_yuangongmsg_Info.
						Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) result;
						hotlist_shouru = yg_lt_jilu_down.getData();
						xianshi();
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(shaiXunActivity,
								"当前没有更多数据可以加载", Toast.LENGTH_SHORT)
								.show();
						loadDialogUtil.dismiss();
					}
				});
	}

	private void xianshi() {
		// With new records they are appended; with none but earlier ones, no is sent; with none at
		// all the no-data view appears and the footer refresh ends at once.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {// 查到了数据
			// Example: 6 shown plus 3 received gives 9, and a new adapter is set over all 9.
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			adapter_fen = new YuangonglistAdapter(shaiXunActivity,myGridView,allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			// Only more than 5 records in total send ok; 5 or fewer send nothing from this branch.
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (allhotlist_shouru != null
							&& allhotlist_shouru.size() > 5
							&& handler_jiazai != null) {
						Message message = new Message();
						message.what = ok;
						handler_jiazai.sendMessage(message);
					}
				}
			}, 50);
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}
		} else {// 没有数据
			if (allhotlist_shouru != null && allhotlist_shouru.size() != 0) {
				handler2.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (allhotlist_shouru != null
								&& handler_jiazai != null) {
							Message message = new Message();
							message.what = no;
							handler_jiazai.sendMessage(message);
						}
					}
				}, 50);
				if (loadDialogUtil != null) {
					loadDialogUtil.dismiss();
				}
			} else {
				Toast.makeText(shaiXunActivity, "当前没有更多数据...",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
				layout_nodata.setVisibility(View.VISIBLE);
				pullToRefreshView.onFooterRefreshComplete();
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits 1000 ms, requests the next page, then swaps in a fresh handler_jiazai.
		pullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				getmore();
				// Created without a Looper inside a view post, so it uses the main thread's Looper
				// and its messages are handled there.
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(shaiXunActivity, "当前没有更多数据...",
									Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					}
				};
			}
		}, 1000);


	}

	private View layout_nodata;// 没有数据
	@Override
	public void onClick(View v) {
		// Just the left header image is handled, finishing the host activity.
		switch (v.getId()) {
		case R.id.head_img_left:
			shaiXunActivity.finish();
			break;
		}
	}

	/**
	 * Same parameters as gettixianjl() except the raised page_new; replies go through xianshi() as
	 * the first page does.
	 */
	private void getmore() {
		// Increased before the request and lowered again on failure, so a failed page is asked for
		// again on the next pull.
		page_new += 1;

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page_new + "");
		params.setPtid(lid);
		params.setMessage("4");
		RequestParam param = new RequestParam(
				WebSite.huoqu_xiaji_new, (Object) params,
				shaiXunActivity, 0x1FA);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {

					@Override
					public void onSuccess(Object result) {
						Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) result;
						hotlist_shouru = yg_lt_jilu_down.getData();
						xianshi();
					}

					@Override
					public void onFailure(String message) {
						// Example: from 3, a pull raises page_new to 4; on failure it returns to 3
						// and the next pull asks for 4 once more.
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
