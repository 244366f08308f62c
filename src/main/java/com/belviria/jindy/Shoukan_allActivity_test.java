/*
 * Shows a paged list of payment records in a grid inside a pull-to-refresh scroll view, for the
 * logged-in user and the pay type and QR flag given to the constructor. The first view creation
 * reads the user id from SPConfig and requests page 1. Each footer pull-up requests the next page.
 * Both responses go into hotlist_shouru, and xianshi appends that page to allhotlist_shouru and
 * sets a new adapter. xianshi then posts an ok or no message to handler_jiazai to end the footer
 * refresh. handler_jiazai is created only by the first pull-up, so results that arrive earlier
 * send no message.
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
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Shoukan_allActivity_test extends Fragment implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener{

	private PullToRefreshView pullToRefreshView;
	private ScrollView scrollView;
	private LinearLayout ll;
    private Context mContext;
	private ImageView imageV_left;
	private View layout;
	private ShoukuandelAdapter adapter_fen;
	private MyGridView myGridView;
	/**
	 * Holds only the most recently received page; xianshi empties it after copying its items.
	 */
	private List<Shoukuanmsg_ListInfo> hotlist_shouru;//为了方便小于5时隐藏底部提示
	private List<Shoukuanmsg_ListInfo> allhotlist_shouru;//全部数组
	private Handler handler2;
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;
	/**
	 * The last page requested. Only initview sets it to 1, and gettixianjl sends page 1 without
	 * changing it.
	 */
	private int page_new;//记录页数
	/**
	 * Message codes that handler_jiazai checks in msg.what.
	 */
	private int ok=1,no=2;
	private Handler handler_jiazai;
	private String id;
	private String type_lei_x,is_fix_qrcoe_x;
	public static String xiugai="no";

	public Shoukan_allActivity_test(){

	}
	@SuppressLint("ValidFragment")
	public Shoukan_allActivity_test(String type_lei2,String is_fix_qrcoe) {
		  this.type_lei_x=type_lei2;
		  this.is_fix_qrcoe_x=is_fix_qrcoe;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated layout is cached across onCreateView calls, so initview runs once per
		// instance. It is removed from any old parent because a View can have only one parent at a
		// time.
		if(layout==null){
			layout=inflater.inflate(R.layout.activity_shoukuan_xx, null);
			initview();
		}
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}

		return layout;
	}

	@SuppressLint("ValidFragment")
	private void initview() {


		// This chain of getters expects stored login data that contains a profile.
		spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		mContext=getActivity();
		hotlist_shouru=new ArrayList<Shoukuanmsg_ListInfo>();
		allhotlist_shouru=new ArrayList<Shoukuanmsg_ListInfo>();
		page_new=1;

		pullToRefreshView=(PullToRefreshView) layout.findViewById(R.id.main_pull_sk);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.onFooterRefreshComplete();

		scrollView=(ScrollView) layout.findViewById(R.id.scrollview_new_sk);
		scrollView.scrollTo(0, 0);
		ll=(LinearLayout) layout.findViewById(R.id.ll_new_sk);
		myGridView=(MyGridView)layout.findViewById(R.id.mygridview_sk);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);

		handler2 = new Handler();
		  loadDialogUtil = new DialogUtil(getActivity());//loadDialog
		//开始加载网络
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				gettixianjl();
			}
		}, 10);

		// The dialog is dismissed 2 s after setup, whether or not the request has finished.
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadDialogUtil.dismiss();
			}
		}, 2000);

		//点击事件
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastY = scrollView.getScrollY();

				// When the scroll offset equals the content height minus the viewport height, the
				// view is at its bottom; for example 3000 - 1800 = 1200. Returning false lets the
				// ScrollView still handle the touch.
				int height = ll.getHeight()
						- scrollView.getHeight();
				if (lastY == height) {
					Log.e("more", "more");
				}



				return false;
			}
		});

	}

	//收款提现记录
	private void gettixianjl() {

		Order_baseInfo params=new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei_x);
		params.setMessage(is_fix_qrcoe_x);
		params.setPage_new(""+1);
		params.setStatus("2");
		// Clearing both lists makes a reload replace the records rather than add to them.
		hotlist_shouru.clear();
		allhotlist_shouru.clear();
		RequestParam param = new RequestParam(WebSite.shoukuandel_new,params,getActivity(),502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down= (Shoukuandel_msg_Info) result;
				// getData may return null or an empty list, and xianshi handles both cases.
				hotlist_shouru=shoukuan_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(), "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();

			}
		});
	}

	private void xianshi() {
		// A non-empty page is appended and then shown through a new adapter over the whole list.
		// After 50 ms, ok is sent only if the total is above five; a first page of 3 items sends
		// nothing.
		if(hotlist_shouru!=null&&hotlist_shouru.size()>0){

			for(int i=0;i<hotlist_shouru.size();i++){
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			adapter_fen = new ShoukuandelAdapter(getActivity(), myGridView,allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(allhotlist_shouru!=null&&allhotlist_shouru.size()>5){
						if(handler_jiazai!=null){
							Message message=new Message();
							message.what=ok;
							handler_jiazai.sendMessage(message);//发送消息到UI线程更新UI
						}
					}
				}
			}, 50);
		}else{
			// An empty page after earlier records means there is nothing more to load, so no is
			// sent. With no records at all, only a toast is shown.
			if(allhotlist_shouru!=null&&allhotlist_shouru.size()!=0){
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(allhotlist_shouru!=null){
							if(handler_jiazai!=null){
								Message message=new Message();
								message.what=no;
								handler_jiazai.sendMessage(message);//发送消息到UI线程更新UI
							}
						}

					}
				}, 50);

			}else{
				Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();

			}

		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			default:
				break;
		}
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {//加载更多
		// After a 1 s delay, the next page is requested and handler_jiazai is replaced with a new
		// Handler. xianshi and the failure path of getmore send to whichever handler is current.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Both codes end the footer refresh; no also tells the user that nothing
						// more is available.
						if(msg.what==ok){
							pullToRefreshView.onFooterRefreshComplete();

						}else if(msg.what==no){
							Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					}
				};
			}
		}, 1000);
	}
	private void getmore() {
		// The page number is raised before the request and lowered when it fails, so the next
		// pull-up asks for that page again.
		page_new=page_new+1;
		Order_baseInfo params=new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(type_lei_x);
		params.setMessage(is_fix_qrcoe_x);
		params.setStatus("2");
		// The page is sent as a string; after two pull-ups it is "3".
		params.setPage_new(""+page_new);
		RequestParam param = new RequestParam(WebSite.shoukuandel_new,params,getActivity(),502);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Shoukuandel_msg_Info shoukuan_jilu_down= (Shoukuandel_msg_Info) result;

				hotlist_shouru=shoukuan_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				if(handler_jiazai!=null){
					Message message_two=new Message();
					message_two.what=no;
					handler_jiazai.sendMessage(message_two);//发送消息到UI线程更新UI

				}
			}
		});

	}
}
