/*
 * Shows the repayment schedule of one bill and lets the user pay an entry or re-plan the bill.
 * onCreate reads the bill and card extras and the user id from SPConfig, then wires the list. Each
 * onResume empties both lists and calls gettixianjl, which fetches page 1 of the schedule, fills
 * the header fields and hands the rows to xianshi for display. Tapping an unpaid row (status "0")
 * opens ZhangDanShouKuanActivity, and long-pressing one goes through up() to ZhifuerweiActivity.
 * The confirm button opens Huankuan_jihuaActivity with the remaining amount and count taken from
 * the last fetched header.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.marquetextview.MarqueTextView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Zddel_anpaiAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Zd_anpai_del_msg_Info_top;
import com.belviria.jindy.info.Zd_anpai_msg_Info;
import com.belviria.jindy.info.Zd_huankan_msg_Info;
import com.belviria.jindy.info.Zdmsg_anpai_ListInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

// 还款细节 //还款计划细节
public class HuankaunanpaidelActivity extends BaseActivity implements
		View.OnClickListener {

	private Intent intent;

	private ListView myGridView;
	private LinearLayout ll;
	private MarqueTextView mMarque;
	private SPConfig spConfig;
	/**
	 * Profile id of the stored login, sent as the paid parameter of both requests.
	 */
	private String id;

	/** 还款安排列表适配器 */
	private Zddel_anpaiAdapter adapter_fen;
	/** 加载写在的弹出框 */
	private DialogUtil loadDialogUtil;

	private TextView textV_bankno, textV_hk_jine, textV_hk_feiyon,
			textV_hk_yuefen, textV_hk_bishu,textV_hk_yihuanjine;
	private int ok = 1, no = 2;

	public static HuankaunanpaidelActivity fractivity = null;

	/** 填充一级集合 */
	public static List<Zdmsg_anpai_ListInfo> hotlist_shouru;
	/** 数据集合 */
	public static List<Zdmsg_anpai_ListInfo> allhotlist_shouru;

	/** 获取页数 */
	private int page_new;

	/**
	 * Taken from the header of the last successful fetch and forwarded by changexin; they stay
	 * null until a fetch has succeeded.
	 */
	private String remain_money, repay_days;
	private String zd_id;
	/**
	 * Card and bill details received from the caller; this screen only forwards them to
	 * Huankuan_jihuaActivity.
	 */
	private String zd_bank_logo, zd_bank_name, zd_kazhu, zd_hk_yue, zd_hk_rizi,
			zd_hk_kano;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_huankuananpaidel);
		intent = getIntent();
		zd_id = intent.getStringExtra("zd_id");
		zd_bank_logo = intent.getStringExtra("zd_bank_logo");
		zd_bank_name = intent.getStringExtra("zd_bank_name");
		zd_kazhu = intent.getStringExtra("zd_kazhu");
		zd_hk_yue = intent.getStringExtra("zd_hk_yue");
		zd_hk_rizi = intent.getStringExtra("zd_hk_rizi");
		zd_hk_kano = intent.getStringExtra("zd_hk_kano");

		TextView tv = (TextView) findViewById(R.id.head_text_title);
		tv.setText("还款安排");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		// Requires stored login data with a profile, since each getter result in this chain is
		// dereferenced directly.
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();

		findViewById(R.id.change_ok).setOnClickListener(this);
		textV_bankno = (TextView) findViewById(R.id.textv_hk_bankno);
		textV_hk_jine = (TextView) findViewById(R.id.textv_hk_jine);
		textV_hk_feiyon = (TextView) findViewById(R.id.textv_hk_feiyon);
		textV_hk_yuefen = (TextView) findViewById(R.id.textv_hk_yuefen);
		textV_hk_bishu = (TextView) findViewById(R.id.textv_hk_bishu);
		textV_hk_yihuanjine = (TextView) findViewById(R.id.textv_yihuan_jine);
		// Both lists are created here, before onResume runs, so onResume can clear
		// allhotlist_shouru without a null check.
		hotlist_shouru = new ArrayList<Zdmsg_anpai_ListInfo>();
		allhotlist_shouru = new ArrayList<Zdmsg_anpai_ListInfo>();
		page_new = 1;

		myGridView = (ListView) findViewById(R.id.mygridview_anpai);
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Zdmsg_anpai_ListInfo fenxiao_ListInfo = allhotlist_shouru
						.get(position);
				// Only status "0" is treated as unpaid; any other status shows the already-paid
				// toast instead.
				if(fenxiao_ListInfo.getStatus().equals("0")){
					Intent intent = new Intent(HuankaunanpaidelActivity.this,
							ZhangDanShouKuanActivity.class);
					// The amount must parse as a whole number: YUAN carries it as is and YUANS
					// multiplies it by 100, so "150" becomes "150" and "15000".
					intent.putExtra("YUAN", Integer.parseInt(fenxiao_ListInfo.getPlay_money())+"");
					intent.putExtra("YUANS", (Integer.parseInt(fenxiao_ListInfo.getPlay_money())*100)+"");
					intent.putExtra("ZDID", zd_id);
					intent.putExtra("PLANID",fenxiao_ListInfo.getPlan_id() );
					startActivity(intent);
				}else{
					Toast.makeText(HuankaunanpaidelActivity.this, "已还款", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		// 长按未还的一期：立即还款
		myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
				Zdmsg_anpai_ListInfo info = allhotlist_shouru.get(position);
				if (info.getStatus().equals("0")) {
					up(zd_id, info.getPlan_id(), info.getPlay_money());
				}
				// Returning true consumes the long press, so the short-click listener does not
				// also fire for the same touch.
				return true;
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// hotlist_shouru is reassigned from the response in gettixianjl, so it can be null here.
		if (hotlist_shouru != null) {
			hotlist_shouru.clear();
		}
		// Clearing before refetching makes every visit, including a return from the planning or
		// payment screen, rebuild the list from page 1 instead of appending duplicate rows.
		allhotlist_shouru.clear();

		// 填充提现记录
		gettixianjl();
	}

	/**
	 * Loads the schedule for zd_id, always asking for page 1; the dialog is dismissed in xianshi
	 * or onFailure.
	 */
	private void gettixianjl() {

		loadDialogUtil = new DialogUtil(this);
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setToid(zd_id);
		params.setPage_new(page + "");
		// onSuccess casts the result to Zd_anpai_msg_Info, so this endpoint's parsed response must
		// be of that type.
		RequestParam param = new RequestParam(WebSite.zdanpai_new, params,
				this, 869);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {

				Zd_anpai_msg_Info fenrun_jilu_down = (Zd_anpai_msg_Info) result;

				// The fresh batch replaces the static list; xianshi then copies it into
				// allhotlist_shouru and clears it.
				hotlist_shouru = fenrun_jilu_down.getData().getInfo();

				Zd_anpai_del_msg_Info_top top = fenrun_jilu_down.getData()
						.getTop();
				// Saved for changexin, which passes them on as the amount and count to re-plan.
				repay_days = top.getRepay_days();
				remain_money = top.getRemain_money();
				textV_bankno.setText("卡号：" + top.getKa_four_num());
				textV_hk_jine.setText("金额：" + top.getRepay_money() + "元");
				textV_hk_feiyon.setText("余额：" + top.getRemain_money() + "元");
				textV_hk_yuefen.setText("月份：" + top.getBill_month());
				textV_hk_bishu.setText("笔数：" + top.getRepay_days());
				textV_hk_yihuanjine.setText("已还：" + top.getAlready_money()+ "元");
				xianshi();

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(HuankaunanpaidelActivity.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	/**
	 * Requests a payment for one plan entry: the plan id travels in the page_new field and the
	 * amount in money, and the returned code_url and pay_money are handed to ZhifuerweiActivity.
	 */
	private void up(String zd_id, String p_id, String p_money) {
		loadDialogUtil = new DialogUtil(this);

		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setToid(zd_id);
		params.setPage_new(p_id);
		params.setMoney(p_money);
		RequestParam param = new RequestParam(WebSite.zdanpai_huankan, params,
				this, 874);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Zd_huankan_msg_Info fenrun_jilu_down = (Zd_huankan_msg_Info) result;
				Intent intent = new Intent(HuankaunanpaidelActivity.this,
						ZhifuerweiActivity.class);
				intent.putExtra("web_url", fenrun_jilu_down.getData()
						.getCode_url());
				intent.putExtra("money", fenrun_jilu_down.getData()
						.getPay_money());
				intent.putExtra("type_input", "");
				startActivity(intent);

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(HuankaunanpaidelActivity.this, message,
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	// 显示数据的
	private void xianshi() {
		// Appends the new batch to the accumulated list and builds a new adapter each time, so the
		// whole list is redrawn.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {// 当抓到了数据

			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			hotlist_shouru.clear();

			adapter_fen = new Zddel_anpaiAdapter(this, myGridView,
					allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}

		} else if (allhotlist_shouru == null || allhotlist_shouru.size() == 0) {
			// Both lists are empty here, so the user is told there is nothing to show; an empty
			// batch after earlier rows leaves the list as it is.
			Toast.makeText(this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();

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

		case R.id.change_ok:
			changexin();
			break;

		}
	}

	/**
	 * Opens the re-planning screen; zd_yue and zd_huankaun_ts come from the last fetched header
	 * and are null if no fetch succeeded, while the card extras pass through unchanged.
	 */
	private void changexin() {
		// 到计划安排界面
		Intent tointent = new Intent(this, Huankuan_jihuaActivity.class);
		tointent.putExtra("zd_id", zd_id);
		tointent.putExtra("zd_yue", remain_money);
		tointent.putExtra("zd_huankaun_ts", repay_days);
		tointent.putExtra("zd_bank_logo", zd_bank_logo);
		tointent.putExtra("zd_bank_name", zd_bank_name);
		tointent.putExtra("zd_kazhu", zd_kazhu);
		tointent.putExtra("zd_hk_yue", zd_hk_yue);
		tointent.putExtra("zd_hk_rizi", zd_hk_rizi);
		tointent.putExtra("zd_hk_kano", zd_hk_kano);
		startActivity(tointent);

	}
}
