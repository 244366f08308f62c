/*
 * Runs a shop screen that shows the user's goods in a paged grid and starts store-setup, payment,
 * and delete flows for the profile read from SPConfig. onResume reloads the profile and page 1
 * through gettixianjl, and each footer pull fetches the next page through getmore. Both pass their
 * result to xianshi, which moves the fetched page from hotlist_shouru into allhotlist_shouru and
 * rebinds the grid. After a footer load, xianshi or getmore's failure branch posts ok or no to
 * handler_jiazai, which ends the pull-to-refresh. Item taps, the header button and the opening
 * store query each act only when the profile status is "1".
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.marquetextview.MarqueTextView;
import com.leon.commons.imgutil.log;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.activity.PersonalInformationActivity;
import com.belviria.jindy.adapter.ShangchengAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_mendianmessage_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ShanchudownInfo;
import com.belviria.jindy.info.Shangcheng_shuju_msg_Info;
import com.belviria.jindy.info.Shangchengmsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.zhifubaodownInfo;
import com.belviria.jindy.info.zhifubaodownInfo_two;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShangchenglistActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	private TextView textV_right;
	/**
	 * Last page number requested for this list; gettixianjl resets it to 1 and getmore advances
	 * it.
	 */
	private int page_new;
	private PullToRefreshView pullToRefreshView;
	private ScrollView scrollView;
	private LinearLayout ll;
	private DialogUtil loadDialogUtil;
	/**
	 * Created only inside onFooterRefresh, so until the first footer pull the messages xianshi
	 * would post are skipped by its null checks.
	 */
	private Handler handler_jiazai;
	private View layout_nodata;
	/**
	 * ok and no are the message codes handler_jiazai handles: both end the footer refresh, and no
	 * also shows a toast.
	 */
	private int ok = 1;
	private int no = 2;
	private MyGridView myGridView;
	private ShangchengAdapter adapter_fen;
	/**
	 * Holds only the most recently fetched page; xianshi empties it after copying it over.
	 */
	public static List<Shangchengmsg_ListInfo> hotlist_shouru;
	/**
	 * The accumulated list that backs the grid adapter, so grid positions index straight into it.
	 */
	public static List<Shangchengmsg_ListInfo> allhotlist_shouru;
	private com.belviria.jindy.util.DialogUtil dialogUtil;
	private DialogUtil dialogUtil_sj;
	private DialogUtil dialogUtil_up;
	private Handler handler2;
	public static ShangchenglistActivity fractivity;
	private SPConfig spConfig;
	private String id;
	private String status;
	private MarqueTextView mMarque;
    /**
     * Kept in a field so up_xin's success callback can pass the same price to the payment screen.
     */
    private String yuan;
    private String type_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangchenglist);
		((TextView) findViewById(R.id.head_text_title)).setText("商城");
		textV_right = (TextView) findViewById(R.id.right_tv);
		textV_right.setText("添加商品");
		textV_right.setVisibility(View.VISIBLE);
		textV_right.setOnClickListener(this);

		findViewById(R.id.head_img_left).setVisibility(View.VISIBLE);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		// The profile chain is read without null checks, so a stored login must exist before this
		// screen opens.
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		status = userinfo.getStatus();
		// Runs the status check and store query at startup; the network reply comes back later, so
		// the lists created below exist before any callback needs them.
		shop_xin();
		hotlist_shouru = new ArrayList<Shangchengmsg_ListInfo>();
		allhotlist_shouru = new ArrayList<Shangchengmsg_ListInfo>();
		page_new = 1;
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_fenrundel);
		pullToRefreshView.setOnFooterRefreshListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview_new_fenrundel);
		scrollView.scrollTo(0, 0);
		ll = (LinearLayout) findViewById(R.id.ll_new_fenrundel);
		myGridView = (MyGridView) findViewById(R.id.mygridview_fenrundel);
		myGridView.setHaveScrollbar(false);
		myGridView.setFocusable(false);
//删除操作
		myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String id_sp = allhotlist_shouru.get(arg2).getId();
				dialog_shanchu(id_sp);
				// Returning true consumes the long press so the item click listener below does not
				// also fire.
				return true;
			}
		});
		handler2 = new Handler();

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Shangchengmsg_ListInfo fenxiao_ListInfo = allhotlist_shouru.get(arg2);
				String price = fenxiao_ListInfo.getPrice();
				// Status "2", "3" and "4" each show a toast, and "2" also offers the profile
				// screen through dialog_tishi(); only "1" starts a payment, and any other value
				// does nothing.
				if (status.equals("2")) {
					Toast.makeText(ShangchenglistActivity.this,
							"您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
					dialog_tishi();

				} else if (status.equals("3")) {
					Toast.makeText(ShangchenglistActivity.this,
							"您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();

				} else if (status.equals("4")) {
					Toast.makeText(ShangchenglistActivity.this,
							"您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
				} else if (status.equals("1")) {
					String name_sp = fenxiao_ListInfo.getName();
					String miao_sp = fenxiao_ListInfo.getRemark();
					String zhao_sp = fenxiao_ListInfo.getGoodsPhotos();
					// Created before up_xin because both of its callbacks dismiss this dialog.
					dialogUtil = new DialogUtil(
							ShangchenglistActivity.this);
					up_xin(price, name_sp, miao_sp, zhao_sp);
				}
			}
		});
		// Logs when the scroll position reaches the bottom, for example content 2000 px tall in an
		// 800 px view gives scrollY 1200.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastY = scrollView.getScrollY();
				if (lastY == ll.getHeight() - scrollView.getHeight()) {
					Log.e("more", "more");
				}
				// Returning false leaves the touch to the ScrollView so scrolling still works.
				return false;
			}
		});
	}

	/**
	 * Header-button path: it applies the same status gate as shop_xin but goes on to huoqumendian,
	 * which can open the fixed-shop screen.
	 */
	private void shop() {
		if (status.equals("2")) {
			Toast.makeText(this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
					.show();

		} else if (status.equals("3")) {
			Toast.makeText(this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG)
					.show();

		} else if (status.equals("4")) {
			Toast.makeText(this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG)
					.show();
		} else if (status.equals("1")) {
			huoqumendian();
		}
	}
	/**
	 * Startup path: the same status gate, leading to huoqumendian_xin.
	 */
	private void shop_xin() {
		if (status.equals("2")) {
			Toast.makeText(this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG)
					.show();
		} else if (status.equals("3")) {
			Toast.makeText(this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG)
					.show();
		} else if (status.equals("4")) {
			Toast.makeText(this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG)
					.show();
		} else if (status.equals("1")) {
			huoqumendian_xin();
		}
	}
	/**
	 * Queries the store state for this user and branches on is_fix; a value outside "0" to "5"
	 * does nothing.
	 */
	private void huoqumendian() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.huoqu_mendian_static,
				params, this, 841);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String web_url;

			@Override
			public void onSuccess(Object result) {
				Get_mendianmessage_Info info_mendian = (Get_mendianmessage_Info) result;
				String is_fix = info_mendian.getData().getIs_fix();
				// "1" opens Guding_shangchengActivity, "2" opens dialog_wan, "0" and "4" toast the
				// server message, "3" starts the payment request, and "5" shows the server message
				// in the rejection dialog.
				if (is_fix.equals("1")) {
					Intent intent = new Intent(ShangchenglistActivity.this,
							Guding_shangchengActivity.class);
					startActivity(intent);

				} else if (is_fix.equals("2")) {// 未完善资料
					dialog_wan();
				} else if (is_fix.equals("0")) {

					Toast.makeText(ShangchenglistActivity.this,
							"" + info_mendian.getData().getMsg(),
							Toast.LENGTH_LONG).show();

				} else if (is_fix.equals("3")) {
					// The dialog must exist before up() runs, since up's callbacks dismiss it.
					dialogUtil_up = new DialogUtil(
							ShangchenglistActivity.this);
					up();// 跳转支付
				} else if (is_fix.equals("4")) {
					Toast.makeText(ShangchenglistActivity.this,
							"" + info_mendian.getData().getMsg(),
							Toast.LENGTH_LONG).show();
				} else if (is_fix.equals("5")) {
					dialog_tishi(""+info_mendian.getData().getMsg());
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ShangchenglistActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();

			}
		});
	}
	/**
	 * Same request and branches as huoqumendian except that is_fix "1" does nothing, so opening
	 * the screen never jumps straight to the fixed-shop screen.
	 */
	private void huoqumendian_xin() {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.huoqu_mendian_static,
				params, this, 841);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String web_url;

			@Override
			public void onSuccess(Object result) {
				Get_mendianmessage_Info info_mendian = (Get_mendianmessage_Info) result;
				String is_fix = info_mendian.getData().getIs_fix();
				if (is_fix.equals("1")) {
				} else if (is_fix.equals("2")) {// 未完善资料
					dialog_wan();
				} else if (is_fix.equals("0")) {
					Toast.makeText(ShangchenglistActivity.this,
							"" + info_mendian.getData().getMsg(),
							Toast.LENGTH_LONG).show();
				} else if (is_fix.equals("3")) {
					dialogUtil_up = new DialogUtil(
							ShangchenglistActivity.this);
					up();// 跳转支付
				} else if (is_fix.equals("4")) {
					Toast.makeText(ShangchenglistActivity.this,
							"" + info_mendian.getData().getMsg(),
							Toast.LENGTH_LONG).show();
				} else if (is_fix.equals("5")) {
					dialog_tishi(""+info_mendian.getData().getMsg());
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ShangchenglistActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();

			}
		});
	}

	/**
	 * Shows the given server text and, on confirm, opens GudingsqActivity with extra "view" set to
	 * "no"; cancel does nothing.
	 */
	private void dialog_tishi(String msg) {
		DialogUtil dialog = new DialogUtil(ShangchenglistActivity.this, "审核不通过",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						Intent togudingsq = new Intent(
								ShangchenglistActivity.this, GudingsqActivity.class);
						togudingsq.putExtra("view", "no");
						startActivity(togudingsq);
					}
					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(ShangchenglistActivity.this);
		content.setText(msg);
		dialog.setContent(content);
	}
	/**
	 * Same target as dialog_tishi(String) but with a fixed prompt instead of server text.
	 */
	private void dialog_wan() {
		DialogUtil dialog = new DialogUtil(ShangchenglistActivity.this, "提示",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						Intent togudingsq = new Intent(
								ShangchenglistActivity.this, GudingsqActivity.class);
						togudingsq.putExtra("view", "no");
						startActivity(togudingsq);
					}
					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(ShangchenglistActivity.this);
		content.setText("您的门店信息未完善，前往完善");
		dialog.setContent(content);
	}

	/**
	 * The delete runs only after the user confirms; id_sp is final so the listener can capture it.
	 */
	private void dialog_shanchu(final String id_sp) {
		DialogUtil dialog = new DialogUtil(this, "删除",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						shanchu_del(id_sp);
					}

					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(this);
		content.setText("确认要删除该商品");
		dialog.setContent(content);
	}

	/**
	 * Sends the user id and the item id to the delete endpoint.
	 */
	private void shanchu_del(String id_sp) {
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPtid(id_sp);
		RequestParam param = new RequestParam(WebSite.shanchu_sp_new_up,
				params, this, 889);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				ShanchudownInfo info = (ShanchudownInfo) result;
				// Both lists are cleared before the reload, because xianshi appends rather than
				// replaces.
				hotlist_shouru.clear();
				allhotlist_shouru.clear();
				gettixianjl();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ShangchenglistActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Requests a payment link for this user only and opens Zhifuerwei_gudingActivity with the
	 * link, the server's amount and type_input "1".
	 */
	private void up() {
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		RequestParam param = new RequestParam(
				WebSite.zhifu_yibao_new_up, params, this, 842);// 请求
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String message_first;
			@Override
			public void onSuccess(Object result) {
				// Requires dialogUtil_up to have been created first; both branches dismiss it.
				dialogUtil_up.dismiss();
				String type ="1";
				zhifubaodownInfo_two zhifubao_Info = (zhifubaodownInfo_two) result;
				String web_url = zhifubao_Info.getData().getCode_url();//支付链接
				String money = zhifubao_Info.getData().getPay_money();
								            log.e("*********" + web_url);
				Intent intent = new Intent(ShangchenglistActivity.this,
						Zhifuerwei_gudingActivity.class);
				intent.putExtra("web_url", web_url);
				intent.putExtra("money", money);
				intent.putExtra("type_input", type);
				startActivity(intent);
				log.e("%%%%%%%%%%%%%%" + web_url);

			}

			@Override
			public void onFailure(String message) {
				dialogUtil_up.dismiss();
				Toast.makeText(ShangchenglistActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}

		});
	}
	/**
	 * Reloads id and status each time, so profile changes made on other screens apply when the
	 * user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		status = userinfo.getStatus();
		// handler2 is created in onCreate, which always runs first; the posted task clears the
		// grid list and reloads page 1.
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				allhotlist_shouru.clear();
				gettixianjl();
			}
		}, 10);
	}

	/**
	 * Opens PersonalInformationActivity on confirm; used when a tapped item meets status "2".
	 */
	private void dialog_tishi() {
		DialogUtil dialog = new DialogUtil(this, "提示",
				2,
				new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						Intent toPersonActivity = new Intent(
								ShangchenglistActivity.this, PersonalInformationActivity.class);
						startActivity(toPersonActivity);
					}

					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(this);
		content.setText("请先实名认证！");
		dialog.setContent(content);
	}

	/**
	 * Requests a payment for the tapped item's price and passes the link, price, name, remark and
	 * photos to Zhifuerwei_spActivity.
	 */
	private void up_xin(String price, final String name_sp, final String miao_sp,final String zhao_sp) {
		yuan = price;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setMoney(yuan);
		params.setName("1");
		RequestParam param = new RequestParam(
				WebSite.zhifu_yibao_new, params, this, 912);// 请求
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private String message_first;
			@Override
			public void onSuccess(Object result) {
				// dialogUtil is created by the item click just before this call, so the dismiss
				// has a target.
				dialogUtil.dismiss();
				    String type ="1";
					zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo) result;
					String web_url = zhifubao_Info
							.getData().getCode_url();// 支付链接
					log.e("*********" + web_url);
						Intent intent = new Intent(ShangchenglistActivity.this,
								Zhifuerwei_spActivity.class);
						intent.putExtra("web_url", web_url);
						intent.putExtra("money", yuan);
						intent.putExtra("name_sp", name_sp);
						intent.putExtra("miao_sp", miao_sp);
						intent.putExtra("zhao_sp", zhao_sp);
						intent.putExtra("type_input", type);
						startActivity(intent);

			}

			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(ShangchenglistActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Always requests page 1 and resets page_new to 1. Callers clear allhotlist_shouru first,
	 * because xianshi appends to it rather than replacing it.
	 */
	private void gettixianjl() {
		// A new load dialog is created on every reload; xianshi and onFailure dismiss it.
		loadDialogUtil = new DialogUtil(this);
		int page = 1;
		page_new = 1;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page + "");
		RequestParam param = new RequestParam(WebSite.shangchenglist_new,
				params, this, 850);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Shangcheng_shuju_msg_Info fenrun_jilu_down = (Shangcheng_shuju_msg_Info) result;
				// getData may be null or empty; xianshi handles both as no new rows.
				hotlist_shouru = fenrun_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(ShangchenglistActivity.this, "当前没有更多数据可以加载",
						Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}

	/**
	 * Appends the fetched page to the grid list and rebinds the adapter, or reports no data when
	 * nothing came back.
	 */
	private void xianshi() {
		if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
			for (int i = 0; i < hotlist_shouru.size(); i++) {
				allhotlist_shouru.add(hotlist_shouru.get(i));
			}
			// Emptying the page list after the copy prevents rows from being added twice.
			hotlist_shouru.clear();
			adapter_fen = new ShangchengAdapter(this, myGridView,
					allhotlist_shouru);
			myGridView.setAdapter(adapter_fen);

			// The 50 ms delay posts ok so handler_jiazai, if a footer pull created it, ends the
			// refresh.
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (allhotlist_shouru != null) {
						if (handler_jiazai != null) {
							Message message = new Message();
							message.what = ok;
							handler_jiazai.sendMessage(message);
						}
					}
				}
			}, 50);
			if (loadDialogUtil != null) {
				loadDialogUtil.dismiss();
			}
		} else {
			// Taken only when the fetch and the whole list are both empty, for example when the
			// first page returns nothing; the grid is bound to the empty list and the footer is
			// closed directly.
			if (allhotlist_shouru == null || allhotlist_shouru.size() == 0) {
				Toast.makeText(this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
				adapter_fen = new ShangchengAdapter(this, myGridView,
						allhotlist_shouru);
				myGridView.setAdapter(adapter_fen);
				loadDialogUtil.dismiss();
				if (layout_nodata != null) {
					layout_nodata.setVisibility(View.VISIBLE);
				}
				// Called directly here because no message is posted in this branch.
				pullToRefreshView.onFooterRefreshComplete();
			} else {
				// Earlier rows exist but this page was empty, so no is posted to show the
				// end-of-list toast and end the refresh.
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (allhotlist_shouru != null) {
							if (handler_jiazai != null) {
								Message message = new Message();
								message.what = no;
								handler_jiazai.sendMessage(message);
							}
						}
					}
				}, 50);
				if (loadDialogUtil != null) {
					loadDialogUtil.dismiss();
				}
			}
		}
	}

	/**
	 * Waits one second, then requests the next page and installs the handler that ends the
	 * refresh.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getmore();
				// The handler is replaced on each pull; it is assigned right after getmore starts
				// its request, and replies reach it through the handler2 delay or the null-checked
				// send in onFailure.
				handler_jiazai = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == ok) {
							pullToRefreshView.onFooterRefreshComplete();
						} else if (msg.what == no) {
							Toast.makeText(ShangchenglistActivity.this,
									"当前没有更多数据...", Toast.LENGTH_SHORT).show();
							pullToRefreshView.onFooterRefreshComplete();
						}
					}
				};
			}
		}, 1000);
	}

	/**
	 * The back arrow closes the screen, and the right-hand header text runs the status gate before
	 * any store action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.right_tv:
			shop();
			break;
		default:
			break;
		}
	}

	/**
	 * page_new is incremented before the request, so the first footer pull asks for page 2 after
	 * the initial page 1 load. A failed request steps it back, so that page is asked for again.
	 */
	private void getmore() {
		page_new++;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPage_new(page_new + "");
		RequestParam param = new RequestParam(WebSite.shangchenglist_new,
				params, this, 850);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Shangcheng_shuju_msg_Info fenrun_jilu_down = (Shangcheng_shuju_msg_Info) result;
				// A successful page goes through the same xianshi append path as page 1.
				hotlist_shouru = fenrun_jilu_down.getData();
				xianshi();
			}

			@Override
			public void onFailure(String message) {
				page_new = page_new - 1;
				// Ends the refresh with the "no more data" toast, but only if a footer pull
				// created the handler.
				if (handler_jiazai != null) {
					Message message_two = new Message();
					message_two.what = no;
					handler_jiazai.sendMessage(message_two);
				}
			}
		});
	}
}
