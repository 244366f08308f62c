/*
 * Shows a paged, pull-to-refresh list of the user's orders, queried with pay status "1" and
 * dispatching status "-1". Each order is an expandable group and its goods are the children.
 * RequestOrderList fills the one data list the adapter was built on, so each response changes that
 * list in place and then notifies the adapter. Page 1 replaces the list, later pages append to it,
 * and mPage holds the page that load-more will fetch next. Button taps arrive through the
 * adapter's click callback. Delete and confirm-receipt first open a confirmation dialog kept in
 * dingDanLog, and on success they reload page 1.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ExpandableListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.EmptyViewUtils;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.OrderList;
import com.belviria.jindy.newutil.OrderListDatum;
import com.belviria.jindy.newutil.OrderListGoodsInfo;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.post.ModelDelOrder;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class DshouhuoFragment extends Fragment implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener, MyexpandableListAdapter.CallBack {

	/**
	 * Cached root view, kept across onCreateView calls so that inflation, initUI and listener
	 * setup run only once per fragment instance.
	 */
	private View layout;
	private cn.finalteam.loadingviewfinal.ExpandableListViewFinal mLv;
	private MyexpandableListAdapter myexpandableListAdapter;
	/**
	 * This same list instance is handed to the adapter in initUI, so it is cleared and refilled in
	 * place; assigning a new list would leave the adapter showing the old one.
	 */
	private List<OrderListDatum> data = new ArrayList<>();// 数据源
	private FrameLayout mFlEmptyView;
	private DialogUtil loadDialogUtil;
	private PtrClassicFrameLayout mPtrLayout;
	/**
	 * Next page for load-more. It starts at 1 and is set to page + 1 only after a response with
	 * code 10000, so loading page 1 successfully sets it to 2 and the next load-more sends p=2.
	 */
	private int mPage = 1;
	/**
	 * The dialog currently shown for delete or confirm-receipt. The request callbacks dismiss it,
	 * so it is assigned before either request is sent.
	 */
	private DingDanLog dingDanLog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and wires up the view; later calls reuse it with its
		// listeners already attached.
		if(layout == null){
			layout = inflater.inflate(R.layout.fragment_dshouhuo,null);
			initUI();
		}

		// A reused view may still be attached to the container of an earlier call, so it is
		// detached before being returned to avoid adding a view that already has a parent.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if(parent!=null){
			parent.removeView(layout);
		}
		return layout;
	}



	@Override
	public void onResume() {
		super.onResume();


		// After any successful load mPage is already the next page, so resuming reloads page 1
		// rather than appending that page.
		RequestOrderList(1);

	}

	/**
	 * Builds the order query for one page of 20 and sends it through Connect, with the user id
	 * read from shared preferences. The callbacks decide whether the list is replaced or appended.
	 * A new DialogUtil is created on each call and dismissed in both callbacks.
	 */
	private void RequestOrderList(final int page) {
		loadDialogUtil = new DialogUtil(getActivity());
		SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
		ModelGoodsList params = new ModelGoodsList();
		params.setPay_status("1");
		params.setIs_dispatching("");
		params.setDispatching_status("-1");
		params.setCategory_id("");
		params.setFilter("");
		params.setP(page + "");
		params.setPsize("20");
		params.setUsid(sp.getString("new_user_id"));

		RequestParam param=new RequestParam(NewConstants.GetOrderList, params, getActivity(), 897);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
			 	EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);
			 	loadDialogUtil.dismiss();
				OrderList info_msg = (OrderList) result;
				// Only code 10000 counts as success. For any other code the server's message is
				// shown, and on page 1 the list is emptied so orders from an earlier load are not
				// left on screen.
				if (info_msg.getResult().getCode() == 10000) {
					if (page == 1) {
						data.clear();
					}
					// mPage is advanced only on success, so a failed load-more asks for the same
					// page again next time.
					mPage = page + 1;
					data.addAll(info_msg.getData());
				} else {
					Toast.makeText(getActivity(), "" + info_msg.getResult().getMsg(), Toast.LENGTH_SHORT).show();
					if (page == 1) {
						data.clear();
					}
				}

				myexpandableListAdapter.notifyDataSetChanged();
				// Every group is expanded after each update, because the group click listener set
				// in initUI consumes taps and the user cannot expand groups by hand.
				for (int i = 0; i < data.size(); i++) {
					mLv.expandGroup(i);
				}
			 	// Both completion calls run whatever the result code, so neither the refresh
			 	// header nor the load-more footer is left in its loading state.
			 	mPtrLayout.onRefreshComplete();
				mLv.onLoadMoreComplete();
			}

			@Override
			public void onFailure(String message) {
				// Only a failed first page resets the empty view and the refresh indicator. Every
				// failure completes load-more, dismisses the dialog and shows the message.
				if (page == 1) {
					EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);
					mPtrLayout.onRefreshComplete();
				}
				mLv.onLoadMoreComplete();
				loadDialogUtil.dismiss();
				Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void initUI() {
		mLv = (ExpandableListViewFinal) layout.findViewById(R.id.expandableListViewFinal1);

		myexpandableListAdapter = new MyexpandableListAdapter(getActivity(),data,this);
		mLv.setAdapter(myexpandableListAdapter);
		mFlEmptyView = (FrameLayout) layout.findViewById(R.id.fl_empty_view);
		mPtrLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_layout);

		mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;//return true表示点击是父列表不会出现箭头去缩放
			}
		});
		setSwipeRefreshInfo();

	}
	
	private void setSwipeRefreshInfo() {
		// Pull-to-refresh empties the list on screen at once, then fetches page 1.
		mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				data.clear();
				myexpandableListAdapter.notifyDataSetChanged();
				RequestOrderList(1);
			}
		});
		mPtrLayout.setLastUpdateTimeRelateObject(this);

		// Load-more asks for mPage, the page after the last one that loaded successfully.
		mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				RequestOrderList(mPage);
			}
		});
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	/**
	 * Sends a delete for the order id together with the stored user id. Both outcomes dismiss the
	 * confirmation dialog, and on success page 1 is reloaded so the list matches the server.
	 */
	private void DeleteOrder(String orderid) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
		ModelDelOrder params = new ModelDelOrder();
		params.setOrderid(orderid);
		params.setUsid(sp.getString("new_user_id"));

		RequestParam param=new RequestParam(NewConstants.DelOrder, params, getActivity(), 898);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				dingDanLog.dismiss();
				Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
				RequestOrderList(1);
			}

			@Override
			public void onFailure(String message) {
				dingDanLog.dismiss();
				Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void click(View view) {
		// tag holds "group,child"
		String sition = (String) view.getTag();
		// For a tag of "2,1" the text before the last comma gives group 2 and the text after it
		// gives child 1. The tag needs a comma with an integer on each side, or parseInt throws.
		String groupPosition = sition.substring(0,sition.lastIndexOf(","));
		String childPosition = sition.substring(sition.lastIndexOf(",")+1,sition.length());
		final int group = Integer.parseInt(groupPosition);
		final int child = Integer.parseInt(childPosition);
		switch (view.getId()) {
			// In the confirmation dialog, textView3 only closes it and textView4 sends the delete
			// for this group's order.
			case R.id.btn_ddd:
				//删除订单


				dingDanLog = new DingDanLog(data.get(group).getOrderid(),"删除","确认删除？",0,getActivity(), R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
							case R.id.textView3:
								dingDanLog.dismiss();
								break;
							case R.id.textView4:
									DeleteOrder(data.get(group).getOrderid());
								break;

						}
					}
				});
				dingDanLog.show();

				break;
			case R.id.btn_tt:
				//确认收货
				OrderListDatum datum = data.get(group);
				// The order id is captured before the dialog opens, so the confirm button uses
				// this value and does not read the list again.
				final String orderid = datum.getOrderid();
				String dispatchingStatus = datum.getDispatchingStatus();
				String payStatus = datum.getPayStatus();
				// Logs the order's dispatching and payment status; it does not change the flow.
				Log.e("dispatchingStatus"+dispatchingStatus,"payStatus"+payStatus);

				dingDanLog = new DingDanLog(orderid,"收货", "确认收货？", 1, getActivity(), R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
							case R.id.textView3:
								dingDanLog.dismiss();
								break;
							case R.id.textView4:
								ConfirmReceipt(orderid);
								break;

						}
					}
				});
				dingDanLog.show();
				break;
			// Opens the logistics URL of the tapped child item in NewWebViewActivity under the
			// extra "URL", so this button needs a valid child index in its tag.
			case R.id.btn_wuliu:
				String logisticsUrl = data.get(group).getGoodsInfo().get(child).getLogisticsUrl();
				Intent webintent = new Intent(getActivity(),NewWebViewActivity.class);
				webintent.putExtra("URL",logisticsUrl);
				startActivity(webintent);
				break;
			case R.id.detail:

				// Copies the tapped goods item's fields into the extras that MarkDetailActivity is
				// started with.
				OrderListGoodsInfo  goodsListDatum = data.get(group).getGoodsInfo().get(child);
				String goodsId = goodsListDatum.getGoodsId();
				String shareUrl = goodsListDatum.getShareUrl();
				String showUrl = goodsListDatum.getShowUrl();
				String goodname = goodsListDatum.getGoodName();
				String desc = goodsListDatum.getDesc();
				String shopimage = goodsListDatum.getShopImage();
				Intent intent = new Intent(getActivity(), MarkDetailActivity.class);
				intent.putExtra("priceNew",  goodsListDatum.getPriceNew());
				intent.putExtra("goodsId",  goodsId);
				intent.putExtra("show_url", showUrl);
				intent.putExtra("share_url", shareUrl);
				intent.putExtra("goodname", goodname);
				intent.putExtra("desc", desc);
				intent.putExtra("shopimage", shopimage);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Sends the same request shape as DeleteOrder, an order id plus user id, to the
	 * confirm-receipt endpoint. Both outcomes dismiss the dialog, and on success page 1 is
	 * reloaded.
	 */
	private void ConfirmReceipt(String orderid) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
		ModelDelOrder params = new ModelDelOrder();
		params.setOrderid(orderid);
		params.setUsid(sp.getString("new_user_id"));

		RequestParam param=new RequestParam(NewConstants.CONFIRMRECEIPT, params, getActivity(), 898);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				dingDanLog.dismiss();
				Toast.makeText(getActivity(), "收货成功", Toast.LENGTH_SHORT).show();
				RequestOrderList(1);
			}

			@Override
			public void onFailure(String message) {
				dingDanLog.dismiss();
				Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT).show();
			}
		});

	}
}
