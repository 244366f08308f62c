/*
 * Shows the user's cart as a pull-to-refresh, load-more list, keeps the chosen count and total in
 * the footer, and sends quantity changes to the server before checkout. Two copies of the cart are
 * loaded: data, paged 20 rows at a time and shared with CartAdapter for display and editing, and
 * data2, loaded with empty paging values to serve as the quantity baseline. Row taps reach click()
 * through the adapter callback, edit data in place, and call JiSuan() to rebuild the footer. The
 * pay tap diffs each row of data against the same index in data2, sends add or reduce requests for
 * the difference, and passes the chosen rows to GouMaiActivity.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.EmptyViewUtils;
import com.belviria.jindy.newutil.GoodsCartList;
import com.belviria.jindy.newutil.GoodsCartListDatum;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.Sult;
import com.belviria.jindy.post.ModelDelOrder;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends Activity implements View.OnClickListener, CartAdapter.CallBack {

	private TextView quanbu, textView1, textView2, all_price;
	private LinearLayout zhifu;
	/**
	 * Number of chosen rows, recounted from zero by each JiSuan() call.
	 */
	private int all_choose = 0;
	/**
	 * True while every row is chosen; IsQuanBu() reads it to decide between clearing and selecting
	 * all, and JiSuan() resets it from the chosen count.
	 */
	private boolean is_qunabu = false;

	// 数据
	private SPConfig spConfig;
	/**
	 * cartId holds the cart id of the row last tapped in click(); the delete dialog reads it when
	 * its button is pressed.
	 */
	private String name_user, id, status, cartId, photo_EXIST;
	private ArrayList<Type_DataInfo_two> data_list_x = new ArrayList<Type_DataInfo_two>();
	/**
	 * Same list instance the adapter displays, so edits here followed by notifyDataSetChanged()
	 * appear in the list.
	 */
	private List<GoodsCartListDatum> data = new ArrayList<GoodsCartListDatum>();
	/**
	 * Baseline quantities; the pay handler diffs data against it by index and then copies the
	 * local quantities into it.
	 */
	private List<GoodsCartListDatum> data2 = new ArrayList<GoodsCartListDatum>();
	/**
	 * Chosen rows gathered on each pay tap and sent as an intent extra.
	 */
	private ArrayList<GoodsCartListDatum> for_intent = new ArrayList<GoodsCartListDatum>();
	private CartAdapter dallAdapter;
	/**
	 * Sum of num times priceNew over chosen rows, as a raw long before changeF2Y formatting; pay
	 * does not proceed while it is 0.
	 */
	private long price_total;

	// PullToFresh
	private int mPage = 1;
	private ListViewFinal mLv;
	private FrameLayout mFlEmptyView;
	private PtrClassicFrameLayout mPtrLayout;

	/**
	 * Reassigned by getdata() and DelGoodsCart(); each callback dismisses whichever instance the
	 * field holds when it runs.
	 */
	private DialogUtil loadDialogUtil;
	private DialogUtil loadDialogUtil2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);

		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		photo_EXIST = data.getPhoto_EXIST();
		id = userinfo.getId();
		status = userinfo.getStatus();
		name_user = userinfo.getName();

		// initUI() must run before the loads, because their callbacks use dallAdapter, mPtrLayout
		// and mLv.
		initHead();
		initUI();
		getdata(mPage);
		getdata2();
	}

	// 加载完整购物车作为数量对比的基准
	private void getdata2() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		loadDialogUtil2 = new DialogUtil(this);

		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		// Sends empty page and page-size values, unlike getdata(), which sends a page number and
		// 20.
		params.setP("");
		params.setPsize("");

		RequestParam param = new RequestParam(NewConstants.GetGoodsCartList, params, this, 899);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				GoodsCartList GoodsCartListparseJSON = (GoodsCartList) result;
				// Replaced wholesale on each success, so the baseline follows the latest server
				// state.
				data2.clear();
				data2.addAll(GoodsCartListparseJSON.getData());
				loadDialogUtil2.dismiss();
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil2.dismiss();
				Toast.makeText(CartActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Loads one page of 20 rows; page 1 replaces the list, later pages append. On success mPage
	 * becomes page + 1, so after a refresh (page 1) the next load-more asks for page 2, then 3,
	 * and so on.
	 */
	private void getdata(final int page) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		loadDialogUtil = new DialogUtil(this);

		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setP(page + "");
		params.setPsize("20");

		RequestParam param = new RequestParam(NewConstants.GetGoodsCartList, params, this, 899);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				mPage = page + 1;

				GoodsCartList GoodsCartListparseJSON = (GoodsCartList) result;
				if (page == 1) {
					data.clear();
				}
				data.addAll(GoodsCartListparseJSON.getData());
				dallAdapter.notifyDataSetChanged();

				// Recomputes the footer from the updated list, so totals from rows dropped by a
				// refresh do not linger.
				JiSuan();

				EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);
				loadDialogUtil.dismiss();
				mPtrLayout.onRefreshComplete();
				mLv.onLoadMoreComplete();
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				// Only a failed first page empties the list and shows the empty view; a failed
				// later page keeps the rows shown and leaves mPage unchanged, so the next
				// load-more asks for the same page again.
				if (page == 1) {
					data.clear();
					JiSuan();
					EmptyViewUtils.showNoDataEmpty(mFlEmptyView);
					dallAdapter.notifyDataSetChanged();
					mPtrLayout.onRefreshComplete();
					mLv.onLoadMoreComplete();
				}
				Toast.makeText(CartActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initHead() {
		TextView head_title = (TextView) findViewById(R.id.head_text_title);
		head_title.setText("购物车");
		findViewById(R.id.head_img_left).setOnClickListener(this);
	}

	private void initUI() {
		zhifu = (LinearLayout) findViewById(R.id.l2);
		quanbu = (TextView) findViewById(R.id.quanbu);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		all_price = (TextView) findViewById(R.id.all_price);
		findViewById(R.id.img_cart);
		quanbu.setOnClickListener(this);
		zhifu.setOnClickListener(this);

		mLv = (ListViewFinal) findViewById(R.id.lv);
		mFlEmptyView = (FrameLayout) findViewById(R.id.fl_empty_view);
		mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
		// The adapter receives data itself, not a copy, and this activity as its CallBack.
		dallAdapter = new CartAdapter(this, data, this);
		mLv.setAdapter(dallAdapter);
		setSwipeRefreshInfo();
	}

	/**
	 * Deletes one cart entry, sending the cart id as orderid; on success it reloads page 1 and the
	 * baseline so data and data2 line up by index again.
	 */
	private void DelGoodsCart(String goodsId) {
		loadDialogUtil = new DialogUtil(this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);

		ModelDelOrder params = new ModelDelOrder();
		params.setOrderid(goodsId);
		params.setUsid(sp.getString("new_user_id"));

		RequestParam param = new RequestParam(NewConstants.DelGoodsCart, params, this, 901);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Sult info_msg = (Sult) result;
				getdata(1);
				getdata2();
				Toast.makeText(CartActivity.this, "" + info_msg.getResult().getMsg(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(CartActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void setSwipeRefreshInfo() {
		mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				getdata(1);
			}
		});
		mPtrLayout.setLastUpdateTimeRelateObject(this);
		mLv.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				// Uses mPage as advanced by the last successful load.
				getdata(mPage);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.head_img_left:
			this.finish();
			break;

		case R.id.l2:
			// price_total is 0 when nothing is chosen, and also when the chosen rows sum to 0.
			if (price_total == 0) {
				Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
			} else {
				for_intent.clear();
				// The index i is used in both data and data2. Rows that data2 does not cover yet
				// send no quantity change. Quantities are parsed with Integer.parseInt,
				// which throws on a non-numeric num.
				for (int i = 0; i < data.size(); i++) {

					String cartIds = data.get(i).getCartId();
					String goodsId = data.get(i).getGoodsId();
					int parseInt = Integer.parseInt(data.get(i).getNum());
					int parseInt2 = i < data2.size() ? Integer.parseInt(data2.get(i).getNum()) : parseInt;

					// Example: baseline 3 and local 5 sends AddGoodsCart("2", goodsId); baseline 4
					// and local 1 sends RequestNum("3", cartIds); equal counts send nothing.
					if (parseInt < parseInt2) {
						int nums = parseInt2 - parseInt;
						RequestNum(nums + "", cartIds);
					} else if (parseInt > parseInt2) {
						int nums = parseInt - parseInt2;
						AddGoodsCart(nums + "", goodsId);
					}
					// Copying the local quantity into the baseline keeps a second pay tap from
					// resending the same difference.
					if (i < data2.size()) {
						data2.get(i).setNum(data.get(i).getNum());
					}

					if (data.get(i).isChoose()) {
						for_intent.add(data.get(i));
					}
				}

				Intent intent = new Intent(this, GouMaiActivity.class);
				intent.setAction("action");
				intent.putExtra("for_intent", for_intent);
				// Request code 0; only a result code of 999 triggers the reload in
				// onActivityResult().
				startActivityForResult(intent, 0);
			}
			break;

		case R.id.quanbu:
			IsQuanBu();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads both lists after the purchase screen returns 999, restarting paging at page 1.
		if (resultCode == 999) {
			getdata(1);
			getdata2();
		}
	}

	/**
	 * Adds nums units of an item; the pay handler passes the goods id, sent as category_id with
	 * the count as psize. Success does nothing; failure shows the message.
	 */
	private void AddGoodsCart(String nums, String cartIds) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);

		ModelGoodsList params = new ModelGoodsList();
		params.setCategory_id(cartIds);
		params.setPsize(nums);
		params.setUsid(sp.getString("new_user_id"));

		RequestParam param = new RequestParam(NewConstants.AddGoodsCart, params, this, 900);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(CartActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Reduces a cart entry by nums, sending the cart id as p and the count as psize; as in
	 * AddGoodsCart(), only failures reach the user.
	 */
	private void RequestNum(String nums, String cartIds) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);

		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setP(cartIds);
		params.setPsize(nums);

		RequestParam param = new RequestParam(NewConstants.ReduceGoodsCart, params, this, 909);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(CartActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Toggles select-all. Clearing unchecks every row and zeroes the footer directly; selecting
	 * checks every row and sums num times priceNew over all of them, e.g. rows (2, 150) and (1,
	 * 300) give 600 before changeF2Y formatting.
	 */
	private void IsQuanBu() {
		if (is_qunabu) {
			Drawable nav_up = getResources().getDrawable(R.drawable.cart_white);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			quanbu.setCompoundDrawables(nav_up, null, null, null);
			for (int i = 0; i < data.size(); i++) {
				data.get(i).setChoose(false);
			}
			dallAdapter.notifyDataSetChanged();
			price_total = 0;
			all_price.setText("￥" + price_total);
			textView1.setText("已选0件商品");
			zhifu.setEnabled(false);
			textView2.setBackgroundColor(getResources().getColor(R.color.gray_d9));
			is_qunabu = false;
		} else {
			Drawable nav_up = getResources().getDrawable(R.drawable.cart_blue);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			quanbu.setCompoundDrawables(nav_up, null, null, null);
			textView1.setText("已选" + data.size() + "件商品");
			price_total = 0;
			for (int i = 0; i < data.size(); i++) {
				data.get(i).setChoose(true);
				String num = data.get(i).getNum();
				String priceNew = data.get(i).getPriceNew();
				// Long.parseLong throws NumberFormatException on a non-numeric num or priceNew,
				// and this runs outside the try block below.
				long int_num = Long.parseLong(num);
				long int_priceNew = Long.parseLong(priceNew);
				long p = int_num * int_priceNew;
				price_total += p;
			}

			// If formatting throws, the pay button keeps its previous enabled state and color.
			try {
				String changeF2Y = AmountUtils.changeF2Y(price_total);
				all_price.setText("￥" + changeF2Y);
				zhifu.setEnabled(true);
				textView2.setBackgroundColor(getResources().getColor(R.color.blue_21));
			} catch (Exception e) {
				e.printStackTrace();
			}

			dallAdapter.notifyDataSetChanged();
			is_qunabu = true;
		}

	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this).setTitle("删除购物车").setMessage("确认删除该商品？").setPositiveButton("删除", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				DelGoodsCart(cartId);
			}
		}).setNegativeButton("取消", null).create();
	}

	@Override
	public void click(View view) {
		// The position comes from the tag CartAdapter sets on each row view; cartId is recorded
		// for every tap but only the delete dialog uses it.
		int position = (Integer) view.getTag();
		GoodsCartListDatum goodsCartListDatum = data.get(position);
		cartId = goodsCartListDatum.getCartId();

		switch (view.getId()) {
		case R.id.tv_delete:
			showDialog(1);
			break;

		case R.id.app:
			int num_app = Integer.parseInt(goodsCartListDatum.getNum());
			// The count never drops below 1: a row showing 1 stays at 1, so removing an item goes
			// through delete.
			if (num_app > 1) {
				num_app = num_app - 1;
			}
			// Only the local row changes here; the server gets the new count when pay is pressed.
			goodsCartListDatum.setNum(num_app + "");
			dallAdapter.notifyDataSetChanged();
			JiSuan();
			break;

		case R.id.add:
			int num_add = Integer.parseInt(goodsCartListDatum.getNum());
			num_add = num_add + 1;
			goodsCartListDatum.setNum(num_add + "");
			dallAdapter.notifyDataSetChanged();
			JiSuan();
			break;

		case R.id.img_cart:
			GoodsCartListDatum goodsCartListDatum2 = data.get(position);
			if (goodsCartListDatum2.isChoose()) {
				goodsCartListDatum2.setChoose(false);
			} else {
				goodsCartListDatum2.setChoose(true);
			}
			dallAdapter.notifyDataSetChanged();
			JiSuan();
			break;

		default:
			break;
		}
	}

	/**
	 * Recounts chosen rows and their total from zero, then updates the footer text, pay button and
	 * select-all icon. Example: three rows with two chosen, (2 × 150) and (1 × 300), gives
	 * all_choose 2 and price_total 600; the select-all icon stays white because 2 ≠ 3.
	 */
	private void JiSuan() {
		all_choose = 0;
		price_total = 0;
		for (int i = 0; i < data.size(); i++) {
			boolean choose = data.get(i).isChoose();
			if (choose) {
				String num = data.get(i).getNum();
				String priceNew = data.get(i).getPriceNew();
				long int_num = Long.parseLong(num);
				long int_priceNew = Long.parseLong(priceNew);
				long p = int_num * int_priceNew;
				price_total += p;
				all_choose++;
			}
		}
		textView1.setText("已选" + all_choose + "件商品");

		try {
			String changeF2Y = AmountUtils.changeF2Y(price_total);
			// A zero total shows "￥0" and disables pay; any other total enables it.
			if (changeF2Y.equals("0.00")) {
				all_price.setText("￥0");
				zhifu.setEnabled(false);
				textView2.setBackgroundColor(getResources().getColor(R.color.gray_d9));
			} else {
				all_price.setText("￥" + changeF2Y);
				zhifu.setEnabled(true);
				textView2.setBackgroundColor(getResources().getColor(R.color.blue_21));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty list never counts as all chosen, since 0 == 0 would otherwise turn select-all
		// on.
		if (all_choose == data.size() && data.size() != 0) {
			Drawable nav_up = getResources().getDrawable(R.drawable.cart_blue);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			quanbu.setCompoundDrawables(nav_up, null, null, null);
			is_qunabu = true;
		} else {
			Drawable nav_up = getResources().getDrawable(R.drawable.cart_white);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			quanbu.setCompoundDrawables(nav_up, null, null, null);
			is_qunabu = false;
		}
	}
}
