/*
 * Shows a paged list of lower-level merchant accounts for the "lfid" passed in the starting
 * intent, loading more rows as the user scrolls. onCreate binds views, wires listeners, then
 * getData fetches page p and installs a fresh adapter. When the user reaches the end of the list,
 * the scroll listener calls GetMoreData, which appends the next page to the same list and
 * refreshes the adapter. The page counter p and the isLoadingMore flag are shared by these paths:
 * both change only after a page arrives with at least one item, so an empty or failed page stops
 * further loading.
 */
package com.belviria.jindy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.adapter.MerchantLevelAdapter;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_child_accountInfo;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;

public class Merchant_LevelActivity extends BaseActivity {

	private TextView text_title;
	/**
	 * Next page number to request, starting at 1; each nonempty page increments it, so after two
	 * loaded pages it holds 3.
	 */
	private int p = 1;
	private ListView listview;
	private LinearLayout linear_load,linear_foot;
	private RelativeLayout rela_no_data,rela_no_network;
	private ArrayList<User_child_accountInfo> list,add_list;
	private MerchantLevelAdapter adapter;
	/**
	 * Starts true so scrolling cannot trigger a load before the first page succeeds; true also
	 * covers a request in flight or no pages left.
	 */
	private boolean isLoadingMore = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_level);
		initView();
		SetOnMyListener();
		getData();
	}
	void initView(){
		text_title = (TextView) findViewById(R.id.head_text_title);
		// Requires the starting intent to carry extras with a "title" string; with no extras
		// getExtras() returns null and this line throws.
		text_title.setText(getIntent().getExtras().getString("title"));
		listview = (ListView) findViewById(R.id.merchant_item_list);
		linear_load = (LinearLayout) findViewById(R.id.load_linear_data);
		rela_no_network = (RelativeLayout) findViewById(R.id.no_network);
		rela_no_data = (RelativeLayout) findViewById(R.id.rela_no_data);
		// The footer holds the loading indicator that GetMoreData shows and hides; it is added
		// here, before getData sets any adapter.
		View view = LayoutInflater.from(this).inflate(R.layout.load_foot, null);
		linear_foot = (LinearLayout) view.findViewById(R.id.load_foot);
		listview.addFooterView(view);
	}
	void SetOnMyListener(){
		findViewById(R.id.head_img_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		rela_no_data.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getData();
			}
		});
		rela_no_network.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getData();
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				if (isLoadingMore == false) {
					// Fires when the last visible row reaches the end, e.g. first 5 plus visible 6
					// against total 11 gives 11 >= 11; the second test covers a list short enough
					// to fit on screen.
					if ((firstVisibleItem + visibleItemCount >= totalItemCount || visibleItemCount >= totalItemCount)) {
						// Set before the request so repeated onScroll calls during the same scroll
						// do not start duplicate requests.
						isLoadingMore = true;
						if (list != null&&list.size() != 0) {
								GetMoreData();
						}else{
							isLoadingMore=true;
						}
					}
				}
			}
		});
	}
	/**
	 * Requests page p for the intent's "lfid"; tapping either placeholder view calls this again
	 * with the current p.
	 */
	void getData(){
		RegisterInfo info = new RegisterInfo();
		info.setLfid(getIntent().getExtras().getString("lfid"));
		info.setP(p+"");
		RequestParam param = new RequestParam(WebSite.LOWER_MERCHANT_ACCOUNT, info, Merchant_LevelActivity.this, 25);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				list = (ArrayList<User_child_accountInfo>)object;
				if(list != null&&list.size()>0){
					// The adapter wraps this same list object, which GetMoreData later appends to.
					adapter = new MerchantLevelAdapter(Merchant_LevelActivity.this, list);
					p++;
					isLoadingMore = false;
					listview.setAdapter(adapter);
					linear_load.setVisibility(View.GONE);
					rela_no_data.setVisibility(View.GONE);
					rela_no_network.setVisibility(View.GONE);
				}else{
					linear_load.setVisibility(View.GONE);
					rela_no_data.setVisibility(View.VISIBLE);
					rela_no_network.setVisibility(View.GONE);
					isLoadingMore=true;
				}
			}
			
			@Override
			public void onFailure(String flag) {
				linear_load.setVisibility(View.GONE);
				rela_no_data.setVisibility(View.VISIBLE);
				rela_no_network.setVisibility(View.GONE);
				isLoadingMore=true;
			}
		});
	}
	/**
	 * Shows the footer, requests page p and, on a nonempty reply, appends it to list so existing
	 * rows keep their positions.
	 */
	void GetMoreData(){
		linear_foot.setVisibility(View.VISIBLE);
		RegisterInfo info = new RegisterInfo();
		info.setLfid(getIntent().getExtras().getString("lfid"));
		info.setP(p+"");
		RequestParam param = new RequestParam(WebSite.LOWER_MERCHANT_ACCOUNT, info, Merchant_LevelActivity.this, 25);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				add_list = (ArrayList<User_child_accountInfo>) object;
				if(add_list != null&&add_list.size()>0){
					list.addAll(add_list);
					adapter.notifyDataSetChanged();
					p++;
					isLoadingMore = false;
				}else{
					linear_load.setVisibility(View.GONE);
					rela_no_data.setVisibility(View.GONE);
					rela_no_network.setVisibility(View.GONE);
					isLoadingMore=true;
				}
				linear_foot.setVisibility(View.GONE);
			}
			@Override
			public void onFailure(String flag) {
				linear_foot.setVisibility(View.GONE);
				// Leaving the flag true after a failure also stops paging until getData succeeds
				// again.
				isLoadingMore=true;
			}
		});
	}
}
