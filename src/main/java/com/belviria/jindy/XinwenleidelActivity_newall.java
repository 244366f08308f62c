/*
 * Shows one paged news list with the same layout and item handling as the per-category screen, but
 * with a fixed title and no category id in the request. gettixianjl loads page 1 from
 * xinwenyuanlist_lei_to_new_x with code 894, xianshi binds the adapter over allhotlist_shouru, and
 * each footer pull runs getmore to fetch page_new and append it through xianshi_more. The click
 * handler reads the tapped item from allhotlist_shouru and passes its url unchanged to the web
 * view screen.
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

public class XinwenleidelActivity_newall extends BaseActivity implements View.OnClickListener,
		PullToRefreshView_xin.OnFooterRefreshListener_xin, PullToRefreshView_xin.OnHeaderRefreshListener_xin{
	private Xinwen_fourAdapter adapter_fen;
	private ListView listView;
	private View layout_nodata;
	private DialogUtil loadDialogUtil;
	PullToRefreshView_xin mPullToRefreshView;
	private ImageView imageV_top,imageV_right;
	private SPConfig spConfig;
	private TextView textV_name ,textV_bank,textV_txall,textV_money,textV_time;
	private int page_new;
	/**
	 * Set in onCreate, so it holds the most recently created instance.
	 */
	public static XinwenleidelActivity_newall fractivity;
	private String id,head_img,name;
	private List<Xinwen_lei_msgInfo_to> hotlist_shouru,allhotlist_shouru;
	private Dialog dialog_tt;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinwenlei);
		fractivity = this;
		
		((TextView)findViewById(R.id.head_text_title)).setText("新闻推广");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		
		spConfig = SPConfig.getInstance(this);
		// Expects a stored login whose data, profile and level are all present; id is sent as paid
		// with every page request.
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
		
		// getmore increments before sending, so the first footer pull asks for page 2.
		page_new = 1;
		gettixianjl();
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {          
        	@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
            	// arg2 indexes allhotlist_shouru, the list the adapter was built on.
            	Xinwen_lei_msgInfo_to info = allhotlist_shouru.get(arg2);
				Intent intent_p = new Intent();
				intent_p.putExtra("url", info.getUrl());
				intent_p.putExtra("title", "新闻详情");
				intent_p.putExtra("title1", info.getPosts_title());
				intent_p.putExtra("title2", info.getShort_description());
				intent_p.putExtra("pic", info.getCovers_picture());
				
				intent_p.setClass(XinwenleidelActivity_newall.this, XinwenWebview_testActivity.class);
				startActivity(intent_p);
        	}    
        
		});	
		
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView_xin view) {
		// Only closes the header indicator after 500 ms; no data is reloaded.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {

				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 500);
		
	
	}
	
	
	private void gettixianjl() {
		// The dialog created here is dismissed by xianshi, xianshi_more or onFailure.
		loadDialogUtil = new DialogUtil(this);
		
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		// Unlike the category screen, no ptid is set, so the request carries only the user id and
		// page.
		params.setPage_new(""+page);
		
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_to_new_x,params, XinwenleidelActivity_newall.this, 894);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				Xinwen_lei_to_Info fenrun_jilu_down = (Xinwen_lei_to_Info) result;
				// getData may return null or an empty list; xianshi still binds the adapter in
				// that case.
				hotlist_shouru = fenrun_jilu_down.getData();
				
				xianshi();
			}
			
			@Override
			public void onFailure(String message) {
				
				Toast.makeText(XinwenleidelActivity_newall.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});

	}
	
	
	/**
	 * Binds the adapter and closes the dialog even when the first page is null or empty, so a later
	 * page has an adapter to notify.
	 */
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
				
			}
			// Clearing leaves allhotlist_shouru as the only holder of these items.
			hotlist_shouru.clear();
		}
			
		adapter_fen = new Xinwen_fourAdapter(XinwenleidelActivity_newall.this, listView,allhotlist_shouru);
		listView.setAdapter(adapter_fen);
		if (loadDialogUtil != null) {
			
			loadDialogUtil.dismiss();
		}
	}
	
	/**
	 * Appends a later page and notifies the adapter; it does not create one, so it relies on
	 * xianshi having bound adapter_fen. A null or empty page changes nothing and leaves the dialog
	 * as it is.
	 */
	private void xianshi_more() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				
				allhotlist_shouru.add(hotlist_shouru.get(i));
				
			}
			hotlist_shouru.clear();
			adapter_fen.notifyDataSetChanged();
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
	 * Formats epoch seconds as yyyy-MM-dd HH:mm in the default time zone: 60 becomes 60000 ms,
	 * 1970-01-01 00:01 in UTC; non-numeric text throws NumberFormatException.
	 */
	private static String gettime_x(String time) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			long cc_time = Long.valueOf(time);
			return simpleDateFormat.format(new Date(cc_time * 1000L));
	
		}
	

	
	
	private void getmore() {
		
		// Advanced before sending and stepped back on failure, so that page is requested again.
		page_new++;

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		// Example: after page 1, page_new is 2 here; later pulls send 3, 4 and so on.
		params.setPage_new(""+page_new);
		
		RequestParam param = new RequestParam(WebSite.xinwenyuanlist_lei_to_new_x,params, XinwenleidelActivity_newall.this, 894);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				Xinwen_lei_to_Info fenrun_jilu_down = (Xinwen_lei_to_Info) result;
				 hotlist_shouru = fenrun_jilu_down.getData();
				
				 xianshi_more();
			}
			
			@Override
			public void onFailure(String message) {
				// Example: a failed request for page 3 sets page_new back to 2, so the next pull
				// asks for 3 again.
				page_new = page_new - 1;
				Toast.makeText(XinwenleidelActivity_newall.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
			
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {//滑到尾部刷新
		// The request runs asynchronously; the footer indicator closes after a fixed 1000 ms
		// regardless of when the response comes.
		getmore();
	
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {

				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
		
	}
	

}
