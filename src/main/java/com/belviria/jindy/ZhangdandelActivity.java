/*
 * Shows the signed-in user's bill list in a swipe-menu list and lets the user open, delete or add
 * bills. onCreate reads the user id from SPConfig, wires the row tap, the swipe delete menu and
 * the add controls, then calls gettixianjl. gettixianjl fetches page 1 of the bills, and its
 * success callback hands the batch to xianshi, which copies it into the static allhotlist_shouru
 * backing the adapter. A row tap opens a detail screen with that row's fields. A confirmed swipe
 * delete sends the bill id to the server and, on success, removes the row at the same position.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.ZddelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Zddel_msg_Info;
import com.belviria.jindy.info.Zdmsg_ListInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.swipemenulistview.SwipeMenu;
import com.belviria.swipemenulistview.SwipeMenuCreator;
import com.belviria.swipemenulistview.SwipeMenuItem;
import com.belviria.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ZhangdandelActivity extends BaseActivity implements
		View.OnClickListener {
	private SwipeMenuListView myGridView;
	private int page_new;
	private View headerView;
	private TextView textV_add;
	/**
	 * hotlist_shouru holds only the latest response batch, while allhotlist_shouru accumulates the
	 * bills whose positions match the list rows; both are static and are replaced by new lists on
	 * every onCreate.
	 */
	public static List<Zdmsg_ListInfo> hotlist_shouru;
	public static List<Zdmsg_ListInfo> allhotlist_shouru;
	private ZddelAdapter adapter_fen;
	private DialogUtil loadDialogUtil;
	private DialogUtil deleteDialogUtil;
	private SPConfig spConfig;
	private String id;
	public static ZhangdandelActivity fractivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhangdandel);
		((TextView) findViewById(R.id.head_text_title)).setText("账单管理");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.activity_zhangdan_foot, null);
		headerView.findViewById(R.id.lay_zd_add).setOnClickListener(this);
		spConfig = SPConfig.getInstance(this);
		// Requires saved login info with non-null data and profile, otherwise this chain throws
		// before the screen is wired.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		textV_add = (TextView) findViewById(R.id.add_zd_ok);
		textV_add.setOnClickListener(this);
		// Hidden until loading fails or returns no bills; the footer's add control covers the
		// non-empty case.
		textV_add.setVisibility(View.GONE);
		hotlist_shouru = new ArrayList<Zdmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Zdmsg_ListInfo>();
		page_new = 1;
		myGridView = (SwipeMenuListView) findViewById(R.id.mygridview_zd);
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes allhotlist_shouru directly, so the list must stay in
				// step with the adapter rows.
				Zdmsg_ListInfo fenxiao_ListInfo = allhotlist_shouru
						.get(position);
				Intent intent_p = new Intent();
				intent_p.putExtra("zd_id", fenxiao_ListInfo.getId());
				intent_p.putExtra("zd_bank_logo", fenxiao_ListInfo.getBank_logo()); /*银行logo*/
				intent_p.putExtra("zd_bank_name", fenxiao_ListInfo.getKa_bankname()); /*银行*/
				intent_p.putExtra("zd_kazhu", fenxiao_ListInfo.getKa_name());/*卡主*/
				intent_p.putExtra("zd_hk_yue", fenxiao_ListInfo.getBill_month());/*还款月*/
				intent_p.putExtra("zd_hk_rizi", fenxiao_ListInfo.getRepay_days());/*还款日*/
				intent_p.putExtra("zd_hk_kano", fenxiao_ListInfo.getKa_four_num());/*卡末四位*/
				

				intent_p.setClass(ZhangdandelActivity.this,
						HuankaunanpaidelActivity.class);
				startActivity(intent_p);
			}
		});
		slidingMenu();
		hotlist_shouru.clear();
		allhotlist_shouru.clear();
		gettixianjl();
	}

	/**
	 * Converts density-independent pixels to pixels and truncates; for example, 90 dp on a screen
	 * of density 2.0 gives 180 px.
	 */
	private int dp2px(float value) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value, getResources().getDisplayMetrics()));
	}

	private void slidingMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setTitle("删除");
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
						0x66, 0x66)));
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);

				// set item width
				deleteItem.setWidth(dp2px(90));

				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		myGridView.setMenuCreator(creator);

		// listener item click event
		myGridView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// The creator adds only one item, so index 0 is always the delete item.
						switch (index) {
						case 0:
							deleteDialog(position);
							break;
						default:
							break;
						}
						// false : close the menu; true : not close the menu
						return false;
					}
				});

		// set MenuStateChangeListener
		myGridView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});
	}

	/**
	 * The position is captured when the dialog is built, so confirming deletes the row that was
	 * swiped; cancelling only closes the dialog.
	 */
	public void deleteDialog(final int position) {
		deleteDialogUtil = new DialogUtil(this, "警告", 2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						deleteDialogUtil.dismiss();
						deleteGood(position);
					}

					@Override
					public void cancle() {
						deleteDialogUtil.dismiss();
					}
				});
		TextView content = new TextView(this);
		content.setText("您确定要删除该吗？");
		deleteDialogUtil.setContent(content);
	}

	private void deleteGood(final int position) {
		// The bill is read before the request so its id can be sent, but the local row is removed
		// by position only after success, so the list must not change in between.
		final Zdmsg_ListInfo fenxiao_ListInfo = allhotlist_shouru.get(position);
		loadDialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		// The user id goes in setPaid and the bill id is carried in setPage_new, the same field
		// gettixianjl uses for the page number.
		params.setPaid(id);
		params.setPage_new(fenxiao_ListInfo.getId());
		RequestParam param = new RequestParam(WebSite.zd_del_new, params, this,
				872);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// For example, with 3 bills, deleting position 1 leaves 2 and refreshes the
				// adapter; deleting the last bill leaves 0 and also shows the empty toast.
				allhotlist_shouru.remove(position);
				if (allhotlist_shouru.size() == 0) {
					Toast.makeText(ZhangdandelActivity.this, "当前没有更多数据可以加载...",
							Toast.LENGTH_SHORT).show();
				}
				adapter_fen.update(allhotlist_shouru);
				loadDialogUtil.dismiss();
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(ZhangdandelActivity.this, message,Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(this);
		// Always asks for page 1, sent as the string "1".
		int page = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new("" + page);
		RequestParam param = new RequestParam(WebSite.zd_new, params, this,
				866);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Zddel_msg_Info fenrun_jilu_down = (Zddel_msg_Info) result;
				// Replaces the batch reference with the response list; xianshi copes with a null
				// or empty list.
				hotlist_shouru = fenrun_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				// On failure the add control is shown so the user can still create a bill.
				loadDialogUtil.dismiss();
				textV_add.setVisibility(View.VISIBLE);
				
			}
		});
	}

	private void xianshi() {
		// A non-empty batch is appended and displayed; an empty batch with no earlier bills shows
		// the empty toast and the add control.
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			// The batch is emptied after copying, so only allhotlist_shouru holds the loaded
			// bills.
			hotlist_shouru.clear();
			
			// The adapter is built over allhotlist_shouru itself, so later removals plus update
			// keep rows and positions aligned.
			adapter_fen = new ZddelAdapter(this, myGridView,
					allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);
			// The footer with the add button appears only when at least one bill loaded; with no
			// bills or on failure, the add button in the layout is shown instead.
			myGridView.addFooterView(headerView);
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}
		} else if ((allhotlist_shouru == null || allhotlist_shouru.size() == 0)) {
			Toast.makeText(this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
			loadDialogUtil.dismiss();
			textV_add.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		// Both add controls open the same add screen with the same extra and then finish this
		// screen, so it is not left on the back stack.
		case R.id.lay_zd_add:
			Intent toadd_zd= new Intent();
			toadd_zd.setClass(this, Add_zd_xinActivity.class);
			toadd_zd.putExtra("huidiao", "yes");
			startActivity(toadd_zd);
			finish();
			break;
		case R.id.add_zd_ok:
			Intent toadd_zd_t= new Intent();
			toadd_zd_t.setClass(this, Add_zd_xinActivity.class);
			toadd_zd_t.putExtra("huidiao", "yes");
			startActivity(toadd_zd_t);
			finish();
			break;
		}
	}

}
