/*
 * Shows a paged list of news items for one category, given as the pid extra, and opens a web view
 * screen for a tapped item. onCreate reads the logged-in user's id from SPConfig, then gettixianjl
 * fetches page 1 and xianshi builds the adapter over allhotlist_shouru. Each footer pull calls
 * getmore, which requests the next page_new and has xianshi_more append it and refresh the
 * adapter. Every response lands first in hotlist_shouru, is copied into allhotlist_shouru and then
 * cleared, so allhotlist_shouru is the one list that the adapter and the click handler share.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.activity.XinwenWebview_testActivity;
import com.belviria.jindy.adapter.Xinwen_fourAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XinwenleidelActivity_new extends BaseActivity implements View.OnClickListener,
		PullToRefreshView_xin.OnFooterRefreshListener_xin, PullToRefreshView_xin.OnHeaderRefreshListener_xin{
	private Xinwen_fourAdapter adapter_fen;
	private ListView listView;
	private View layout_nodata;
	private DialogUtil loadDialogUtil;
	PullToRefreshView_xin mPullToRefreshView;
	private ImageView imageV_top,imageV_right;
	private SPConfig spConfig;
	private TextView textV_name ,textV_bank,textV_txall,textV_money,textV_time;
	/**
	 * Last page asked for by a footer pull; starts at 1 because gettixianjl always loads page 1
	 * itself.
	 */
	private int page_new;
	/**
	 * Set in onCreate, so it holds the most recently created instance.
	 */
	public static XinwenleidelActivity_new fractivity;
	private String id,head_img,name,pid,title;
	/**
	 * hotlist_shouru holds only the latest response, while allhotlist_shouru keeps every item
	 * loaded so far in display order.
	 */
	private List<Xinwen_lei_msgInfo_to> hotlist_shouru,allhotlist_shouru;
	private Dialog dialog_tt;
	private String ts;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinwenlei);
		fractivity = this;
		
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		Intent intent = getIntent();
		pid =intent.getStringExtra("pid");
		title =intent.getStringExtra("title");
		// String concatenation shows a missing title extra as the text null rather than failing.
		textV_title.setText(""+title);
		
		findViewById(R.id.head_img_left).setOnClickListener(this);
		
		spConfig = SPConfig.getInstance(this);
		// Expects a stored login whose data, profile and level are all present; id becomes the
		// paid value of every list request.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		head_img = userinfo.getLevel().getHead_img();
		name = userinfo.getName();
		hotlist_shouru = new ArrayList<Xinwen_lei_msgInfo_to>();
		allhotlist_shouru = new ArrayList<Xinwen_lei_msgInfo_to>();
		
		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.GONE);
		
		mPullToRefreshView = (PullToRefreshView_xin) findViewById(R.id.main_pull_refresh_view_xinwen);
		mPullToRefreshView.setOnFooterRefreshListener_xin(this);
		mPullToRefreshView.setOnHeaderRefreshListener_xin(this);
		listView = (ListView) findViewById(R.id.listview_xin_xinwen);
		
		page_new = 1;
		// Runs after listView is looked up, because the response callback binds the adapter to it.
		gettixianjl();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {          
        	@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
            	// current time in seconds, appended to the detail url
            	Long tsLong = System.currentTimeMillis()/1000;
            	ts = tsLong.toString();
            	log.e("++++"+ts);
            	
            	// arg2 is the tapped position and indexes allhotlist_shouru, the list the adapter
            	// was built on.
            	Xinwen_lei_msgInfo_to info = allhotlist_shouru.get(arg2);
				Intent intent_p = new Intent();
				// With ts 1234, an item url ending in ?a=1 becomes ?a=1&time=1234; the & is
				// appended as is, so the url is taken to carry a query already.
				intent_p.putExtra("url", info.getUrl()+"&time="+ts);
				intent_p.putExtra("title", "新闻详情");
				intent_p.putExtra("title1", info.getPosts_title());
				intent_p.putExtra("title2", info.getShort_description());
				intent_p.putExtra("pic", info.getCovers_picture());
				
				intent_p.setClass(XinwenleidelActivity_new.this, XinwenWebview_testActivity.class);
				startActivity(intent_p);
        	}
        
		});	
		
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView_xin view) {
		// Reloads nothing; it only closes the header indicator after 500 ms and leaves the list as
		// it is.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {

				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 500);
		
	
	}
	
	
	private void gettixianjl() {
		// A new DialogUtil replaces any earlier one; xianshi, xianshi_more and onFailure are the
		// places that dismiss it.
		loadDialogUtil = new DialogUtil(this);
		
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page);
		params.setPtid(pid);
		
		// Same endpoint and code 892 as getmore; only the page number differs.
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_to_new,params, XinwenleidelActivity_new.this, 892);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				Xinwen_lei_to_Info fenrun_jilu_down = (Xinwen_lei_to_Info) result;
				// The result is cast to Xinwen_lei_to_Info, so Connect must parse this request
				// into that type.
				hotlist_shouru = fenrun_jilu_down.getData();
				
				xianshi();
			}
			
			@Override
			public void onFailure(String message) {
				
				Toast.makeText(XinwenleidelActivity_new.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});

	}
	
	
	/**
	 * Handles only the first page: copies it into allhotlist_shouru and builds the adapter. For a
	 * null or empty page nothing is bound and the dialog is not dismissed here.
	 */
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
				
			}
			// Clearing leaves allhotlist_shouru as the only holder of these items.
			hotlist_shouru.clear();
			
			adapter_fen = new Xinwen_fourAdapter(XinwenleidelActivity_new.this, listView,allhotlist_shouru);
			listView.setAdapter(adapter_fen);
			if (loadDialogUtil != null) {
				
				loadDialogUtil.dismiss();
			}

		} 
	}
	
	/**
	 * Appends a further page to the adapter, building it here if xianshi has not set adapter_fen
	 * yet.
	 */
	private void xianshi_more() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				
				allhotlist_shouru.add(hotlist_shouru.get(i));
				
			}
			hotlist_shouru.clear();
			if (adapter_fen == null) {
				adapter_fen = new Xinwen_fourAdapter(XinwenleidelActivity_new.this, listView,allhotlist_shouru);
				listView.setAdapter(adapter_fen);
			} else {
				// The adapter holds allhotlist_shouru itself, so appending to it and notifying is
				// enough to show the new rows.
				adapter_fen.notifyDataSetChanged();
			}
			if (loadDialogUtil != null) {
				
				loadDialogUtil.dismiss();
			}
		
			
		}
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
	
	/**
	 * Turns a string of epoch seconds into yyyy-MM-dd HH:mm in the default time zone, e.g. 60
	 * becomes 60000 ms, 1970-01-01 00:01 in UTC; Long.valueOf throws NumberFormatException on
	 * non-numeric text.
	 */
	private static String gettime_x(String time) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			long cc_time = Long.valueOf(time);
			return simpleDateFormat.format(new Date(cc_time * 1000L));
	
		}
	

	
	
	private void getmore() {
		
		// Incremented before the request and stepped back on failure, so a failed page is asked for
		// again by the next pull.
		page_new++;

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page_new);
		params.setPtid(pid);
		
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_to_new,params, XinwenleidelActivity_new.this, 892);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				Xinwen_lei_to_Info fenrun_jilu_down = (Xinwen_lei_to_Info) result;
				 hotlist_shouru = fenrun_jilu_down.getData();
				
				 xianshi_more();
			}
			
			@Override
			public void onFailure(String message) {
				// Example: page_new 1 becomes 2 for the request; on failure it returns to 1, so
				// the next pull asks for 2 again.
				page_new = page_new - 1;
				
				Toast.makeText(XinwenleidelActivity_new.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
			
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {//滑到尾部刷新
		// Starts the asynchronous request; the footer indicator closes after a fixed 1000 ms
		// whether or not the response has arrived.
		getmore();
	
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {

				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
		
	}
	

}
