/*
 * Shows cashback withdrawal records for a date range the user picks, with a running total and
 * paged loading. A two-date picker opens on start and from the right header icon. The chosen dates
 * become second-based timestamps in s_sat and s_end, and gettixianjl requests page 1 with them.
 * Each response lands in hotlist_shouru, and xianshi or xianshi_more moves its rows into
 * allhotlist_shouru, the list the adapter shows. Pulling up calls getmore with the same stored
 * range; pulling down only closes the refresh header.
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
import com.belviria.jindy.adapter.Fenrun_tixiandelAdapter1;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.Fenrun_tixiandel_msg_Info;
import com.belviria.jindy.info.Fenrun_tixianmsg_ListInfo;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//$ 返现筛选日期进入
public class FanxianShaixunActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView_xin.OnFooterRefreshListener_xin,PullToRefreshView_xin.OnHeaderRefreshListener_xin{
	private TextView textV_txall, textV_time;
	private ListView listView;
	private Fenrun_tixiandelAdapter1 adapter_fen;
	/**
	 * hotlist_shouru holds only the page from the latest response and is emptied after each copy;
	 * allhotlist_shouru collects every page of the current range and backs the adapter.
	 */
	private List<Fenrun_tixianmsg_ListInfo> hotlist_shouru,allhotlist_shouru;
	private DialogUtil loadDialogUtil;
	/**
	 * Captured once in onCreate; its date seeds the picker each time it opens, so the initial date
	 * stays the same while this screen is open.
	 */
	private Calendar c;
	private SPConfig spConfig;
	private String id;
	/**
	 * Start and end of the chosen range as 10-digit second timestamps from dateToStamp_three; both
	 * are null until a range is confirmed.
	 */
	private String s_sat, s_end;
	private ImageView imageV_right;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static FanxianShaixunActivity fractivity;
	private View layout_nodata;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrundel_tx_x_time);
		fractivity = this;
		((TextView) findViewById(R.id.head_text_title)).setText("提现明细");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(this);
		// The signed-in user's id is read from stored login info and sent as the paid field of
		// every request.
		LoginInfo_old userInfo = spConfig
				.getUserInfo_new();
		LoginData data_msg = userInfo.getData();
		User_profile userinfo = data_msg.getProfile();
		id = userinfo.getId();
		c = Calendar.getInstance();
		hotlist_shouru = new ArrayList<>();
		allhotlist_shouru = new ArrayList<>();

		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.VISIBLE);
		imageV_right.setOnClickListener(this);
		
		textV_txall = (TextView) findViewById(R.id.textV_txall_t);
		textV_time = (TextView) findViewById(R.id.textV_time);
		
		mPullToRefreshView = (PullToRefreshView_xin) findViewById(R.id.main_pull_refresh_view_fr_tx_t);
		mPullToRefreshView.setOnFooterRefreshListener_xin(this);
		mPullToRefreshView.setOnHeaderRefreshListener_xin(this);

		listView = (ListView) findViewById(R.id.listview_xin_fr_tx_t);
		// page_new starts at 1 and the range picker opens at once, so nothing is requested until
		// the user confirms a range.
		page_new =1;
		test();
	}
	PullToRefreshView_xin mPullToRefreshView;


	@Override
	public void onHeaderRefresh(PullToRefreshView_xin view) {
		// Only closes the header after half a second; no data is reloaded.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 500);
	}

	/**
	 * Loads the first page for the chosen range and replaces the whole list. Its results come from
	 * cashbackcashList, and so do later pages.
	 */
	private void gettixianjl(final String s_sat, final String s_end) {
		// A new dialog helper for each first-page load; it is dismissed in xianshi or in
		// onFailure.
		loadDialogUtil = new DialogUtil(this);
		final int page = 1;
		// The field page_new is reset as well, so a later getmore continues from page 2 of the new
		// range.
		page_new = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page);
		// The range travels in the status and toid fields of the request object: start in status,
		// end in toid.
		params.setStatus(s_sat);
		params.setToid(s_end);
		RequestParam param = new RequestParam(WebSite.cashbackcashList,
				params, FanxianShaixunActivity.this, 890);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {		
					@Override
					public void onSuccess(Object result) {
						// Both lists are emptied and the old adapter is notified before the new
						// data is read, so rows from an earlier range vanish even when the new
						// page is empty.
						allhotlist_shouru.clear();
						hotlist_shouru.clear();
						if (adapter_fen != null) {
							adapter_fen.notifyDataSetChanged();
						}
						// The total is reset to 0.00 and is replaced only in xianshi when the page
						// has rows.
						textV_txall.setText("0.00 元");
						listView.setVisibility(View.VISIBLE);						
						Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
						hotlist_shouru = fenrun_tixian_jilu_down.getData();
						xianshi();
					}

					@Override
					public void onFailure(String message) {
						Toast.makeText(FanxianShaixunActivity.this,"当前没有更多数据可以加载",
								Toast.LENGTH_SHORT).show();		
						// On failure the list is hidden and the total zeroed, but the rows of the
						// earlier range stay in allhotlist_shouru.
						listView.setVisibility(View.INVISIBLE);
						textV_txall.setText("0.00 元");
						loadDialogUtil.dismiss();
					}
				});
	}
	
	/**
	 * Appends the pending page to the full list, builds a fresh adapter over it and shows the
	 * first row's cash_sum, converted by AmountUtils.changeF2Y, as the total. A null or empty page
	 * changes nothing and does not dismiss the loading dialog.
	 */
	private void xianshi() {
		if (hotlist_shouru != null) {
			if (hotlist_shouru.size() > 0) {
				for(int i=0;i<hotlist_shouru.size();i++){
					allhotlist_shouru.add(hotlist_shouru.get(i));		
				}
				hotlist_shouru.clear();
				adapter_fen = new Fenrun_tixiandelAdapter1(
						FanxianShaixunActivity.this, listView, allhotlist_shouru);	
				listView.setAdapter(adapter_fen);
				if(allhotlist_shouru.size()>0){
					String cash_sum = allhotlist_shouru.get(0).getCash_sum();
					// A conversion error is only printed, leaving the total at 0.00.
					try {
						textV_txall.setText(AmountUtils.changeF2Y(cash_sum)+" 元");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(loadDialogUtil!=null){
					loadDialogUtil.dismiss();
				}
			}
		}
	}
	
	/**
	 * Same copy as xianshi but keeps the existing adapter, which already wraps allhotlist_shouru,
	 * so notifyDataSetChanged is enough; adapter_fen must be non-null here.
	 */
	private void xianshi_more() {
		if (hotlist_shouru != null) {
			if (hotlist_shouru.size() > 0) {
				for(int i=0;i<hotlist_shouru.size();i++){
					allhotlist_shouru.add(hotlist_shouru.get(i));		
				}
				hotlist_shouru.clear();
				adapter_fen.notifyDataSetChanged();		
				if(loadDialogUtil!=null){
					loadDialogUtil.dismiss();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		// The right header icon reopens the range picker; a newly confirmed range goes through
		// gettixianjl and restarts at page 1.
		case R.id.head_img_right:
			test();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Requests the next page of the stored range and appends it through xianshi_more. For example,
	 * after page 1 loads, a pull raises page_new to 2 and sends 2.
	 */
	private void getmore(final String s_sat, final String s_end)  {
		// Incremented before the request is sent. A failed page is stepped back, so it is retried.
		page_new++;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(""+page_new);
		params.setStatus(s_sat);
		params.setToid(s_end);
		RequestParam param = new RequestParam(WebSite.cashbackcashList, params,
				FanxianShaixunActivity.this, 890);
		Connect.getInstance().httpUtil(param,
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
						hotlist_shouru = fenrun_tixian_jilu_down.getData();		
						xianshi_more();
					}

					@Override
					public void onFailure(String message) {
						page_new = page_new - 1;
						Toast.makeText(FanxianShaixunActivity.this,
								""+message, Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * Number of the last requested page. onCreate and gettixianjl set it to 1, getmore raises it,
	 * and a failed getmore lowers it again.
	 */
	int page_new ;
	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {
		// s_sat and s_end are null until a range has been picked; no later page is requested
		// before a first page has loaded.
		if (adapter_fen != null) {
			getmore(s_sat, s_end);
		}
		// The footer closes after one second, whether or not a request was sent or has answered.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * Opens the two-date picker at the date held in c. Confirming writes the range text, converts
	 * both dates and loads page 1. A ParseException skips the load.
	 */
	@SuppressLint("DefaultLocale") private void test() {
		new DoubleDatePickerDialog(this, 0, new DoubleDatePickerDialog.OnDateSetListener() {
			private String s;

			@SuppressLint("DefaultLocale") @Override
			public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
			                      int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear,
			                      int endDayOfMonth) {
				// DatePicker months are zero-based, so 1 is added before formatting.
				int stam = startMonthOfYear + 1;
		        int endm = endMonthOfYear + 1;
				// No zero padding is applied, so month 3 and day 7 give "-3-7"; the yyyy-MM-dd
				// pattern in dateToStamp_three still parses single-digit month and day fields.
				String textString_one = String.format("%d-%d-%d", startYear, stam, startDayOfMonth);
				String textString_two = String.format("%d-%d-%d", endYear, endm, endDayOfMonth);
				
				textV_time.setText(textString_one + " —— " + textString_two);
				try {
					log.e("--%%"+textString_one+"  "+textString_two);
					s_sat= dateToStamp_three(textString_one);
					s_end= dateToStamp_three(textString_two);
					log.e("%%"+s_sat+"  "+s_end);
					gettixianjl(s_sat, s_end);
				} catch (ParseException e) {
					e.printStackTrace();
				}			
				log.e("$$"+startYear+startMonthOfYear+"1"+startDayOfMonth+"end"+endYear+endMonthOfYear+"1"+endDayOfMonth);
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),true
		).show();
	}
	
	/**
	 * Parses a year-month-day string as midnight in the device's default time zone and keeps the
	 * first ten digits of the epoch milliseconds. While that value has 13 digits this gives whole
	 * seconds: 1700000000123 becomes "1700000000".
	 */
	@SuppressLint("SimpleDateFormat") public static String dateToStamp_three(String s) throws ParseException {
        String res_xin;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res_xin = String.valueOf(ts);
        res_xin = res_xin.substring(0,10);
        return res_xin;
    }
}
