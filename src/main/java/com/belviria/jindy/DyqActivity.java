/*
 * Shows the user's coupons and a header link to an activity-description web page. onCreate reads
 * the description URL from the stored login info, sets up the header and the list, and then
 * requests the coupons. Returned coupons are appended to the list that the adapter shares, and the
 * adapter is then notified.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.VourInfo;
import com.belviria.jindy.newutilutil.VourInfoDatum;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;

public class DyqActivity extends Activity implements View.OnClickListener{
	private TextView right_tv;
	private ListViewFinal mLv;
	/**
	 * Passed by reference to DyqAdapter in initUI, so it is filled in place and never reassigned.
	 */
	private ArrayList<VourInfoDatum> data = new ArrayList<>();
	private FrameLayout mFlEmptyView;
	private PtrClassicFrameLayout mPtrLayout;
	private DyqAdapter dallAdapter;
	private DialogUtil loadDialogUtil;
	/**
	 * Description page URL taken from the stored login data; the header's right-hand text opens
	 * it.
	 */
	private String activitiesthatl_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dyq);
		// Reads the cached login info, which must already be stored when this activity is created.
		SPConfig spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		 LoginData data = userInfo_new.getData();
		activitiesthatl_url = data.getActivitiesthatl_url();
		initHead();
		initUI();
		// initUI runs before the request, so dallAdapter exists by the time a response arrives.
		RequestDyq();
	}

	/**
	 * Sends the stored user id, carried in FeedBack's type field, to the coupon endpoint. On
	 * success all returned coupons are appended and the adapter is notified; on failure the
	 * message is shown.
	 */
	private void RequestDyq() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		loadDialogUtil =new DialogUtil(this);
		FeedBack params = new FeedBack();
		params.setType(sp.getString("new_user_id"));

		RequestParam param=new RequestParam(NewConstants.VourInfo_Post, params, this, 918);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				VourInfo vourinfo = (VourInfo) result;
				data.addAll(vourinfo.getData());
				dallAdapter.notifyDataSetChanged();
				loadDialogUtil.dismiss();
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(DyqActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sets the title, makes the left image finish the activity, and shows the right-hand text that
	 * opens the description page.
	 */
	private void initHead() {
		((TextView) findViewById(R.id.head_text_title)).setText("抵用券");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setText("活动说明");
		right_tv.setTextColor(getResources().getColor(R.color.blue_21));
		right_tv.setOnClickListener(this);
	}

	private void initUI() {
		
		mLv = (ListViewFinal) findViewById(R.id.lv);
		mFlEmptyView = (FrameLayout) findViewById(R.id.fl_empty_view);
		mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
		
		dallAdapter = new DyqAdapter(this,data);
		mLv.setAdapter(dallAdapter);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
		setSwipeRefreshInfo();

	}
	
	private void setSwipeRefreshInfo() {
		mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
			}
		});
		mPtrLayout.setLastUpdateTimeRelateObject(this);

		mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
			}
		});
	}

	/**
	 * Routes the two header clicks: the back image closes the activity, and the right-hand text
	 * opens Webview_xinActivity with a title and the URL read in onCreate.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.right_tv:
			Intent intent = new Intent();
			intent.setClass(DyqActivity.this,Webview_xinActivity.class);
			intent.putExtra("title", "活动说明");
			intent.putExtra("url", activitiesthatl_url);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
