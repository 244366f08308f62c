/*
 * Shows a list of income records in a grid that grows one page at a time. onCreate posts a short
 * delayed task that requests page 1 and binds an adapter over the static allhotlist_shourudel, and
 * each footer pull calls getmore for the next page. Both requests put the returned page in
 * hotlist_shourudel and call xianshi. xianshi appends that page to the full list, rebinds the
 * adapter and, 50 ms later, messages handler_jiazai so the footer refresh can end.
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
import com.belviria.jindy.adapter.ShourudelAdapter;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.info.Fenxiao_Info;
import com.belviria.jindy.info.Fenxiao_ListInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tixianinfo_jilu;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShourudelActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener{

	private MyGridView myGridView;
	private ScrollView scrollView;
	private LinearLayout ll;
	private Handler handler2,handler_jiazai; 
	private ShourudelAdapter adapter_fen;

	private View layout_nodata;
	private int page_new;//第一页
	private PullToRefreshView pullToRefreshView;
	/**
	 * These lists are static, so they are shared by every instance and replaced with fresh lists
	 * on each onCreate; hotlist_shourudel holds only the latest page, allhotlist_shourudel
	 * everything shown so far.
	 */
	public static List<Fenxiao_ListInfo> hotlist_shourudel,allhotlist_shourudel; 
	/**
	 * Message codes for handler_jiazai: ok means a page arrived and the list has more than five
	 * rows, no means a later page came back empty.
	 */
	private int ok=1,no=2;
	private DialogUtil loadDialogUtil;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shourugldel);
		((TextView) findViewById(R.id.head_text_title)).setText("收入管理");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		layout_nodata=findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);

		// Resetting both lists and the page counter here makes a new activity start from an empty
		// list at page 1, even though the lists are static.
		hotlist_shourudel=new ArrayList<Fenxiao_ListInfo>();
		allhotlist_shourudel=new ArrayList<Fenxiao_ListInfo>();
		page_new=1;
		pullToRefreshView = (PullToRefreshView)findViewById(R.id.main_pull_shourudel);
		pullToRefreshView.setOnFooterRefreshListener(this);

		scrollView=(ScrollView)findViewById(R.id.scrollview_new_shourudel);
		scrollView.scrollTo(0, 0);
		ll=(LinearLayout)findViewById(R.id.ll_new_shourudel);
		myGridView=(MyGridView)findViewById(R.id.mygridview_shourudel);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
		handler2 = new Handler();
		// The 10 ms delay runs the first request after onCreate has returned. The adapter bound
		// here still sees an empty list, and xianshi replaces it once data arrives.
		handler2.postDelayed(new Runnable() {//延时初始化
			@Override
			public void run() {
				gettixianjl();
				adapter_fen=new ShourudelAdapter(ShourudelActivity.this, myGridView, allhotlist_shourudel);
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

	/**
	 * Always requests page 1.
	 */
	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(ShourudelActivity.this);
		Tixianinfo_jilu params=new Tixianinfo_jilu();
		params.setPage(""+1);

		final RequestParam param = new RequestParam(AppConfig.SERVER_HOST + "index.php?&g=Wap&m=StoreApi&a=junior&token=YOUR_TOKEN&cid=3", params, ShourudelActivity.this, 156);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Fenxiao_Info fenxiaoInfo_jilu_down=(Fenxiao_Info)result;
				hotlist_shourudel=fenxiaoInfo_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(ShourudelActivity.this, ""+message, Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
	private void xianshi() {
		// There are three cases: a non-empty page is appended; an empty or null page after earlier
		// pages means the end was reached; nothing at all shows the no-data view.
		if(hotlist_shourudel!=null && hotlist_shourudel.size()>0){
			for(int i=0;i<hotlist_shourudel.size();i++){
				allhotlist_shourudel.add(hotlist_shourudel.get(i));
			}
			// The page is emptied once copied, so its rows now live only in allhotlist_shourudel.
			hotlist_shourudel.clear();
			adapter_fen=new ShourudelAdapter(ShourudelActivity.this, myGridView, allhotlist_shourudel);
			myGridView.setAdapter(adapter_fen);

			// handler_jiazai is created inside the footer-refresh task, so it is null during the
			// first load and no message is sent then. Later, ok is sent only when the total
			// exceeds five rows: two pages of 3 rows give 6 > 5 and send ok, while a single page
			// of 4 rows sends nothing.
			handler2.postDelayed(new Runnable() {//延时执行
				@Override
				public void run() {
					if(allhotlist_shourudel!=null && allhotlist_shourudel.size()>5){
						Message msg_new=new Message();
						msg_new.what=ok;
						if(handler_jiazai!=null){
							handler_jiazai.sendMessage(msg_new); 
						}
					}
				}
			}, 50);
			if(loadDialogUtil!=null){
				loadDialogUtil.dismiss();
			}
		}else if(allhotlist_shourudel!=null && allhotlist_shourudel.size()!=0){
			handler2.postDelayed(new Runnable() {//延时执行
				@Override
				public void run() {
					if(allhotlist_shourudel!=null){
						Message msg_new=new Message();
						msg_new.what=no;
						handler_jiazai.sendMessage(msg_new); 
					}
				}
			}, 50);
			if(loadDialogUtil!=null){
				loadDialogUtil.dismiss();
			}
		}else{
			Toast.makeText(ShourudelActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
			if(loadDialogUtil!=null){
				loadDialogUtil.dismiss();
			}
			layout_nodata.setVisibility(View.VISIBLE);
			pullToRefreshView.onFooterRefreshComplete();
		}
	}

	/**
	 * On every touch this reads the scroll offset and logs when it equals the content height minus
	 * the viewport height, i.e. the bottom. It returns false, so the touch still reaches the
	 * ScrollView.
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
		// After one second, getmore starts the request and handler_jiazai is assigned right after.
		// xianshi reaches the handler only through its 50 ms delayed post.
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
							Toast.makeText(ShourudelActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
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
	/**
	 * Page is incremented before the request and stepped back on failure, so a failed page is
	 * asked for again on the next pull.
	 */
	private void getmore() {
		page_new+=1;//页数叠加
		Tixianinfo_jilu params=new Tixianinfo_jilu();
		params.setPage(""+page_new);

		final RequestParam param = new RequestParam(AppConfig.SERVER_HOST + "index.php?&g=Wap&m=StoreApi&a=junior&token=YOUR_TOKEN&cid=3", params, ShourudelActivity.this, 156);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Fenxiao_Info fenxiaoInfo_jilu_down=(Fenxiao_Info)result;
				hotlist_shourudel=fenxiaoInfo_jilu_down.getData();
				xianshi();
			}
			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// Failure shows a toast and completes the footer refresh.
				Toast.makeText(ShourudelActivity.this, ""+message, Toast.LENGTH_SHORT).show();
				pullToRefreshView.onFooterRefreshComplete();
			}
		});
	}
}
