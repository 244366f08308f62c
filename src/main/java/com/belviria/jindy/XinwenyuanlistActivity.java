/*
 * Shows a paged grid of news items fetched from the server for the logged-in user, and opens a
 * share/detail screen when an item is tapped. Page 1 is requested shortly after onCreate, and each
 * footer pull-up requests the next page. Each reply lands in hotlist_shouru; xianshi moves it into
 * the growing allhotlist_shouru, rebuilds the grid adapter and posts ok or no to handler_jiazai,
 * which ends the footer refresh. handler_jiazai is only created by a pull-up, so before the first
 * pull-up those signals are skipped.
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

import com.example.marquetextview.MarqueTextView;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Xinwen_twoAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Xinwen_lei_msgInfo_to;
import com.belviria.jindy.info.Xinwen_lei_to_Info;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class XinwenyuanlistActivity extends BaseActivity implements
		View.OnClickListener,PullToRefreshView.OnFooterRefreshListener {

	private ScrollView scrollView;
	private LinearLayout ll;
	private MyGridView myGridView;
	/**
	 * Holds only the latest page from the server; xianshi copies it into allhotlist_shouru and
	 * then clears it.
	 */
	public static List<Xinwen_lei_msgInfo_to> hotlist_shouru;
	/**
	 * Accumulates every page received so far, and grid positions index into it.
	 */
	public static List<Xinwen_lei_msgInfo_to> allhotlist_shouru;
	private Xinwen_twoAdapter adapter_fen;
	
	/**
	 * Assigned only inside onFooterRefresh, so it stays null until the first pull-up; every send
	 * checks for null first.
	 */
	private Handler handler_jiazai;
	private PullToRefreshView pullToRefreshView;
	private Handler handler2;
	
	private DialogUtil loadDialogUtil;
	/**
	 * Page number of the last load-more request; starts at 1 because gettixianjl loads the first
	 * page.
	 */
	private int page_new;
	private String id;
	private SPConfig spConfig;
	private String type_num;
	public static XinwenyuanlistActivity fractivity;
	private View layout_nodata;
	 private MarqueTextView mMarque;    
	 /**
	  * Message code for a page that had items; the handler only ends the footer refresh.
	  */
	 private int ok = 1;
	 /**
	  * Message code for an empty or failed page; the handler also shows a toast.
	  */
	 private int no = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinwenlist);
		// Static reference to this instance, reassigned each time onCreate runs.
		fractivity=XinwenyuanlistActivity.this;
		type_num=getIntent().getStringExtra("type");
		((TextView) findViewById(R.id.head_text_title)).setText("新闻推广");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(XinwenyuanlistActivity.this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		// This profile id is sent as paid with every page request.
		id= userinfo.getId();
		
		layout_nodata = findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);
		
		hotlist_shouru = new ArrayList<Xinwen_lei_msgInfo_to>();
		allhotlist_shouru = new ArrayList<Xinwen_lei_msgInfo_to>();
		page_new = 1;
		pullToRefreshView = (PullToRefreshView)findViewById(R.id.main_pull_fenrundel);
		pullToRefreshView.setOnFooterRefreshListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview_new_fenrundel);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_fenrundel);
		myGridView = (MyGridView) findViewById(R.id.mygridview_fenrundel);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		
		
		 handler2=new Handler();
		 // The first load is posted 10 ms after onCreate rather than being run directly.
		 handler2.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				gettixianjl();
			}
		}, 10);
		 
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes allhotlist_shouru, the same list the adapter is built over.
				Xinwen_lei_msgInfo_to fenxiao_ListInfo = allhotlist_shouru.get(position);
				Intent intent_p = new Intent();
				intent_p.putExtra("url", fenxiao_ListInfo.getUrl());
				intent_p.putExtra("title", "新闻详情");
				intent_p.putExtra("title1", fenxiao_ListInfo.getPosts_title());  
				intent_p.putExtra("title2", fenxiao_ListInfo.getShort_description());  
				intent_p.putExtra("pic", fenxiao_ListInfo.getCovers_picture());  
				intent_p.setClass(XinwenyuanlistActivity.this,Xinwenfenxiang_xinActivity.class); 
				startActivity(intent_p);
			}
		});
		
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// When the scroll offset equals content height minus viewport height, the view is
				// at the bottom and only a log line is written; returning false lets the
				// ScrollView still handle the touch.
				lastY = scrollView.getScrollY();
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				return false;
			}
		});
	}
	//通过网络获取数据展示
	private void gettixianjl() {
		loadDialogUtil=new DialogUtil(XinwenyuanlistActivity.this);
		// Always requests page 1, independent of page_new.
		int page=1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page);
		RequestParam param = new RequestParam(
				WebSite.xinwenyuanlist_lei_to_new, params,
				XinwenyuanlistActivity.this, 894);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onSuccess(Object result) {
				Xinwen_lei_to_Info fenrun_jilu_down = (Xinwen_lei_to_Info) result;
				// The reply's data replaces hotlist_shouru; a null list is treated by xianshi the
				// same as an empty one.
				hotlist_shouru=fenrun_jilu_down.getData();
				xianshi();
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(XinwenyuanlistActivity.this,
						"当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
	private void xianshi() {
		// For a non-empty page, items are appended. For example, with 10 items already shown and a
		// 10-item reply, the grid is rebuilt over 20 items.
		if(hotlist_shouru!=null&&hotlist_shouru.size()>0){
			 for (int i = 0; i < hotlist_shouru.size(); i++) {
					allhotlist_shouru.add(hotlist_shouru.get(i));
				}
			 hotlist_shouru.clear();
			 // A new adapter is built over the whole accumulated list on every page, rather than
			 // updating the existing one.
			 adapter_fen=new Xinwen_twoAdapter(this, myGridView, allhotlist_shouru);
			 myGridView.setAdapter(adapter_fen);
			 // After 50 ms, sends ok so a pending footer refresh finishes.
			 handler2.postDelayed(new Runnable() {
					public void run() {
						if(allhotlist_shouru!=null){
							if(handler_jiazai != null){
							    Message msg = new Message();
							    msg.what = ok;
							    handler_jiazai.sendMessage(msg);
							   }
						}
		         }
			}, 50);
			if(loadDialogUtil!=null){
				loadDialogUtil.dismiss();
				}
		}else{
			// An empty reply with nothing loaded yet shows the no-data layout and ends the refresh
			// directly, without the handler.
			if(allhotlist_shouru==null||allhotlist_shouru.size()==0){
				  Toast.makeText(XinwenyuanlistActivity.this,
						"当前没有更多数据...",
						Toast.LENGTH_SHORT).show();
					loadDialogUtil.dismiss();
					layout_nodata.setVisibility(View.VISIBLE);
					pullToRefreshView.onFooterRefreshComplete();
				}else{
					 // An empty reply after earlier pages sends no, so the handler shows a toast
					 // and ends the refresh.
					 handler2.postDelayed(new Runnable() {
							public void run() {
								if(allhotlist_shouru!=null){
									if(handler_jiazai != null){
									    Message msg = new Message();
									    msg.what = no;
									    handler_jiazai.sendMessage(msg);
									   }
								}
				         }
					}, 50);
					if(loadDialogUtil!=null){
						loadDialogUtil.dismiss();
						}
				}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a 1000 ms delay, getmore starts the request and handler_jiazai is then
		// (re)assigned; later ok or no messages go to this handler.
		pullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				getmore();
				handler_jiazai = new Handler() {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						// ok ends the refresh quietly; no also shows a toast saying there is no
						// more data.
						if (msg.what==ok) {
							pullToRefreshView.onFooterRefreshComplete();
						}else if(msg.what==no){
							Toast.makeText(XinwenyuanlistActivity.this,
									"当前没有更多数据...",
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
			XinwenyuanlistActivity.this.finish();
			break;

		default:
			break;
		}
	}
	
	private void getmore() {
		// Incremented before the request and stepped back on failure, so a failed page is
		// asked for again on the next pull.
		page_new+=1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page_new);
		RequestParam param = new RequestParam(
				WebSite.xinwenyuanlist_lei_to_new, params,
				XinwenyuanlistActivity.this, 894);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onSuccess(Object result) {
				Xinwen_lei_to_Info fenrun_jilu_down = (Xinwen_lei_to_Info) result;
				hotlist_shouru=fenrun_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// A failure sends no so the footer spinner stops.
				if(handler_jiazai != null){
				    Message msg = new Message();
				    msg.what = no;
				    handler_jiazai.sendMessage(msg);
				   }
			}
		});
	}
}
