/*
 * Shows a paged list of the user's incoming payment records, loaded from the server and optionally
 * narrowed by a filter screen. onCreate reads the title and filter extras, binds the views and the
 * stored user id, wires an adapter over the shared row list, and then asks for page 1. Each
 * request appends rows to that list and notifies the adapter. Pull-to-refresh clears the list and
 * restarts at page 1, while load-more asks for mPage. The cur_* fields hold the active filter, so
 * refresh and load-more reuse it after ScreenActivity returns one.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shoukuandel_msg_Info;
import com.belviria.jindy.info.Shoukuanmsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends Activity implements View.OnClickListener {
	
	private  PtrClassicFrameLayout mPtrLayout;
	private  ListViewFinal mLv;
	private  FrameLayout mFlEmptyView;
	/**
	 * Next page to request on load-more. It is set to page+1 after each successful load, so a
	 * failed load asks for the same page again.
	 */
	private  int mPage = 1;
	
	private TextView head_right_tv;
	private ImageView head_img_left;
	private TextView head_text_title;
	private String name;
	private AccountAdapter accountAdapter;
	/**
	 * Row list shared by reference with accountAdapter. The activity adds and clears rows here and
	 * then notifies the adapter.
	 */
	private List<Shoukuanmsg_ListInfo> hotlist_shouru=new ArrayList<Shoukuanmsg_ListInfo>();
	private SharedPreferencesHelper sp;
	private String type;
	private PopupWindow popWindow;
	private int page=1;
	private String id;
	private String is_fix_qrcode;
	private String new_type;
	private String cur_start_time = "";
	private String cur_end_time = "";
	private String cur_pay_type = "";
	private String cur_pay_channel = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
		is_fix_qrcode=intent.getStringExtra("is_fix_qrcode");
		new_type=intent.getStringExtra("new_type");

		// Order matters: initUI sets id and the views, initData needs mLv and mPtrLayout, and the
		// first request needs accountAdapter in its callbacks.
		initUI();
		initData();
		// The first load filters by the "type" extra, and pull-to-refresh and load-more keep
		// that filter.
		cur_pay_channel = type;
		gettixianjl(1,"","","",type);
	}
	
	/**
	 * Builds the query from the stored user id and the given filter, posts it, and appends the
	 * returned rows. An empty pay_channel or is_fix_qrcode is left out of the request, but the
	 * start and end times are always set, even when empty.
	 */
	private void gettixianjl(final int page, final String start_time, final String end_time, final String pay_type,final String pay_channel) {
		Order_baseInfo params= new Order_baseInfo();
		 		params.setPaid(id);
		 		if (!pay_channel.equals("")) {
		 			params.setPay_type(pay_channel);
				}
		 		
		 		if (!is_fix_qrcode.equals("")) {
		 			params.setMessage(is_fix_qrcode);
				}
		 				params.setPage_new(page+"");
		 				params.setNewtype(new_type);
		 				// The start and end times travel in the addtime and toid fields.
		 				params.setAddtime(start_time);
		 				params.setToid(end_time);
		 				
		 		
		 		RequestParam param= new RequestParam(WebSite.shoukuandel_new, params, this, 502);
				Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {									

					@Override
					public void onSuccess(Object result) {
						// Example: page 1 succeeds, mPage becomes 2, and the next load-more asks
						// for page 2.
						mPage=page+1;
						
				Shoukuandel_msg_Info shoukuan_jilu_down = (Shoukuandel_msg_Info) result;
				// Rows are appended, not replaced. Callers that want a fresh list clear it before
				// the call.
				hotlist_shouru.addAll(shoukuan_jilu_down.getData());						
						accountAdapter.notifyDataSetChanged();
						// Both loading indicators are ended, whichever action started the request.
						mLv.onLoadMoreComplete();
						mPtrLayout.onRefreshComplete();	
					}
					@Override  
					public void onFailure(String message) {
						// Any failure is reported as "no more data".
						Toast.makeText(AccountActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
						accountAdapter.notifyDataSetChanged();
						mLv.onLoadMoreComplete();
						mPtrLayout.onRefreshComplete();
						
					}
						});
	
					}
	private void initUI() {
		SPConfig spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		
		// Assumes a saved login. The profile id becomes the paid field of every request.
		LoginData data = userInfo_new.getData();
		
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		head_right_tv = (TextView) findViewById(R.id.right_tv);
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setOnClickListener(this);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		mLv = (ListViewFinal) findViewById(R.id.lv);
		mFlEmptyView = (FrameLayout) findViewById(R.id.fl_empty_view);
		mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
		
		head_text_title.setText(name);	
		
		head_right_tv.setVisibility(View.VISIBLE);
		head_right_tv.setTextSize(16);
		head_right_tv.setText("筛选");
		head_right_tv.setOnClickListener(this);
	}

	private void initData() {
		accountAdapter = new AccountAdapter(this,hotlist_shouru);
		mLv.setAdapter(accountAdapter);
		
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is used as an index straight into the row list.
				Shoukuanmsg_ListInfo flowing2 = hotlist_shouru.get(arg2);
				
			      String orderid = flowing2.getSn();
			      String amount = flowing2.getMoney();
			      String fee = flowing2.getFee();
			      String rate = flowing2.getRate();
			      String addtime = flowing2.getAddtime();
			      String payType = flowing2.getType();
			      String payChannel = flowing2.getType();
			      
			      // The detail screen gets the row's values as string extras. payType and
			      // payChannel both come from the row's type.
			      Intent intent=new Intent(AccountActivity.this,DetailActivity.class);
			      intent.putExtra("amount", amount);
			      intent.putExtra("fee", fee);
			      intent.putExtra("rate", rate);
			      intent.putExtra("addtime", addtime);
			      intent.putExtra("orderid", orderid);
			      intent.putExtra("payType", payType);
			      intent.putExtra("payChannel", payChannel);
			      startActivity(intent);
				
			}

            });
		
		setSwipeRefreshInfo();
	}
	
	private void setSwipeRefreshInfo() {
		mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Clearing before the request lets page 1 replace the old rows instead of being
				// appended to them.
				hotlist_shouru.clear();
				accountAdapter.notifyDataSetChanged();
				gettixianjl(1,cur_start_time,cur_end_time,cur_pay_type,cur_pay_channel);
				}
		});

		mPtrLayout.setLastUpdateTimeRelateObject(this);
		mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// Asks for mPage with the active filter, so appended pages match the rows already
				// shown.
				gettixianjl(mPage,cur_start_time,cur_end_time,cur_pay_type,cur_pay_channel);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		Log.e(requestCode+"", resultCode+"");
		// Only result code 101 applies a filter. The request code is not checked, and any other
		// result changes nothing.
		if (resultCode==101) {
			String start_time = data.getStringExtra("start_time");
			String end_time = data.getStringExtra("end_time");
			String pay_type = data.getStringExtra("pay_type");
			String pay_channel = data.getStringExtra("pay_channel");
			// A filter starts from page 1, so the old rows go first. Later refresh and load-more
			// calls keep the filter.
			cur_start_time = start_time;
			cur_end_time = end_time;
			cur_pay_type = pay_type;
			cur_pay_channel = pay_channel;
			hotlist_shouru.clear();
			Log.e("pay_type", pay_type+"");
			// The title marks filtered results and stays that way until the activity closes.
			head_text_title.setText("筛选结果");
			gettixianjl(1,start_time,end_time,pay_type,pay_channel);
		}	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_tv:
			// Request code 0. The chosen filter comes back through onActivityResult.
			startActivityForResult(new Intent(AccountActivity.this,ScreenActivity.class), 0);
			break;
		case R.id.head_img_left:
			finish();
			break;
		case R.id.ll:
			popWindow.dismiss();
			break;
		default:
			break;
		}
	}
}
