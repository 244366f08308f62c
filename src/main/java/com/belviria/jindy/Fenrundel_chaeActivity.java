/*
 * Shows the signed-in user's profit-share return records in a grid, loading them page by page from
 * WebSite.fenrundel_new. onCreate reads the user id from SPConfig, and 10 ms later gettixianjl
 * fetches page 1. Each pull on the footer of pullToRefreshView calls getmore for the next page.
 * Both requests end in xianshi, which appends the page to allhotlist_shouru, rebuilds the adapter
 * and sends ok or no to handler_jiazai so the footer spinner stops. page_new, the two lists and
 * handler_jiazai are state shared by these callbacks.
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

import com.example.marquetextview.MarqueTextView;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.FenrundelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.Fenrundel_msg_Info;
import com.belviria.jindy.info.Fenrunmsg_ListInfo;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class Fenrundel_chaeActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener {
	
	private LinearLayout ll;
	private ScrollView scrollView;
	private MyGridView myGridView;

	private MarqueTextView mMarque;
	private SPConfig spConfig;
	
	/**
	 * Holds only the page the server just returned; xianshi copies it into allhotlist_shouru and
	 * then empties it.
	 */
	private List<Fenrunmsg_ListInfo> hotlist_shouru;
	/**
	 * Every record loaded so far, in page order; each adapter xianshi creates is built over this
	 * list.
	 */
	private List<Fenrunmsg_ListInfo> allhotlist_shouru;
	
	private FenrundelAdapter adapter_fen;

	
	/**
	 * Highest page asked for by getmore and not rolled back; it starts at 1 because gettixianjl
	 * loads page 1 without touching it.
	 */
	private int page_new;
	private String id;

	private View layout_nodata;
	
	// 底部刷新
	private PullToRefreshView pullToRefreshView;

	// 定义一个(mine_adapter的加载更多)的标识
	private int ok = 1;
	/**
	 * Values for Message.what on handler_jiazai: ok only stops the footer spinner, while no first
	 * shows a no-more-data toast and then stops it.
	 */
	private int no = 2;
	
	private DialogUtil loadDialogUtil;
	
	/**
	 * handler2 is created on the main thread in onCreate and is used only for delayed posts;
	 * handler_jiazai stays null until the first footer pull, so any signal xianshi tries to send
	 * before then is skipped.
	 */
	private Handler handler2,handler_jiazai;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrundel);
		
		TextView title=(TextView)findViewById(R.id.head_text_title);
		title.setText("分润返还");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		spConfig = SPConfig.getInstance(Fenrundel_chaeActivity.this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		// 用户的信息
		LoginData userData = userInfo_new.getData();
		User_profile userinfo = userData.getProfile();
		// This profile id is sent as paid with every page request.
		id = userinfo.getId();
		
		layout_nodata = findViewById(R.id.layout_nodata);
		layout_nodata.setVisibility(View.GONE);
		
		// 收入的数据
		hotlist_shouru=new ArrayList<Fenrunmsg_ListInfo>();
		allhotlist_shouru=new ArrayList<Fenrunmsg_ListInfo>();
		
		// 默认
		page_new = 1;// 默认第一页

		
		
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_fenrundel);
		pullToRefreshView.setOnFooterRefreshListener(this);

		//跑马灯
		mMarque = (MarqueTextView) findViewById(R.id.tv_marque);
		mMarque.setText("   交易产生的分润要大于0.01元才能收到分润款，低于0.01元银行无法打款，请用户谅解！");
		
	
		// scrollview的问题
		scrollView = (ScrollView) findViewById(R.id.scrollview_new_fenrundel);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_fenrundel);
		
		myGridView = (MyGridView) findViewById(R.id.mygridview_fenrundel);
		myGridView.setHaveScrollbar(false);// 设置去掉滚动条
		myGridView.setFocusable(false);
		handler2 = new Handler();
		// The first load runs 10 ms after onCreate, on the main thread, through handler2.
		handler2.postDelayed(new Runnable() {

			@Override
			public void run() {

				//加载分润记录
				gettixianjl();
				
				
				
				
			}
		}, 10);
		
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				
			}
		});
		
		/**
		 * 监听Scrollview滑到底的操作
		 */
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The bottom is detected only when the scroll offset exactly equals content height
				// minus viewport height; the listener only logs and returns false, so the
				// ScrollView still handles the touch.
				lastY = scrollView.getScrollY();
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				return false;
			}
		});
		
	}
	
	// 分润记录（第一页）
	private void gettixianjl() {
		//创建进度对话框
		loadDialogUtil = new DialogUtil(Fenrundel_chaeActivity.this);
		
		// A local page number is used, so the first load leaves page_new at 1 and the first pull
		// asks for page 2.
		int page = 1;// 默认第一页

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page + "");

		RequestParam param = new RequestParam(WebSite.fenrundel_new, params,Fenrundel_chaeActivity.this, 879);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {

				// The response is cast to Fenrundel_msg_Info and its data list becomes the pending
				// page that xianshi consumes.
				Fenrundel_msg_Info fenrun_jilu_down = (Fenrundel_msg_Info) result;
				
				hotlist_shouru = fenrun_jilu_down.getData();
				
				//显示数据
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				
				// A failed first load is not retried and handler_jiazai is not told.
				Toast.makeText(Fenrundel_chaeActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
	
	/**
	 * Handles three cases: a non-empty page is merged and shown, an empty page after earlier data
	 * means the end was reached, and no data at all shows the no-data layout.
	 */
	private void xianshi() {

		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {

			for (int i = 0; i < hotlist_shouru.size(); i++) {

				allhotlist_shouru.add(hotlist_shouru.get(i));
			}

			// Emptied after copying so the same records cannot be appended again if xianshi runs
			// twice on this list.
			hotlist_shouru.clear();

			// A new adapter over the whole list is set for every page; pages of 10 and 4 records
			// leave a 14-record grid.
			adapter_fen = new FenrundelAdapter(Fenrundel_chaeActivity.this, myGridView,allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 列表超过5条时通知底部刷新完成

					if (allhotlist_shouru != null && allhotlist_shouru.size() > 5) {

						// The signal goes out 50 ms later, and only when more than 5 records exist
						// in total; after a first page of 4 records nothing is sent here.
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
		} else {
			// 判断如果当期那List有值就进行提示
			if (allhotlist_shouru != null && allhotlist_shouru.size() != 0) {
				// An empty page after earlier pages sends no 50 ms later, giving the toast and
				// stopping the footer.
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
				// Nothing was loaded at all: the no-data layout is shown, and ok stops the footer
				// without a second toast.
				Toast.makeText(Fenrundel_chaeActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
				// 显示提示没有数据的LayOut
				layout_nodata.setVisibility(View.VISIBLE);
				if (handler_jiazai != null) {
					handler_jiazai.sendEmptyMessage(ok);
				}
			}
		}

	}
	
	
	
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		
		// The load starts 1000 ms after the pull; View.postDelayed runs the Runnable on the UI
		// thread.
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				
				// Replaced on every pull, right after getmore starts its request; the handler is
				// bound to the UI thread, and xianshi's signals follow 50 ms after a response.
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if(msg.what == no){
							
							Toast.makeText(Fenrundel_chaeActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
							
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
			// The back arrow in the header closes the screen.
			finish();
			break;

		default:
			break;
		}

	}
	
	
	// 更多
	private void getmore() {

		// The page number is incremented before the request and is stepped back on failure. A
		// failed page is asked for again by the next pull.
		page_new = page_new + 1; // 页数累加

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page_new + "");

		RequestParam param = new RequestParam(WebSite.fenrundel_new, params,Fenrundel_chaeActivity.this, 879);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {

				Fenrundel_msg_Info fenrun_jilu_down = (Fenrundel_msg_Info) result;
				
				hotlist_shouru = fenrun_jilu_down.getData();
				
				//显示数据
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;

				// The no message makes the footer stop with a no-more-data toast.
				if (handler_jiazai != null) {
					Message message_two = new Message();
					message_two.what = no;
					handler_jiazai.sendMessage(message_two);
				}

			}
		});
	}
	
}
