/*
 * A Fragment that shows the logged-in user's records from the shoukuandel_new endpoint in a grid,
 * loading page 1 when its view is built and further pages when the footer is pulled. initview
 * reads the user id from SPConfig, wires the views and posts gettixianjl. Both gettixianjl and
 * getmore send the same request through Connect and pass the result to xianshi, which appends it
 * to allhotlist_shouru and rebuilds the adapter. After a footer pull, handler_jiazai receives ok
 * or no messages from xianshi or from a failed getmore and ends the footer refresh.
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
 * This lint check expects fragments to have only a default constructor; it is suppressed because
 * this one takes two arguments.
 */
@SuppressLint("ValidFragment")
public class Shoukuan_accessActivity_test extends Fragment implements
		View.OnClickListener,PullToRefreshView.OnFooterRefreshListener {
	private Context mContext;
	private View layout_nodata;
	/**
	 * Holds only the page most recently received; xianshi empties it after copying its items.
	 */
	private List<Shoukuanmsg_ListInfo> hotlist_shouru;
	/**
	 * Every item shown so far; the adapter is always built over this list.
	 */
	private List<Shoukuanmsg_ListInfo> allhotlist_shouru;// 所有数据
	private ImageView imageV_left;
	private MyGridView myGridView;
	private ShoukuandelAdapter adapter_fen;
	private Handler handler2;
	/**
	 * Message codes handled by handler_jiazai: ok ends the footer refresh, no also shows a toast.
	 */
	private int ok = 1;
	private int no = 2;
	/**
	 * Null until the first footer pull, so until then xianshi sends no messages.
	 */
	private Handler handler_jiazai;
    private String id;
    /**
     * Last page requested by getmore; starts at 1 because gettixianjl always asks for page 1.
     */
    private int page_new;
	private PullToRefreshView pullToRefreshView; // 刷新
	private ScrollView scrollView;
	private LinearLayout ll;
	private SPConfig spConfig;
	/**
	 * Both constructor values go into every request, as pay type and message.
	 */
	private String  type_lei_x ;
	private String  is_fix_qrcoe_x;
	private View layout;

	public Shoukuan_accessActivity_test( String type_lei,
			String is_fix_qrcoe) {
		type_lei_x=type_lei;
		is_fix_qrcoe_x=is_fix_qrcoe;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflates only once and then reuses the cached view, so lists, adapter and listeners
		// survive a later onCreateView call.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_shoukuan_xx, null);
			initview();

		}
		// A view can have only one parent, so the cached layout is detached from its previous
		// container before it is returned.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);

		}
		return layout;
	}
	private void initview(){
		// Needs a stored login with a profile; its id is sent as paid in every request.
		spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id= userinfo.getId();

		mContext=getActivity();
		hotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Shoukuanmsg_ListInfo>();
		page_new=1;
		pullToRefreshView = (PullToRefreshView) layout.findViewById(R.id.main_pull_sk);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.onFooterRefreshComplete();
		scrollView = (ScrollView) layout.findViewById(R.id.scrollview_new_sk);
		scrollView.scrollTo(0, 0);//自动滚动到最上边
		ll = (LinearLayout) layout.findViewById(R.id.ll_new_sk);
		myGridView = (MyGridView) layout.findViewById(R.id.mygridview_sk);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		handler2 = new Handler();
		//获取数据
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				gettixianjl();
			}
		}, 10);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		//手势滑动
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// True only when scrolled exactly to the bottom (content height minus viewport
				// height). This only logs, and returning false lets the ScrollView still handle
				// the touch.
				lastY = scrollView.getScrollY();
				if (lastY == ll.getHeight()-scrollView.getHeight()){
					Log.e("more","more");
				}
				return false;
			}
		});

	}

	/**
	 * Always requests page 1 with status "1" and clears both lists, so it replaces what is shown
	 * instead of appending.
	 */
	private void gettixianjl() {
		int page=1;
		Order_baseInfo params=new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei_x);
		params.setMessage(is_fix_qrcoe_x);
		params.setPage_new(page+"");
		params.setStatus("1");
	    hotlist_shouru.clear();
		allhotlist_shouru.clear();
		RequestParam param = new RequestParam(WebSite.shoukuandel_new, params,getActivity(), 502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down= (Shoukuandel_msg_Info) result;
        		hotlist_shouru = shoukuan_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				// The fragment may be detached when the response arrives, and then getActivity()
				// is null.
				if (getActivity() == null) return;
				Toast.makeText(getActivity(),"当前没有更多数据可以加载",Toast.LENGTH_SHORT).show();
			}
		});


	}

		/**
		 * Example: with 10 items shown and a new page of 10, the list grows to 20, the adapter is
		 * rebuilt, and 50 ms later ok is sent because 20 > 5. An empty page with items already
		 * shown sends no. If both are empty, only a toast appears.
		 */
		private void xianshi(){

				if (hotlist_shouru != null &&hotlist_shouru.size() > 0) {
					for (int i = 0; i < hotlist_shouru.size(); i++) {
						allhotlist_shouru.add(hotlist_shouru.get(i));
					}
					hotlist_shouru.clear();
					adapter_fen = new ShoukuandelAdapter(getActivity(), myGridView,allhotlist_shouru);
					myGridView.setAdapter(adapter_fen);
					handler2.postDelayed(new Runnable() {
						@Override
						public void run() {
							// With five or fewer items no message is sent, so an active footer
							// refresh is not ended here.
							if (allhotlist_shouru != null && allhotlist_shouru.size() > 5) {
								if (handler_jiazai != null) {
									Message message = new Message();
									message.what = ok;
									handler_jiazai.sendMessage(message);
								}

							}
						}
					}, 50);
				} else {//为空 数据
					if (allhotlist_shouru != null && allhotlist_shouru.size() != 0) {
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
					}else {
						Toast.makeText(getActivity(),"当前没有更多数据...",Toast.LENGTH_SHORT).show();
					}
				}
			}

	@Override
	public void onClick(View v) {
		// No view ids are handled yet.
		switch (v.getId()) {
			default:
				break;
		}
	}
	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// Waits 1000 ms before fetching the next page.
		pullToRefreshView.postDelayed(new Runnable() {
			@SuppressLint("HandlerLeak")
			@Override
			public void run() {
				getmore();
				// A new handler replaces the old one on every pull. Both codes end the footer
				// refresh.
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(getActivity(),"当前没有更多数据...",Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();

						}
					}
				};
			}
		}, 1000);
	}
	private void getmore() {
		// Incremented before the request and stepped back when it fails, so a failed page is
		// retried on the next pull.
		page_new++;
		Order_baseInfo params=new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei_x);
		params.setMessage(is_fix_qrcoe_x);
		params.setStatus("1");
		params.setPage_new(page_new+"");
		RequestParam param = new RequestParam(WebSite.shoukuandel_new, params,getActivity(), 502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down= (Shoukuandel_msg_Info) result;
				hotlist_shouru = shoukuan_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// Every failure reports no, so the footer refresh stops and the user sees a toast.
				if (handler_jiazai != null) {
					Message message_two = new Message();
					message_two.what = no;
					handler_jiazai.sendMessage(message_two);
				}
			}
		});

	}
}
