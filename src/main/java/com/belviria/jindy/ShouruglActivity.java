/*
 * Shows the logged-in user's income list in a grid that grows one page at a time. The user id is
 * read from the saved login profile in SPConfig and sent as paid with every page request. onCreate
 * posts the request for page 1, footer pulls call getmore for the following pages, and both
 * responses go through xianshi. xianshi appends rows to the static allhotlist_shouru and rebinds
 * the adapter. The end of a footer refresh is signalled by messages to handler_jiazai, which the
 * footer task creates.
 */
package com.belviria.jindy;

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
import com.belviria.jindy.adapter.ShouruAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shanghu_xiajimsg_Info;
import com.belviria.jindy.info.Shanghumsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.log;

import java.util.ArrayList;
import java.util.List;

public class ShouruglActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener{

	private MyGridView myGridView;
	private ScrollView scrollView;
	private LinearLayout ll;
	private Handler handler2,handler_jiazai; 
	private ShouruAdapter adapter_fen;
	private String id;

	private View layout_nodata;
	private int page_new;//第一页
	private PullToRefreshView pullToRefreshView;
	/**
	 * These lists are static, shared across instances and replaced on each onCreate;
	 * hotlist_shouru holds the newest page, allhotlist_shouru all rows shown.
	 */
	public static List<Shanghumsg_ListInfo> hotlist_shouru,allhotlist_shouru; 
	private int ok=1,no=2;
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;
	/**
	 * Holds the most recently created instance; nothing in this class clears it.
	 */
	public static ShouruglActivity shactivity;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shourugl);
		
		shactivity=this;
		((TextView) findViewById(R.id.head_text_title)).setText("收入管理");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig=SPConfig.getInstance(this);
		// Reads user info, then data, then profile with no null checks, so onCreate expects a
		// login to already be stored.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data_login = userInfo_new.getData();
		User_profile userinfo = data_login.getProfile();
		id=userinfo.getId();
		layout_nodata=findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);

		// Resetting the lists and counter gives each new activity an empty list starting at page
		// 1.
		hotlist_shouru=new ArrayList<Shanghumsg_ListInfo>();
		allhotlist_shouru=new ArrayList<Shanghumsg_ListInfo>();
		page_new=1;
		pullToRefreshView = (PullToRefreshView)findViewById(R.id.main_pull_shouru);
		pullToRefreshView.setOnFooterRefreshListener(this);

		scrollView=(ScrollView)findViewById(R.id.scrollview_new_shouru);
		scrollView.scrollTo(0, 0);
		ll=(LinearLayout)findViewById(R.id.ll_new_shouru);
		myGridView=(MyGridView)findViewById(R.id.mygridview_shouru);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		handler2 = new Handler();
		// The 10 ms delay runs the first request after onCreate returns; the empty adapter bound
		// here is replaced in xianshi once rows arrive.
		handler2.postDelayed(new Runnable() {//延时初始化
			@Override
			public void run() {
				gettixianjl();

				adapter_fen=new ShouruAdapter(ShouruglActivity.this, myGridView, allhotlist_shouru);
				myGridView.setAdapter(adapter_fen);
			}
		}, 10);


		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		scrollView.setOnTouchListener(new onScrollListener());
	}

	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(ShouruglActivity.this);
		Order_baseInfo params=new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(1+"");
		// This uses the same endpoint and trailing argument as getmore, with the page fixed at 1
		// and paid carrying the user id.
		final RequestParam param = new RequestParam(WebSite.my_shangpu_xiaji_new, params, ShouruglActivity.this, 324);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				log.e("+++++++++++++");
				Shanghu_xiajimsg_Info shanghu_jilu_down=(Shanghu_xiajimsg_Info)result;
				hotlist_shouru=shanghu_jilu_down.getData();
				xianshi();
				
			}
			@Override
			public void onFailure(String message) {
				// Any failure of the first request shows the fixed no-more-data toast instead of
				// the server message, and only closes the loading dialog.
				Toast.makeText(ShouruglActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
	private void xianshi() {
		// A non-empty page is appended; an empty or null page after earlier rows means the end was
		// reached; otherwise the no-data view is shown.
		if(hotlist_shouru!=null && hotlist_shouru.size()>0){
			for(int i=0;i<hotlist_shouru.size();i++){
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			adapter_fen=new ShouruAdapter(ShouruglActivity.this, myGridView, allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);

			// handler_jiazai is null until the first footer pull, so the initial load sends
			// nothing. After that, ok goes out only once the total exceeds five rows; for example,
			// 4 + 3 = 7 rows sends ok.
			handler2.postDelayed(new Runnable() {//延时执行
				@Override
				public void run() {
					if(allhotlist_shouru!=null && allhotlist_shouru.size()>5){
						if(handler_jiazai!=null){
						Message msg_new=new Message();
						msg_new.what=ok;
						handler_jiazai.sendMessage(msg_new); 
						}
					}
				}
			}, 50);
			if(loadDialogUtil!=null){
				loadDialogUtil.dismiss();
			}
		}else if(allhotlist_shouru!=null && allhotlist_shouru.size()!=0){
			handler2.postDelayed(new Runnable() {//延时执行
				@Override
				public void run() {
					if(allhotlist_shouru!=null){
						if(handler_jiazai!=null){
						Message msg_new=new Message();
						msg_new.what=no;
						handler_jiazai.sendMessage(msg_new); 
						}
					}
				}
			}, 50);
			if(loadDialogUtil!=null){
				loadDialogUtil.dismiss();
			}
		}else{
			Toast.makeText(ShouruglActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
			layout_nodata.setVisibility(View.VISIBLE);
			pullToRefreshView.onFooterRefreshComplete();
		}
	}

	/**
	 * On each touch this compares the scroll offset with the content height minus the viewport
	 * height and logs at the bottom. It returns false so scrolling is not consumed.
	 */
	private class onScrollListener implements View.OnTouchListener {

		private int lastY = 0;
		public boolean onTouch(View v, MotionEvent event) {
			lastY = scrollView.getScrollY();
			if (lastY == (ll.getHeight() - scrollView.getHeight())) {
				Log.e("more", "more");
			}
			return false;
		}

	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// After a one-second delay, getmore starts the request and handler_jiazai is then created.
		// xianshi and the failure path only message the handler, either after a 50 ms post or once
		// the response arrives.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				//获取下一页
				handler_jiazai=new Handler(){
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if(msg.what==ok){
							pullToRefreshView.onFooterRefreshComplete();
						}else if (msg.what==no) {
							Toast.makeText(ShouruglActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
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
		default:
			break;
		}
	}
	private void getmore() {
		// Page grows before the request and is rolled back on failure, so a failed page is retried.
		page_new+=1;//页数叠加
		Order_baseInfo params=new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page_new);

		final RequestParam param = new RequestParam(WebSite.my_shangpu_xiaji_new, params, ShouruglActivity.this, 324);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Shanghu_xiajimsg_Info shanghu_jilu_down=(Shanghu_xiajimsg_Info)result;
				hotlist_shouru=shanghu_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				page_new-=1;
				// A failed page answers with no, so the footer shows the end toast and stops
				// refreshing, just as an empty page does.
				if(handler_jiazai!=null){
					Message msg_new=new Message();
					msg_new.what=no;
					handler_jiazai.sendMessage(msg_new);
				}
			}
		});
	}
}
