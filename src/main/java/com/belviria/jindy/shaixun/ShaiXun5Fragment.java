/*
 * Shows a paged grid of records for the logged-in user, fetched from the WebSite.huoqu_xiaji_new
 * endpoint and filtered by the lid given to the constructor. On first view creation add() wires
 * the views and posts a fetch of page 1. Every response goes through xianshi(), which appends the
 * new page to the static allhotlist_shouru and rebinds the grid adapter. A footer pull runs
 * onFooterRefresh, which calls getmore() for the next page and creates handler_jiazai. That
 * handler receives the ok or no codes that end the footer refresh, so those messages are only sent
 * after the first pull.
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

public class ShaiXun5Fragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener
{
	private MyGridView myGridView;
	/**
	 * Holds only the page just received; it is cleared once its items are copied into
	 * allhotlist_shouru, which keeps everything loaded so far. Both are static, so every instance
	 * of this fragment shares them.
	 */
	public static List<Getmesg_yuangong_list_Info> hotlist_shouru;
	public static List<Getmesg_yuangong_list_Info> allhotlist_shouru;
	private Handler handler2;
	private YuangonglistAdapter adapter_fen;
	private PullToRefreshView pullToRefreshView;
	/**
	 * Last page number asked for by getmore(); it starts at 1 because gettixianjl() always loads
	 * page 1 itself.
	 */
	private int page_new;
	/**
	 * Stays null until the first footer pull, and every sender checks for null first, so the
	 * initial load sends no ok or no messages.
	 */
	private Handler handler_jiazai;
	// message codes for handler_jiazai: more data loaded / nothing more to load
	private int ok = 1;
	private int no = 2;
	private ScrollView scrollView;
	private LinearLayout ll;
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;
	private View layout_nodata;
	public static String stringTitle;
	private String id;
	private View layout;
	public static YuangonglistlActivity shactivity, yuangongactivity;
	private String lid;

	private ShaiXunActivity shaiXunActivity;
	private int i;

	/**
	 * The activity is the context for requests, toasts, the dialog and the adapter; lid is sent as
	 * the ptid parameter. i is stored but not read in this class.
	 */
	public ShaiXun5Fragment(ShaiXunActivity shaiXunActivity, String lid, int i) {
		super();
		this.lid = lid;
		this.shaiXunActivity = shaiXunActivity;
		this.i = i;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated and wired only once and reused on later calls. It is detached
		// from any previous parent first, because a view that already has a parent cannot be added
		// to another container.
		if (layout == null) {
			layout = inflater.inflate(R.layout.fragment_shai_xun1, container,
					false);
			add();
		}
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
		return layout;
	}

	private void add() {
		spConfig = SPConfig.getInstance(getActivity());
		// Assumes stored login info with data and profile is present; any null link in this chain
		// throws NullPointerException.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		layout_nodata = layout.findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);
		// The shared lists are reset here, so a newly built layout starts from an empty grid.
		hotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
		allhotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
		page_new = 1;
		pullToRefreshView = (PullToRefreshView) layout
				.findViewById(R.id.main_pull_yuangong);
		pullToRefreshView.setOnFooterRefreshListener(ShaiXun5Fragment.this);
		scrollView = (ScrollView) layout
				.findViewById(R.id.scrollview_new_yuangong);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) layout.findViewById(R.id.ll_new_yuangong);
		myGridView = (MyGridView) layout.findViewById(R.id.mygridview_yuangong);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		handler2 = new Handler();
		// The first fetch runs 10 ms later. The adapter is bound straight away over
		// allhotlist_shouru, which is still empty until the response callback arrives.
		handler2.postDelayed(new Runnable() {

			@Override
			public void run() {
				gettixianjl();
				adapter_fen = new YuangonglistAdapter(shaiXunActivity,
						myGridView, allhotlist_shouru);
				myGridView.setAdapter(adapter_fen);
			}
		}, 10);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Logs only when the scroll offset equals content height minus viewport height,
				// e.g. 1500 - 800 = 700, which is the bottom.
				lastY = scrollView.getScrollY();
				// 此时的距离和屏幕高度相同
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				// Returning false leaves the touch to the ScrollView, so scrolling still works.
				return false;
			}
		});
	}

	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(shaiXunActivity);
		// A fixed page 1 that leaves page_new unchanged, so the first getmore() asks for page 2.
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page + "");
		params.setPtid(lid);
		params.setMessage("1");
		RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, params,
				shaiXunActivity, 506);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) result;
				hotlist_shouru = yg_lt_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(shaiXunActivity, "当前没有更多数据可以加载", Toast.LENGTH_SHORT)
						.show();
				loadDialogUtil.dismiss();
			}

		});
	}

	private void xianshi() {
		// Three cases: new items are appended and the adapter rebuilt; no new items but earlier
		// ones exist sends no; nothing at all shows the empty view and ends the footer refresh
		// directly.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			adapter_fen = new YuangonglistAdapter(shaiXunActivity, myGridView,
					allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					// ok is sent only when more than 5 items are loaded in total, e.g. 4
					// accumulated items send nothing.
					if (allhotlist_shouru != null && allhotlist_shouru.size() > 5) {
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
				&& allhotlist_shouru.size() != 0) {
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
			Toast.makeText(shaiXunActivity, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
			layout_nodata.setVisibility(View.VISIBLE);
			pullToRefreshView.onFooterRefreshComplete();
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits 1000 ms, then requests the next page and installs the handler that will finish
		// this refresh.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Both codes end the footer refresh; no also tells the user there is
						// nothing more.
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(shaiXunActivity, "当前没有更多数据...", Toast.LENGTH_SHORT)
									.show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					}
				};

			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		// Only head_img_left is handled, and it closes the hosting activity.
		switch (v.getId()) {
		case R.id.head_img_left:

			shaiXunActivity.finish();
			break;

		default:
			break;
		}
	}

	private void getmore() {
		// page_new goes up before the request and is rolled back on failure, so a failed page is
		// asked for again on the next pull.
		page_new = page_new + 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page_new + "");
		params.setPtid(lid);
		params.setMessage("1");
		RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, params,
				shaiXunActivity, 506);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) result;
				hotlist_shouru = yg_lt_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// A failed request also sends no, so the footer refresh still ends after a network
				// or server error.
				if (handler_jiazai != null) {
					Message message_two = new Message();
					message_two.what = no;
					handler_jiazai.sendMessage(message_two);
				}
			}

		});
	}

}
