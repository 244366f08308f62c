/*
 * Lets the user pick a start and end date, then lists that range's withdrawal records with a total
 * and loads further pages on a footer pull. onCreate opens the range picker at once through test.
 * The picker's callback turns both dates into second stamps kept in s_sat and s_end. gettixianjl
 * loads page 1 for the range and replaces the previous rows, while getmore reuses the saved stamps
 * to append later pages through xianshi_more. The top-right icon reopens the picker, so each new
 * range restarts paging.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Fenrun_tixiandelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.Fenrun_tixiandel_msg_Info;
import com.belviria.jindy.info.Fenrun_tixianmsg_ListInfo;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Fenrun_tixiandelActivity_new_time extends BaseActivity implements
		View.OnClickListener, PullToRefreshView_xin.OnFooterRefreshListener_xin,PullToRefreshView_xin.OnHeaderRefreshListener_xin {
	
	
	/**
	 * Set in onCreate to the instance being created, so it holds the most recently created one.
	 */
	public static Fenrun_tixiandelActivity_new_time fractivity;
	
	private TextView textV_txall;
	
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;

	private String id;

	private ListView listView;
	private List<Fenrun_tixianmsg_ListInfo> hotlist_shouru;
	private List<Fenrun_tixianmsg_ListInfo> allhotlist_shouru;
	private Fenrun_tixiandelAdapter adapter_fen;
	private ImageView imageV_right;
	/**
	 * Last page requested for the current range; gettixianjl sets it back to 1 for every new
	 * range.
	 */
	private int page_new;
	PullToRefreshView_xin mPullToRefreshView;
	private View layout_nodata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrundel_tx_x_time);
		fractivity =Fenrun_tixiandelActivity_new_time.this;
		((TextView) findViewById(R.id.head_text_title)).setText("提现明细");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(Fenrun_tixiandelActivity_new_time.this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		// c is captured once here, so every picker opened from this screen starts at the date this
		// screen was created.
		c = Calendar.getInstance();
		hotlist_shouru = new ArrayList<Fenrun_tixianmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Fenrun_tixianmsg_ListInfo>();
		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.VISIBLE);
		imageV_right.setOnClickListener(this);
		textV_txall = (TextView) findViewById(R.id.textV_txall_t);
		textV_time = (TextView) findViewById(R.id.textV_time);
		
		mPullToRefreshView = (PullToRefreshView_xin) findViewById(R.id.main_pull_refresh_view_fr_tx_t);
		mPullToRefreshView.setOnFooterRefreshListener_xin(Fenrun_tixiandelActivity_new_time.this);
		mPullToRefreshView.setOnHeaderRefreshListener_xin(Fenrun_tixiandelActivity_new_time.this);
		
		listView = (ListView) findViewById(R.id.listview_xin_fr_tx_t);
		page_new = 1;
		// No records load until a range is chosen in this picker.
		test();
	}
	
	/**
	 * A header pull reloads nothing; it only closes the refresh indicator after 500 ms.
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
	
	private void gettixianjl(String startStamp,String endStamp) {
		loadDialogUtil = new DialogUtil(Fenrun_tixiandelActivity_new_time.this);
		// Resetting page_new here means the next footer pull after a new range asks for page 2 of
		// that range.
		page_new = 1;
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page + "");
		// The start stamp travels in the status field and the end stamp in the toid field of the
		// request parameters.
		params.setStatus(startStamp);
		params.setToid(endStamp);
		RequestParam param = new RequestParam(WebSite.tixian_del_new, params,Fenrun_tixiandelActivity_new_time.this, 890);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// Both lists are emptied before the reply is taken, so a new range replaces the
				// old rows; an existing adapter still holds allhotlist_shouru and now sees it
				// empty.
				allhotlist_shouru.clear();
				hotlist_shouru.clear();
				// Shows the list again in case a failed earlier request hid it.
				listView.setVisibility(View.VISIBLE);
				Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
				hotlist_shouru = fenrun_tixian_jilu_down.getData();
				xianshi();
			
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Fenrun_tixiandelActivity_new_time.this,
						"当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				// On failure the list is hidden and the total shows zero, so rows from an earlier
				// range are not shown as this range's result.
				listView.setVisibility(View.INVISIBLE);
				textV_txall.setText("0.00 元");
				loadDialogUtil.dismiss();
			}
		});
	}
	
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {

				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();

			// A new adapter is bound only when the reply has rows.
			adapter_fen = new Fenrun_tixiandelAdapter(Fenrun_tixiandelActivity_new_time.this,listView,
					allhotlist_shouru);
			listView.setAdapter(adapter_fen);
			// The total comes from the first record's cash_sum; when the page is empty the total
			// is reset to "0.00 元".
			if(allhotlist_shouru.size()>0){
				textV_txall.setText(allhotlist_shouru.get(0).getCash_sum()+" 元");
			}
			
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}
		} else {
			// For an empty reply the existing adapter is notified; because gettixianjl cleared
			// allhotlist_shouru, the previous range's rows disappear from the list.
			if (adapter_fen != null) {
				adapter_fen.notifyDataSetChanged();
			}
			textV_txall.setText("0.00 元");
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}
		}
	}
	private void xianshi_more() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {

			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			// Creates the adapter if none exists yet, for example when the range's first page came
			// back empty, so later pages can still be shown.
			if (adapter_fen == null) {
				adapter_fen = new Fenrun_tixiandelAdapter(Fenrun_tixiandelActivity_new_time.this,listView,
						allhotlist_shouru);
				listView.setAdapter(adapter_fen);
			}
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
			// Reopening the picker is how a new range is chosen; the current list stays until the
			// new reply arrives.
			test();
			break;
		}
	}

	/**
	 * Continues with the same range as gettixianjl; page_new is reset there when a new range is
	 * picked, so paging starts again from the first page.
	 */
	private void getmore(String startStamp,String endStamp) {

		// For example, after a new range page_new is 1, so the first footer pull asks for page 2
		// and a second pull asks for page 3.
		page_new += 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page_new + "");
		params.setStatus(startStamp);
		params.setToid(endStamp);
		RequestParam param = new RequestParam(WebSite.tixian_del_new, params,
				Fenrun_tixiandelActivity_new_time.this, 890);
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
				Toast.makeText(Fenrun_tixiandelActivity_new_time.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {
		// s_sat and s_end are the stamps from the last range picked; they are null until a range
		// has been chosen.
		getmore(s_sat,s_end);
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}
	
	//时间选择器
	private Calendar c;
	/**
	 * Start and end of the chosen range as second stamps from dateToStamp_three, kept so getmore
	 * pages within the same range.
	 */
	private String s_sat;
	private String s_end;
	private TextView textV_time;
	
	@SuppressLint("DefaultLocale")
	private void test() {
		DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(
				Fenrun_tixiandelActivity_new_time.this,
				0,
				new DoubleDatePickerDialog.OnDateSetListener() {
					@SuppressLint("DefaultLocale")
					@Override
					public void onDateSet(DatePicker startDatePicker,
							int startYear, int startMonthOfYear,
							int startDayOfMonth, DatePicker endDatePicker,
							int endYear, int endMonthOfYear, int endDayOfMonth) {
						
						// DatePicker months run from 0 to 11, so 1 is added before formatting.
						int stam = startMonthOfYear+1;
						int endm =endMonthOfYear+1;
						// The text is year-month-day without zero padding; SimpleDateFormat still
						// parses single-digit month and day fields against yyyy-MM-dd.
						String textString_one = String.format("%d-%d-%d",startYear, stam, startDayOfMonth);
						String textString_two = String.format("%d-%d-%d",endYear, endm, endDayOfMonth);
						
						textV_time.setText(textString_one+" —— "+textString_two);
						try {
							log.e("--%%"+textString_one+"  "+textString_two);
							// Both stamps mark local midnight at the start of the chosen days.
							s_sat = dateToStamp_three(textString_one);
							s_end = dateToStamp_three(textString_two);
							log.e("%%"+s_sat+"  "+s_end);
							// The request is made only if both dates parsed; a ParseException
							// skips it, and the range appears only in textV_time.
							gettixianjl(s_sat,s_end);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						log.e("$$"+startYear+ startMonthOfYear+"1"+startDayOfMonth+"end"+endYear+endMonthOfYear+"1"+endDayOfMonth);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH), true);
		
		dialog.show();
	}
	
	// Returns the first ten digits of the millisecond timestamp, i.e. seconds
	@SuppressLint("SimpleDateFormat")
	public static String dateToStamp_three(String s) throws ParseException {
		String res_xin;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// parse reads the string in the device's default time zone, and getTime gives milliseconds
		// since the epoch.
		Date date = simpleDateFormat.parse(s);
		long ts = date.getTime();
		// For current-era dates the millisecond value has 13 digits, so keeping the first 10 is
		// the same as dividing by 1000.
		res_xin = String.valueOf(ts).substring(0, 10);
		return res_xin;
	}
}
