/*
 * Shows a user's withdrawal records as a paged list with a running total, and opens a detail
 * dialog for rows whose status is "3". onCreate reads the user id and name from the stored login
 * info, then gettixianjl loads page 1. That result passes through hotlist_shouru into
 * allhotlist_shouru, which xianshi binds to a new adapter. Pulling the footer calls getmore, which
 * requests page_new and hands the rows to xianshi_more to append to that same adapter. The
 * top-right icon opens Fenrun_tixiandelActivity_new_time to filter by a date range.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Fenrun_tixiandelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Fenrun_tixiandel_msg_Info;
import com.belviria.jindy.info.Fenrun_tixianmsg_ListInfo;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.GetImage;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Fenrun_tixiandelActivity_new extends BaseActivity implements
		View.OnClickListener, PullToRefreshView_xin.OnFooterRefreshListener_xin,PullToRefreshView_xin.OnHeaderRefreshListener_xin {
	
	/**
	 * Set in onCreate to the instance being created, so it holds the most recently created one.
	 */
	public static Fenrun_tixiandelActivity_new fractivity;
	
	private TextView textV_txall;
	
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;

	private String id;
	private String name;
	private String head_img;

	private ListView listView;
	/**
	 * Holds only the rows of the latest response; each reply replaces it, and it is emptied after
	 * its rows are copied.
	 */
	private List<Fenrun_tixianmsg_ListInfo> hotlist_shouru;
	/**
	 * Every row loaded so far, in load order; the adapter reads this list, so list positions index
	 * it directly.
	 */
	private List<Fenrun_tixianmsg_ListInfo> allhotlist_shouru;
	private Fenrun_tixiandelAdapter adapter_fen;
	private ImageView imageV_right;
	/**
	 * Number of the last page requested by getmore; it starts at 1 because gettixianjl always
	 * loads page 1.
	 */
	private int page_new;
	PullToRefreshView_xin mPullToRefreshView;
	private View layout_nodata;
	
	/**
	 * The detail dialog from the latest dialog_one call; onClick dismisses it when layout_diss is
	 * tapped.
	 */
	private Dialog dialog_tt;
	private ImageView imageV_top;
	private TextView textV_name;
	private TextView textV_bank;
	private TextView textV_time;
	private TextView textV_money;
	private String headImgUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrundel_tx_x);
		fractivity =Fenrun_tixiandelActivity_new.this;
		((TextView) findViewById(R.id.head_text_title)).setText("提现明细");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(Fenrun_tixiandelActivity_new.this);
		// The login record saved in SPConfig supplies the id sent with every request and the name
		// shown in the detail dialog; the getter chain expects each level to be present.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		head_img = userinfo.getLevel().getHead_img();
		name = userinfo.getName();
		hotlist_shouru = new ArrayList<Fenrun_tixianmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Fenrun_tixianmsg_ListInfo>();
		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.VISIBLE);
		imageV_right.setOnClickListener(this);
		textV_txall = (TextView) findViewById(R.id.textV_txall);
		
		mPullToRefreshView = (PullToRefreshView_xin) findViewById(R.id.main_pull_refresh_view_fr_tx);
		mPullToRefreshView.setOnFooterRefreshListener_xin(Fenrun_tixiandelActivity_new.this);
		mPullToRefreshView.setOnHeaderRefreshListener_xin(Fenrun_tixiandelActivity_new.this);
		
		listView = (ListView) findViewById(R.id.listview_xin_fr_tx);
		page_new = 1;
		gettixianjl();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
					// position comes from the adapter built on allhotlist_shouru, so it indexes
					// the same list the rows were drawn from.
					Fenrun_tixianmsg_ListInfo info = allhotlist_shouru
							.get(position);
					String status = info.getStatus();
					// Only rows with status "3" open the dialog; taps on any other row do nothing.
					if (status.equals("3")) {
						
						dialog_one(info.getBank(),info.getAmount(),info.getAdd_time());
					}	
			}
		});
	}
	
	private void getHeadImg() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		FeedBack params = new FeedBack();
		params.setLid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GETHEADIMG, params,
				this, 917);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				GetImage imgs = (GetImage) result;
				headImgUrl = imgs.getData().getHeadImgUrl();
			}

			@Override
			public void onFailure(String message) {
			}
		});

	}
	
	/**
	 * Builds a new full-screen dialog on each call, showing the stored user name, the row's bank,
	 * its formatted time and its amount with " 元"; addtime goes through gettime_x, so it must be a
	 * numeric seconds string.
	 */
	@SuppressLint("SimpleDateFormat")
	private void dialog_one(String bank,String acont,String addtime) {
		dialog_tt = new Dialog(Fenrun_tixiandelActivity_new.this, R.style.MyDialgoStyle_xin_x);
		Window window = dialog_tt.getWindow();
		View view = LayoutInflater.from(Fenrun_tixiandelActivity_new.this).inflate(R.layout.addpopwindow_tt,
				null);
		imageV_top = (ImageView) view.findViewById(R.id.ige_top);
		textV_name = (TextView) view.findViewById(R.id.textV_name_t);
		textV_bank = (TextView) view.findViewById(R.id.textV_bank_t);
		textV_time = (TextView) view.findViewById(R.id.textV_time_t);
		textV_money = (TextView) view.findViewById(R.id.textV_money_t);
		view.findViewById(R.id.layout_diss).setOnClickListener(this);

		// Glide shows default_image while the head image loads, and in its place if loading fails.
		Glide.with(this).load(headImgUrl)
		.placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(imageV_top);
		
		textV_name.setText(""+name);
		textV_time.setText(""+gettime_x(addtime));
		textV_bank.setText(""+bank);
		textV_money.setText(acont+" 元");
		window.setContentView(view);
		// MATCH_PARENT on both axes makes the dialog window fill the screen, with its content
		// centred.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		dialog_tt.show();
	}
	
	/**
	 * A header pull fetches nothing; it only ends the refresh indicator after 500 ms.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView_xin view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 500);
	}
	
	private void gettixianjl() {
		// The new DialogUtil is kept in loadDialogUtil so that xianshi or onFailure can dismiss
		// it.
		loadDialogUtil = new DialogUtil(Fenrun_tixiandelActivity_new.this);
		// The first load always asks for page 1, independent of page_new.
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page + "");
		RequestParam param = new RequestParam(WebSite.tixian_del_new, params,Fenrun_tixiandelActivity_new.this, 504);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {

				Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
				hotlist_shouru = fenrun_tixian_jilu_down.getData();
				// The total is read from the first row's cash_sum; with no rows the total text is
				// left as it was.
				if(hotlist_shouru.size()>0){
					textV_txall.setText(hotlist_shouru.get(0).getCash_sum()+" 元");
				}
				xianshi();
			
			}

			@Override
			public void onFailure(String message) {
				// On failure the loading dialog is dismissed here; on success xianshi dismisses it.
				Toast.makeText(Fenrun_tixiandelActivity_new.this,
						"当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
	
	/**
	 * Moves the fetched page into allhotlist_shouru, binds a new adapter and closes the loading
	 * dialog, also for an empty or null page.
	 */
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {

			// Copying row by row keeps allhotlist_shouru as the one list the adapter reads;
			// clearing the fetched list afterwards means no row is copied twice.
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
		}
		adapter_fen = new Fenrun_tixiandelAdapter(Fenrun_tixiandelActivity_new.this,listView,
				allhotlist_shouru);
		listView.setAdapter(adapter_fen);
		if (loadDialogUtil != null) {
			loadDialogUtil.dismiss();
		}
	}
	/**
	 * Appends a later page to the adapter that xianshi created.
	 */
	private void xianshi_more() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {

			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			// adapter_fen is the adapter xianshi bound to allhotlist_shouru, so notifying it
			// redraws the list with the new rows; an empty or null page changes nothing.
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
		case R.id.head_img_right:
			// The calendar icon opens the date-range screen on top of this one, which stays
			// underneath.
			Intent intentto_tixian_t = new Intent(
					Fenrun_tixiandelActivity_new.this,
					Fenrun_tixiandelActivity_new_time.class);
			startActivity(intentto_tixian_t);
			break;
		// layout_diss sits inside the view built by dialog_one, so this case only fires while
		// dialog_tt is showing.
		case R.id.layout_diss:
			dialog_tt.dismiss();
			break;
		}
	}
	
	/**
	 * page_new is incremented before the request and stepped back on failure, so a failed load
	 * is asked for again next time.
	 */
	private void getmore() {

		page_new += 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		// The page number is sent as a string; for example, after two footer pulls page_new is 3
		// and "3" is sent.
		params.setPage_new(page_new + "");
		RequestParam param = new RequestParam(WebSite.tixian_del_new, params,
				Fenrun_tixiandelActivity_new.this, 504);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {

				Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
				hotlist_shouru = fenrun_tixian_jilu_down.getData();
				xianshi_more();
			}

			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// Prefixing "" turns a null message into the text "null" instead of passing null
				// to makeText.
				Toast.makeText(Fenrun_tixiandelActivity_new.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {
		getmore();
		// The footer indicator closes after 1000 ms, whether or not getmore's request has
		// answered.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}
	
	// time is a Unix timestamp in seconds
	private static String gettime_x(String time) {

		// The pattern names no zone, so the device's default time zone decides the hour shown.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Long.valueOf throws NumberFormatException for a null or non-numeric time.
		long cc_time = Long.valueOf(time);
		// Seconds are multiplied by 1000L because Date takes milliseconds; for example, "90"
		// becomes 90000 ms.
		String time_new = simpleDateFormat.format(new Date(cc_time * 1000L));
		return time_new;
	}

}
