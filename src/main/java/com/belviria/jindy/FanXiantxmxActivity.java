/*
 * Shows the logged-in user's withdrawal records as a paged list. onCreate reads the user id, name
 * and level image from SPConfig, loads page 1 through gettixianjl and fetches a head image URL; a
 * footer pull then calls getmore for each later page. Both loads put the response into
 * hotlist_shouru, and xianshi or xianshi_more then copy those rows into allhotlist_shouru, the
 * list behind the adapter, and clear it. Tapping a row whose status is "3" opens a full-screen
 * dialog with that record's bank, amount and time, plus the fetched head image.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.example.pull_to_refresh_view.PullToRefreshView_xin.OnFooterRefreshListener_xin;
import com.example.pull_to_refresh_view.PullToRefreshView_xin.OnHeaderRefreshListener_xin;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Fenrun_tixiandelAdapter1;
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
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.Connect.OnResponseListener;
import com.belviria.jindy.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FanXiantxmxActivity extends BaseActivity implements OnClickListener, OnFooterRefreshListener_xin,
		OnHeaderRefreshListener_xin {
	private Fenrun_tixiandelAdapter1 adapter_fen;
	/**
	 * hotlist_shouru holds only the page just received and is emptied once its rows are copied;
	 * allhotlist_shouru keeps every page received so far and is the list that both the adapter and
	 * the item click handler index into.
	 */
	private List<Fenrun_tixianmsg_ListInfo> hotlist_shouru, allhotlist_shouru;
	private String id;
	private DialogUtil loadDialogUtil;
	private String name, head_img;
	private ImageView imageV_top, imageV_right;
	private TextView textV_name, textV_bank, textV_time, textV_money, textV_txall;
	private Dialog dialog_tt;
	/**
	 * Empty until getHeadImg succeeds, so a dialog opened before that asks Glide to load the empty
	 * string.
	 */
	private String headImgUrl = "";
	PullToRefreshView_xin mPullToRefreshView;
	/**
	 * Number of the last page asked for by getmore; page 1 is requested separately by gettixianjl,
	 * so this starts at 1 and the first footer pull asks for page 2.
	 */
	private int page_new;
	private ListView listView;
	private View layout_nodata;
	private SPConfig spConfig;
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static FanXiantxmxActivity fractivity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrundel_tx_x);
		fractivity = this;
		((TextView) findViewById(R.id.head_text_title)).setText("提现明细");

		findViewById(R.id.head_img_left).setOnClickListener(this);

		spConfig = SPConfig.getInstance(this);
		// Each call in this chain reads from the stored login; if the data, profile or level
		// object is null, the next call throws here.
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
		mPullToRefreshView.setOnFooterRefreshListener_xin(this);
		mPullToRefreshView.setOnHeaderRefreshListener_xin(this);
		listView = (ListView) findViewById(R.id.listview_xin_fr_tx);
		page_new = 1;
		gettixianjl();
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the row position, and it matches the index in allhotlist_shouru because
				// the adapter is built on that same list; taps on rows with any status other than
				// "3" do nothing.
				Fenrun_tixianmsg_ListInfo info = allhotlist_shouru.get(arg2);
				if (info.getStatus().equals("3")) {

					try {
						// Exceptions from changeF2Y, and from gettime_x parsing add_time inside
						// dialog_one, are caught here and only logged, so such a tap shows no
						// dialog.
						dialog_one(info.getBank(), AmountUtils.changeF2Y(info.getAmount()), info.getAdd_time());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});

		getHeadImg();
	}

	private void getHeadImg() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		FeedBack params = new FeedBack();
		params.setLid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GETHEADIMG, params, this, 917);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				GetImage imgs = (GetImage) result;
				// Only the URL is stored and nothing is redrawn; the value takes effect the next
				// time dialog_one runs.
				headImgUrl = imgs.getData().getHeadImgUrl();
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}

	/**
	 * Builds a new Dialog on each call and keeps it in dialog_tt so that the layout_diss case in
	 * onClick can dismiss it; the image and text fields are rebound to the newly inflated layout
	 * each time.
	 */
	@SuppressLint("SimpleDateFormat")
	private void dialog_one(String bank, String acont, String addtime) {
		dialog_tt = new Dialog(this, R.style.MyDialgoStyle_xin_x);
		Window window = dialog_tt.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.addpopwindow_tt, null);
		imageV_top = (ImageView) view.findViewById(R.id.ige_top);
		textV_name = (TextView) view.findViewById(R.id.textV_name_t);
		textV_bank = (TextView) view.findViewById(R.id.textV_bank_t);
		textV_time = (TextView) view.findViewById(R.id.textV_time_t);
		textV_money = (TextView) view.findViewById(R.id.textV_money_t);
		view.findViewById(R.id.layout_diss).setOnClickListener(this);

		Glide.with(this).load(headImgUrl).placeholder(R.drawable.default_image).error(R.drawable.default_image)
				.dontAnimate().into(imageV_top);

		textV_name.setText("" + name);
		// addtime is a count of seconds since the epoch, which gettime_x formats as date and
		// minute.
		textV_time.setText("" + gettime_x(addtime));
		textV_bank.setText("" + bank);
		textV_money.setText(acont + " 元");

		window.setContentView(view);
		// MATCH_PARENT on both axes makes the dialog window fill the screen.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		dialog_tt.show();
	}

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
		// This loading dialog is dismissed by xianshi on success or by onFailure.
		loadDialogUtil = new DialogUtil(this);
		// Always asks for page 1, whatever page_new holds.
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();

		params.setPaid(id);
		params.setPage_new("" + page);
		RequestParam param = new RequestParam(WebSite.cashbackcashList, params, this, 504);

		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
				hotlist_shouru = fenrun_tixian_jilu_down.getData();
				if (hotlist_shouru.size() > 0) {
					// The total withdrawn amount is read from the first record's cash_sum, so the
					// total label changes only when the page has at least one row.
					String cash_sum = hotlist_shouru.get(0).getCash_sum();
					try {
						textV_txall.setText(AmountUtils.changeF2Y(cash_sum) + " 元");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// On an empty list xianshi adds nothing but still dismisses the loading dialog.
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(FanXiantxmxActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	/**
	 * Copies the page into allhotlist_shouru and sets a new adapter over it; for example, a page
	 * of 10 rows leaves hotlist_shouru empty and adds 10 rows to allhotlist_shouru.
	 */
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				Fenrun_tixianmsg_ListInfo info = hotlist_shouru.get(i);
				allhotlist_shouru.add(info);
			}
			hotlist_shouru.clear();
			adapter_fen = new Fenrun_tixiandelAdapter1(FanXiantxmxActivity.this, listView, allhotlist_shouru);
			listView.setAdapter(adapter_fen);
		}
		if (loadDialogUtil != null) {
			loadDialogUtil.dismiss();
		}
	}

	/**
	 * Appends a later page and refreshes the existing adapter. adapter_fen is normally set by
	 * xianshi; if the first page was empty it is created here.
	 */
	private void xianshi_more() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				Fenrun_tixianmsg_ListInfo info = hotlist_shouru.get(i);
				allhotlist_shouru.add(info);
			}
			hotlist_shouru.clear();
			if (adapter_fen == null) {
				adapter_fen = new Fenrun_tixiandelAdapter1(FanXiantxmxActivity.this, listView, allhotlist_shouru);
				listView.setAdapter(adapter_fen);
			} else {
				adapter_fen.notifyDataSetChanged();
			}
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
			Intent intentto_tixian_t = new Intent(FanXiantxmxActivity.this, FanxianShaixunActivity.class);
			startActivity(intentto_tixian_t);
			break;
		case R.id.layout_diss:
			dialog_tt.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the next page from cashbackcashList, like the first page.
	 * page_new advances before the request and is stepped back on failure, so a failed page is
	 * asked for again on the next pull.
	 */
	private void getmore() {
		page_new = page_new + 1;
		Order_baseInfo params = new Order_baseInfo();

		params.setPaid(id);
		params.setPage_new("" + page_new);
		RequestParam param = new RequestParam(WebSite.cashbackcashList, params, this, 504);

		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = (Fenrun_tixiandel_msg_Info) result;
				hotlist_shouru = fenrun_tixian_jilu_down.getData();
				xianshi_more();
			}

			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				Toast.makeText(FanXiantxmxActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView_xin view) {
		// getmore returns before the response arrives; the footer animation ends after a fixed
		// 1000 ms, whether or not the new page has loaded.
		getmore();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	private static String gettime_x(String string) {
		java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The input is in seconds and is multiplied by 1000 for Date's milliseconds; for example,
		// "60" becomes 60000 ms, one minute after the epoch, shown in the device time zone. A
		// value that is not numeric makes Long.valueOf throw NumberFormatException.
		long cc_time = Long.valueOf(string);
		String re_StrTime = simpleDateFormat.format(new Date(cc_time * 1000L));
		return re_StrTime;
	}
}
