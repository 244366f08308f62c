/*
 * Shows a paged list of records fetched from WebSite.fenrundel_new for the logged-in user, with an
 * optional start/end date filter chosen from a two-date picker. onCreate loads page one through
 * gettixianjl, and each response goes to one of four xianshi* methods that move the page from
 * hotlist_shouru into allhotlist_shouru, the list that backs adapter_fen. The has_time flag
 * decides which paging path a footer pull takes: getmore with page_new for unfiltered results, or
 * getmore_time with page_new_xx and the saved s_sat and s_end once a range is chosen. Filtered
 * requests use request code 883 and unfiltered ones 503.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.marquetextview.MarqueTextView;
import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.dalvetix.pickerview.view.TimePickerView;
import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.FenrundelAdapter_xin;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("DefaultLocale")
public class FenrundelActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView_xin.OnHeaderRefreshListener_xin,
		PullToRefreshView_xin.OnFooterRefreshListener_xin {

	private MarqueTextView mMarque;
	private ListView listView;
	/**
	 * Captured once in onCreate; its year, month and day are the initial date of the picker every
	 * time it opens.
	 */
	private Calendar c;
	TimePickerView pvTime;
	private SPConfig spConfig;
	/**
	 * Intent extra sent as pay_type with every request; name only fills the title.
	 */
	private String type;
	private String name;

	/**
	 * User id read from the saved login in onCreate and sent as paid in every request.
	 */
	private String id;
	private FenrundelAdapter_xin adapter_fen;
	private DialogUtil loadDialogUtil;
	private TextView textV_title;
	/**
	 * Holds only the latest page returned by the server; each xianshi* method copies it into
	 * allhotlist_shouru and empties it when it has rows.
	 */
	private List<Fenrunmsg_ListInfo> hotlist_shouru;
	/**
	 * Backing list of adapter_fen; unfiltered pages accumulate here, and a new date search clears
	 * it first.
	 */
	private List<Fenrunmsg_ListInfo> allhotlist_shouru;
	/**
	 * Last page requested on each path: page_new unfiltered, page_new_xx filtered. Both start at 1
	 * because the first request of each path sends a literal 1.
	 */
	private int page_new, page_new_xx;
	private ImageView imageV_right;
	PullToRefreshView_xin mPullToRefreshView;
	/**
	 * Intent extra sent as message in every request.
	 */
	private String is_fix_qrcode;
	/**
	 * Range ends as 10-digit second strings from dateToStamp_two, kept so getmore_time can repeat
	 * the same range.
	 */
	private String s_sat, s_end;
	/**
	 * "no" until a picked range parses, then "yes"; onFooterRefresh compares against these exact
	 * strings.
	 */
	private String has_time;
	/**
	 * Intent extra sent as sent in every request.
	 */
	private String is_splittertype;

	/**
	 * Set to the newest instance in onCreate and never cleared in this class.
	 */
	public static FenrundelActivity fractivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {// 页面初始化
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrundel_xin);

		fractivity = this;
		has_time = "no";
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
		is_splittertype = intent.getStringExtra("is_splittertype");
		is_fix_qrcode = intent.getStringExtra("is_fix_qrcode");
		c = Calendar.getInstance();
		textV_title = (TextView) findViewById(R.id.head_text_title);

		textV_title.setText("" + name);

		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.VISIBLE);
		imageV_right.setOnClickListener(this);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(this);
		// getUserInfo_new, getData and getProfile are dereferenced without checks, so this screen
		// needs a saved login.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();

		hotlist_shouru = new ArrayList<Fenrunmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Fenrunmsg_ListInfo>();
		page_new = 1;
		page_new_xx = 1;
		mPullToRefreshView = (PullToRefreshView_xin) findViewById(R.id.main_pull_refresh_view_fr);
		mPullToRefreshView.setOnHeaderRefreshListener_xin(this);
		mPullToRefreshView.setOnFooterRefreshListener_xin(this);
		listView = (ListView) findViewById(R.id.listview_xin_fr);

		// Requests page one; its success handler is what makes the pull view visible.
		gettixianjl();

		mMarque = (MarqueTextView) findViewById(R.id.tv_marque);
		mMarque.setText("   交易产生的分润要大于0.01元才能收到分润款，"
				+ "低于0.01元银行无法打款，请用户谅解！");
	}

	/** 将Date类型数据格式化 **/
	@SuppressLint("SimpleDateFormat")
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/* 将时间转换为时间戳 */
	@SuppressLint("SimpleDateFormat")
	public static String dateToStamp(String s) throws ParseException {
		// Parses to midnight in the default time zone; the first 10 digits of the millisecond
		// value are whole seconds, e.g. 1234567890123 becomes "1234567890". A millisecond count
		// under 10 digits makes substring throw.
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = simpleDateFormat.parse(s);
		long ts = date.getTime();
		res = String.valueOf(ts).substring(0, 10);
		return res;
	}

	// 分润明细列表
	private void gettixianjl() {
		// Kept in a field so the xianshi* methods and onFailure can dismiss it later.
		loadDialogUtil = new DialogUtil(this);
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page);
		params.setPay_type(type);
		params.setMessage(is_fix_qrcode);
		params.setSent(is_splittertype);
		// getmore reuses this request code for later unfiltered pages.
		RequestParam param = new RequestParam(WebSite.fenrundel_new, params,
				this, 503);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Fenrundel_msg_Info fenrun_jilu_down = (Fenrundel_msg_Info) result;
				hotlist_shouru = fenrun_jilu_down.getData();
				mPullToRefreshView.setVisibility(View.VISIBLE);
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(FenrundelActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT)
						.show();
				loadDialogUtil.dismiss();
			}
		});

	}

	// 分润列表按条件搜索
	private void gettixianjl_time(String s_time, String e_time) {
		// Stays hidden until xianshi_time gets a non-empty result; an empty search leaves it
		// hidden.
		mPullToRefreshView.setVisibility(View.GONE);
		loadDialogUtil = new DialogUtil(this);
		int page = 1;
		// a new search starts paging from the first page again
		page_new_xx = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page);
		params.setPay_type(type);
		params.setMessage(is_fix_qrcode);
		params.setSent(is_splittertype);
		// The start and end seconds travel in the addtime and sn fields.
		params.setAddtime(s_time);
		params.setSn(e_time);
		RequestParam param = new RequestParam(WebSite.fenrundel_new, params,
				this, 883);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Fenrundel_msg_Info fenrun_jilu_down = (Fenrundel_msg_Info) result;
				hotlist_shouru = fenrun_jilu_down.getData();
				xianshi_time();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(FenrundelActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT)
						.show();
				loadDialogUtil.dismiss();
			}
		});

	}

	/**
	 * Same conversion as dateToStamp; the date picker callback uses this one, so a change to the
	 * seconds format must be made here to affect searches.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String dateToStamp_two(String s) throws ParseException {
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = simpleDateFormat.parse(s);
		long ts = date.getTime();
		res = String.valueOf(ts).substring(0, 10);
		return res;
	}

	private void xianshi() {
		// An empty or null first page builds no adapter.
		// xianshi_time checks for a missing adapter for this reason.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			// A new adapter is built over the shared list on each non-empty call; xianshi_more and
			// xianshi_time_more call notifyDataSetChanged on it and need it to exist.
			adapter_fen = new FenrundelAdapter_xin(this, listView,
					allhotlist_shouru);
			listView.setAdapter(adapter_fen);
		}
		if (loadDialogUtil != null) {
			loadDialogUtil.dismiss();
		}
	}

	/**
	 * Appends a further unfiltered page; an empty or null page changes nothing and leaves the
	 * dialog as it is.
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

	private void xianshi_time() {
		// A new search drops all earlier rows, unfiltered or filtered, before adding the new page.
		allhotlist_shouru.clear();
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();
			mPullToRefreshView.setVisibility(View.VISIBLE);
			if (adapter_fen == null) {
				// the first load returned nothing, so no adapter exists yet
				adapter_fen = new FenrundelAdapter_xin(this, listView,
						allhotlist_shouru);
				listView.setAdapter(adapter_fen);
			} else {
				adapter_fen.notifyDataSetChanged();
			}
		} else if (adapter_fen != null) {
			adapter_fen.notifyDataSetChanged();
		}
		if (loadDialogUtil != null) {
			loadDialogUtil.dismiss();
		}
	}

	/**
	 * Filtered counterpart of xianshi_more; it likewise needs adapter_fen to exist and ignores an
	 * empty page.
	 */
	private void xianshi_time_more() {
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
	public void onFooterRefresh(PullToRefreshView_xin view) {
		log.e("222");
		// Any other has_time value would skip both requests.
		if (has_time.equals("yes")) {
			getmore_time();
		} else if (has_time.equals("no")) {
			getmore();
		}

		// The footer spinner stops after one second whatever the request does; rows appear later
		// when the response arrives.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}

		}, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_right: {
			test();
			break;
		}
		// finish is the last case, so the missing break has no effect.
		case R.id.head_img_left: {
			finish();
		}
		}
	}

	@SuppressLint("DefaultLocale")
	private void test() {
		// Opens on the date stored in c during onCreate.
		new DoubleDatePickerDialog(this, 0,
				new DoubleDatePickerDialog.OnDateSetListener() {
					private String s;

					@SuppressLint("DefaultLocale")
					public void onDateSet(DatePicker startDatePicker,
							int startYear, int startMonthOfYear,
							int startDayOfMonth, DatePicker endDatePicker,
							int endYear, int endMonthOfYear, int endDayOfMonth) {

						// DatePicker months count from 0, so 1 is added before formatting.
						int stam = startMonthOfYear + 1;
						int endm = endMonthOfYear + 1;
						// No zero padding: month 3, day 5 gives "-3-5", which SimpleDateFormat
						// still parses because numeric fields accept fewer digits than the
						// pattern.
						String textString_one = String.format("%d-%d-%d",
								startYear, stam, startDayOfMonth);
						String textString_two = String.format("%d-%d-%d",
								endYear, endm, endDayOfMonth);

						// On ParseException has_time and the saved range stay as they were and no
						// request is sent.
						try {
							s_sat = dateToStamp_two(textString_one);
							s_end = dateToStamp_two(textString_two);
							log.e("%%" + s_sat + "  " + s_end);
							has_time = "yes";
							gettixianjl_time(s_sat, s_end);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						log.e("$$" + startYear + startMonthOfYear + "1"
								+ startDayOfMonth + "end" + endYear
								+ endMonthOfYear + "1" + endDayOfMonth);

					}

				}, c.get(Calendar.YEAR), // 传入年份
				c.get(Calendar.MONTH), // 传入月份
				c.get(Calendar.DAY_OF_MONTH), // 传入天数

				true).show();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView_xin view) {
		// A header pull reloads nothing; it only closes the header after one second.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}

		}, 1000);
	}

	private void getmore() {
		// The counter is raised before the request and lowered again on failure, so a failed page
		// is asked for again on the next pull.
		page_new++;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page_new);
		params.setPay_type(type);
		params.setMessage(is_fix_qrcode);
		params.setSent(is_splittertype);
		RequestParam param = new RequestParam(WebSite.fenrundel_new, params,
				this, 503);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Fenrundel_msg_Info fenrun_jilu_down = (Fenrundel_msg_Info) result;
				// An empty page leaves page_new advanced, so the next pull asks for the following
				// page number.
				hotlist_shouru = fenrun_jilu_down.getData();
				xianshi_more();
			}

			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// The message appears only when the last stored page is null or empty.
				if (hotlist_shouru == null || hotlist_shouru.size() == 0) {
					Toast.makeText(FenrundelActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Filtered counterpart of getmore, sending page_new_xx with the saved s_sat and s_end; it
	 * needs a completed date search first.
	 */
	private void getmore_time() {
		page_new_xx++;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page_new_xx);
		params.setPay_type(type);
		params.setMessage(is_fix_qrcode);
		params.setSent(is_splittertype);
		params.setAddtime(s_sat);
		params.setSn(s_end);
		RequestParam param = new RequestParam(WebSite.fenrundel_new, params,
				this, 883);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				Fenrundel_msg_Info fenrun_jilu_down = (Fenrundel_msg_Info) result;
				hotlist_shouru = fenrun_jilu_down.getData();
				xianshi_time_more();
			}

			@Override
			public void onFailure(String message) {
				// Undoes the increment so the same filtered page is requested again on the next
				// pull.
				page_new_xx = page_new_xx - 1;
				if (hotlist_shouru == null || hotlist_shouru.size() == 0) {
					Toast.makeText(FenrundelActivity.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
}
