/*
 * Shows the server's pushed system messages in a grid inside a pull-to-refresh view, one page at a
 * time. The first page is requested shortly after creation, and each footer pull requests the next
 * page. Each page lands in list, is appended to alllist and shown through a new adapter. A message
 * is then posted to handler_jiazai to end the footer refresh. Tapping an item opens
 * MessageCenterContentActivity with that message's time, title and content.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.belviria.jindy.activity.MessageCenterContentActivity;
import com.belviria.jindy.adapter.Zhangdan_twoAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.PushMessage;
import com.belviria.jindy.info.PushMessageInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tixianinfo_jilu;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends Activity implements PullToRefreshView.OnFooterRefreshListener {

	/** 上下文 */
	private Context mContext;
	
	/**
	 * Holds only the page most recently returned by the server; xianshi copies it into alllist and
	 * then clears it.
	 */
	private  List<PushMessage> list;
	/**
	 * Holds every message loaded so far, in load order; it backs the adapter, so grid positions
	 * index straight into it.
	 */
	private  List<PushMessage> alllist;
	
	  private PullToRefreshView pullToRefreshView;
	  private LinearLayout ll;
	  private ScrollView scrollView;
	  private MyGridView myGridView;
	 
	  /**
	   * Page number sent to the server, starting at 1; getmore moves it forward one page at a
	   * time.
	   */
	  private int page_new;
	  private String id;
	  private ImageView imageV_left;
	  private ImageView im;
	  private TextView tv_title;

	  private SPConfig spConfig;
	  private Zhangdan_twoAdapter  adapter_fen;
	  private Handler handler2;
	  /**
	   * Stays null until the first footer refresh creates it, so the delayed posts after the first
	   * page send nothing.
	   */
	  private Handler handler_jiazai;
	  /**
	   * Message codes for handler_jiazai: ok means a page with items arrived, no means an empty
	   * page arrived after earlier items.
	   */
	  private int ok=1;
	  private int no=2;
	  
	  private View layout_nodata;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		initview();
	}
	
	private void initview(){
		
		tv_title = (TextView) findViewById(R.id.head_text_title);
		tv_title.setText("系统消息");
		im = (ImageView) findViewById(R.id.head_img_left);
		im.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		spConfig = SPConfig.getInstance(this);
		// Needs a stored login: a null at any step of this chain throws NullPointerException here.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		
		list=new ArrayList<PushMessage>();
		alllist=new ArrayList<PushMessage>();
		page_new = 1;
		
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_zhangdan_two);
		pullToRefreshView.setOnFooterRefreshListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview_new_zhangdan_two);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_zhangdan_two);
		myGridView = (MyGridView) findViewById(R.id.mygridview_zhangdan_two);
		myGridView.setHaveScrollbar(false);// 设置ListView 滚动栏不显示
	
		myGridView.setFocusable(false);
		
		handler2=new  Handler();
		// Requests the first page 10 ms later on the main looper, after the rest of initview has
		// finished wiring the views.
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
				// Safe to index alllist by position because the adapter is always built over
				// alllist itself.
				PushMessage pushMessage=alllist.get(position);
				Intent toMessageCenterContentActivity = new Intent(
						SystemMessageActivity.this,
						MessageCenterContentActivity.class);
				toMessageCenterContentActivity
						.putExtra("time", pushMessage.getAddtime());
				toMessageCenterContentActivity.putExtra("title",
						pushMessage.getTitle());
				toMessageCenterContentActivity.putExtra("content",
						pushMessage.getContent());
				startActivity(toMessageCenterContentActivity);
			}

			});

		/* 滚动条滑动到底部的时候输出日志 */
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Logs only when the scroll offset equals content height minus viewport height,
				// that is, exactly at the bottom; returning false leaves the touch to the
				// ScrollView.
				lastY = scrollView.getScrollY();
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
				Log.e("more", "more");
				}
				return false;
			}
			});
		
	}
	
	/**
	 * Loads page page_new, which is 1 on first use. A null data block and a failure both give only
	 * a toast; unlike getmore it never ends the footer refresh.
	 */
	private void gettixianjl(){
		Tixianinfo_jilu params = new Tixianinfo_jilu();
		   params.setPage( page_new+ "");
		   RequestParam param = new RequestParam(
		     WebSite.get_message_new, params,
		     SystemMessageActivity.this, 162);

		   Connect.getInstance().httpUtil(param,
		     new Connect.OnResponseListener() {
		      @Override
		      public void onSuccess(Object result) {
		    	  PushMessageInfo push_info = (PushMessageInfo) result;
		    	
		    	  if (push_info.getData() == null) {
		    		  Toast.makeText(SystemMessageActivity.this,"当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
		       } else {
		    	   list = push_info.getData().getList();
		    	   xianshi();
		    	}
		       }

		      @Override
		      public void onFailure(String message) {
		    	  Toast.makeText(SystemMessageActivity.this,"当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
		      }
		     });
	}
	
	/**
	 * Appends the new page, then rebuilds the adapter over the whole of alllist. For example, a
	 * first page of 10 makes alllist 10; a second page of 8 makes it 18 and redraws all 18.
	 */
	private void xianshi() {
		if (list!= null&&list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				alllist.add(list.get(i));
			}
			list.clear();
			adapter_fen = new Zhangdan_twoAdapter(this, myGridView, alllist);
			myGridView.setAdapter(adapter_fen);
			// After 50 ms, ok is sent only if alllist holds more than five items and
			// handler_jiazai exists; with five or fewer items, no message is posted.
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (alllist!= null && alllist.size() > 5) {
						if (handler_jiazai != null) {
							Message message = new Message();
							message.what = ok;
							handler_jiazai.sendMessage(message);
						}
					}
				}

			}, 50);
		}else{
			// This branch is reached when the page was null or empty; if earlier items exist, the
			// no message makes the handler toast and end the footer refresh.
			if (alllist!= null && alllist.size() !=0) {
				
			
			
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (alllist!= null ) {
						if (handler_jiazai != null) {
							Message message = new Message();
							message.what = no;
							handler_jiazai.sendMessage(message);
						}
					}
				}

			}, 50);
			}else{
				// Nothing was ever loaded, so the empty state is shown and the footer refresh ends
				// directly, without the handler.
				Toast.makeText(this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
				if (layout_nodata != null) {
					layout_nodata.setVisibility(View.VISIBLE);
				}
				pullToRefreshView.onFooterRefreshComplete();
			}
		}
	}
	
	
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits one second, then asks for the next page and installs a fresh handler_jiazai on the
		// UI thread; each pull replaces the previous handler.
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
						} else if (msg.what == no) {
							Toast.makeText(SystemMessageActivity.this, "当前没有更多数据...",
									Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					}
				};
			}
		}, 1000);
	}
	
	  /**
	   * The switch has only a default case, so this does nothing for any view.
	   */
	  public void onClick(View v){
		     switch(v.getId()){
			    default:
			    	 break;
		     }
		     
	  }
	  
	  private void getmore() {
			// The page number advances before the request and steps back when it fails, so that
			// page is requested again.
			page_new++;

			 Tixianinfo_jilu params = new Tixianinfo_jilu();
			   params.setPage( page_new+ "");
			   RequestParam param = new RequestParam(
			     WebSite.get_message_new, params,
			     SystemMessageActivity.this, 162);
			   Connect.getInstance().httpUtil(param,
			     new Connect.OnResponseListener() {
			      @Override
			      public void onSuccess(Object result) {
			    	  PushMessageInfo push_info = (PushMessageInfo) result;
			    	  // A null data block ends the refresh but keeps the page number advanced; a
			    	  // failure instead steps it back and shows the server's message.
			    	  if (push_info.getData() == null) {
			    		  Toast.makeText(SystemMessageActivity.this,"当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
			    		  pullToRefreshView.onFooterRefreshComplete();
			       } else {
			    	   list = push_info.getData().getList();
			    	   xianshi();
			     }
			       }

			      @Override
			      public void onFailure(String message) {
			    	page_new = page_new - 1;
			    	Toast.makeText(SystemMessageActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			    	pullToRefreshView.onFooterRefreshComplete();
			      }
			     });
			
		
		}
	
}
