/*
 * Shows the signed-in user's orders in an expandable list, with pull-to-refresh and load-more
 * paging, and runs each order's actions (delete, confirm receipt, pay, logistics, goods detail).
 * Each page comes from the order-list service and is written into the shared data list, which the
 * adapter reads; the screen updates after notifyDataSetChanged. Row buttons call back into click
 * through the adapter's CallBack. click builds a confirmation dialog, and its confirm button
 * starts a delete, receipt or payment request. The success and failure callbacks of those requests
 * dismiss that dialog and usually reload page 1. initUI must run in onCreateView before any
 * request, because the callbacks use mLv, mPtrLayout and the adapter.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.belviria.jindy.newutilutil.PayUrl;
import com.belviria.jindy.post.ModelDelOrder;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class DallFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,MyexpandableListAdapter.CallBack{
	private MyexpandableListAdapter				myexpandableListAdapter;					//适配器
	private View										layout;								//布局
	private ExpandableListViewFinal						mLv;								//列表
	private String										orderid;							//订单ID
	/**
	 * Holds the dialog most recently created in click; the delete, receipt and payment callbacks
	 * dismiss whichever dialog is stored here.
	 */
	private DingDanLog									dingDanLog;							//自定义弹窗
	/**
	 * The adapter is built over this same list instance, so clearing or adding rows and then
	 * calling notifyDataSetChanged is how the screen changes.
	 */
	private List<OrderListDatum>				data				= new ArrayList<OrderListDatum>();			//数据集合
	private DialogUtil									loadDialogUtil;						//加载框
	/**
	 * Next page for load-more; it only advances after a success with code 10000, e.g. page 1
	 * succeeds and this becomes 2.
	 */
	private int											mPage				= 1;									//默认页
	/**
	 * Assigned in onCreateView after initUI, so initUI uses getActivity() while the request
	 * methods use this field.
	 */
	private FragmentActivity								context;
	private FrameLayout									mFlEmptyView;
	private PtrClassicFrameLayout						mPtrLayout;	
	/**
	 * Given through the constructor and used only as the merchant name in the payment share text.
	 */
	private String name_user;
	public DallFragment(String name_user) {
		this.name_user=name_user;
		}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false leaves the click to the list's default handling.
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 避免多次执行导致的报错问题：只有当布局为空才会执行创建view
		if (layout == null) {
			// The view is kept across calls, so repeat calls reuse the same list and adapter and
			// their data.
			layout = inflater.inflate(R.layout.fragment_dall, null);
			initUI();
			
			context = this.getActivity();
		}

		// 多次启动一个fragment不再重新创建，但也需要等创建完成之后再从父容器取出来，不然会提示已经有父控件
		ViewGroup vg = (ViewGroup) layout.getParent();
		if (vg != null) {
			vg.removeView(layout);
		}

		return layout;
	}
	@Override
	public void onResume() {
		// 刷新当前界面
		super.onResume();
		// Every resume reloads page 1, which replaces the list rather than appending the next page.
		RequestOrderList(1);
	}
	
	//网络请求
	private void RequestOrderList(final int page) {
		// A new loading dialog each call; both callbacks dismiss the one created here.
		loadDialogUtil = new DialogUtil(getActivity());
		// 添加提交的参数
		SharedPreferencesHelper sp=new SharedPreferencesHelper(getActivity());
		ModelGoodsList params = new ModelGoodsList();
		// The filter fields are sent empty; only the page, the page size of 20 and the stored user
		// id vary between calls.
		params.setPay_status("");
		params.setIs_dispatching("");
		params.setDispatching_status("");
		params.setCategory_id("");
		params.setFilter("");
		params.setP(page + "");
		params.setPsize("20");
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GetOrderList,params, getActivity(), 897);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);
				loadDialogUtil.dismiss();
				OrderList info_msg = (OrderList) result;
				// Only code 10000 counts as success; e.g. page 2 succeeding sets mPage to 3 and
				// appends its rows after page 1's.
				if (info_msg.getResult().getCode()==10000) {
					mPage = page + 1;
					// 第一页替换已有数据，避免重新加载后条目重复
					if (page == 1) {
						data.clear();
					}
					data.addAll(info_msg.getData());
				} else {
					Toast.makeText(getActivity(), "" + info_msg.getResult().getMsg(), Toast.LENGTH_SHORT).show();
					// On an error code, page 1 empties the list, while later pages keep the rows
					// already shown.
					if (page == 1) {
						data.clear();
					}

				}
				myexpandableListAdapter.notifyDataSetChanged();
				// Every group is expanded after each load, and the group click listener in initUI
				// stops users collapsing them, so goods rows always stay visible.
				for (int i = 0; i < data.size(); i++) {
					mLv.expandGroup(i);
				}
				
				mPtrLayout.onRefreshComplete();
				mLv.onLoadMoreComplete();
			}

			@Override
			public void onFailure(String message) {
				// On failure the refresh indicator is reset only for page 1; every failure completes
				// load-more.
				if (page == 1) {
					EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);
					mPtrLayout.onRefreshComplete();
				}
				mLv.onLoadMoreComplete();
				loadDialogUtil.dismiss();
				Toast.makeText(getActivity(),  "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void initUI() {
		mLv = (ExpandableListViewFinal) layout.findViewById(R.id.expandableListViewFinal1);
		myexpandableListAdapter = new MyexpandableListAdapter(getActivity(), data, this);
		mLv.setAdapter(myexpandableListAdapter);
		mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Consuming the click with true stops taps on an order header from toggling its
				// goods rows.
				return true;
			}
		});
		mFlEmptyView = (FrameLayout)layout.findViewById(R.id.fl_empty_view);
		mPtrLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_layout);
		setSwipeRefreshInfo();
	}
	/**
	 * 设置刷新状态
	 */
	private void setSwipeRefreshInfo(){
		mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Clears the list at once so stale rows vanish while the page 1 request runs.
				data.clear();
				myexpandableListAdapter.notifyDataSetChanged();
				RequestOrderList(1);
			}
		});
		// The last-refresh time shown by the header is tracked per this fragment.
		mPtrLayout.setLastUpdateTimeRelateObject(this);
		mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// Since mPage only advances on success, a failed load-more asks for the same page
				// again next time.
				RequestOrderList(mPage);
			}
		});
	}
	//条目按钮点击，tag 格式为 "组位置,子位置"
	@Override
	public void click(View view) {
		
		// The tag splits at its last comma, e.g. "3,1" gives group 3 and child 1. A tag that is
		// not numeric throws NumberFormatException.
		String position = (String) view.getTag();
		
		String groupPosition = position.substring(0, position.lastIndexOf(","));
		String childPosition = position.substring(position.lastIndexOf(",") + 1, position.length());
		final int group =Integer.parseInt( groupPosition);
		final int child= Integer.parseInt( childPosition);
		switch (view.getId()) {

		case R.id.btn_ddd:// 删除
			// Type 0 marks a delete dialog; the order id is read again from data when confirm is
			// pressed.
			dingDanLog = new DingDanLog(data.get(group).getOrderid(), "删除", "确认删除？", 0, getActivity(),
					R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.textView3:// 取消
						dingDanLog.dismiss();
						break;
					case R.id.textView4:// 确定
						DeleteOrder(data.get(group).getOrderid());
						break;
					}
				}
			});
			dingDanLog.show();
			break;
		case R.id.btn_tt:// 收货
			OrderListDatum orderListDatum = data.get(group);
			final String orderid = orderListDatum.getOrderid();
			String dispatchingStatus = orderListDatum.getDispatchingStatus();
			String payStatus = orderListDatum.getPayStatus();
			// Converted once here and captured by the payment dialog's callback, which passes it
			// on to goodsorderbuy.
			final String amount=AmountUtils.changeF2Y(orderListDatum.getAmount());
			
			// Status checks run in order: dispatching "1" offers delete, pay "-1" offers payment,
			// and any other order offers receipt, as its button says.
			if (orderListDatum.getDispatchingStatus().equals("1")){
				dingDanLog = new DingDanLog(orderid, "删除", "确认删除？", 0, getActivity(),
						R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.textView3:// 取消
							dingDanLog.dismiss();
							break;
						case R.id.textView4:// 确定
							DeleteOrder(orderid);
							break;
						}
					}
				});
			}else if(orderListDatum.getPayStatus().equals("-1")){
				dingDanLog = new DingDanLog(orderid, "付款", "确认付款？", 2, getActivity(),
						R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.textView3:// 取消
							dingDanLog.dismiss();
							break;
						case R.id.textView4:// 确定
							goodsorderbuy(orderid,amount);
							// The page 1 reload starts straight away, alongside the payment
							// request, not after its reply.
							RequestOrderList(1);
							break;
						}
					}
				});
			}else{
				
				dingDanLog = new DingDanLog(orderid, "收货", "确认收货？", 1, getActivity(),
						R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.textView3:// 取消
							dingDanLog.dismiss();
							break;
						case R.id.textView4:// 确定
							ConfirmReceipt(orderid);
							break;
						}
					}
				});
			}
			
			
			
			
			dingDanLog.show();
			break;
		case R.id.btn_wuliu:
			// Logistics is per goods item, so the child index picks the item whose URL opens in
			// the web view.
			OrderListGoodsInfo orderListGoodsInfo = data.get(group).getGoodsInfo().get(child);
			String logisticsUrl = orderListGoodsInfo.getLogisticsUrl();
			Intent webintent = new Intent(getActivity(), NewWebViewActivity.class);
			webintent.putExtra("URL", logisticsUrl);
			startActivity(webintent);
			break;
		case R.id.detail:
			OrderListGoodsInfo goodsListDatum = data.get(group).getGoodsInfo().get(child);
			String goodsId = goodsListDatum.getGoodsId();
			String shareUrl =  goodsListDatum.getShareUrl();
			String showUrl = goodsListDatum.getShowUrl();
			String goodname = goodsListDatum.getGoodName();
			String desc =  goodsListDatum.getDesc();
			String shopimage = goodsListDatum.getShopImage();
			// The goods fields are passed as string extras under the keys the detail screen reads.
			Intent intent = new Intent(getActivity(), MarkDetailActivity.class);
			intent.putExtra("priceNew", goodsListDatum.getPriceNew());
			intent.putExtra("goodsId", goodsId);
			intent.putExtra("show_url", showUrl);
			intent.putExtra("share_url", shareUrl);
			intent.putExtra("goodname", goodname);
			intent.putExtra("desc", desc);
			intent.putExtra("shopimage", shopimage);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	//删除订单
	private void DeleteOrder(String orderid){
		// Uses the context field set in onCreateView, not getActivity().
		SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
		ModelDelOrder params = new ModelDelOrder();
		params.setOrderid(orderid);
		params.setUsid(sp.getString("new_user_id"));
		
		RequestParam param = new RequestParam(NewConstants.DelOrder,params,context,898);
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				// Dismisses whatever dialog is stored in dingDanLog, which is the one whose
				// confirm button started this request.
				dingDanLog.dismiss();
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				// Reloading page 1 replaces the list, so the deleted order disappears.
				RequestOrderList(1);
			}
			
			@Override
			public void onFailure(String message) {
				dingDanLog.dismiss();
				Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//确认收货
private void ConfirmReceipt(String orderid){
	SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
	ModelDelOrder params = new ModelDelOrder();
	params.setOrderid(orderid);
	params.setUsid(sp.getString("new_user_id"));
	
	// Reuses the delete request model, since receipt also sends just the order id and user id.
	RequestParam param = new RequestParam(NewConstants.CONFIRMRECEIPT,params,context,898);
	Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
		
		@Override
		public void onSuccess(Object result) {
			dingDanLog.dismiss();
			Toast.makeText(context, "收货成功", Toast.LENGTH_SHORT).show();
			RequestOrderList(1);
		}
		
		@Override
		public void onFailure(String message) {
			dingDanLog.dismiss();
			Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
		}
	});
}
//付款
private void goodsorderbuy(final String orderid,final String amount){
	SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
	ModelDelOrder params = new ModelDelOrder();
	params.setOrderid(orderid);
	params.setUsid(sp.getString("new_user_id"));
	// Copied into a final local so the anonymous callback can use it.
	final String name_merchant=name_user;
	RequestParam param = new RequestParam(NewConstants.GOODSORDERBUY,params,context,926);
	Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {
		private PayUrl mPayUrl;
		private String url_type;
		@Override
		public void onSuccess(Object result) {
			dingDanLog.dismiss();
				// The result is cast to PayUrl; its url_type chooses how the pay URL is used.
				mPayUrl=(PayUrl) result;
				url_type = mPayUrl.getData().getUrl_type();
				// Types "1" and "3" open the QR payment screen with the URL and amount. Any other
				// type shares the URL through ShareUtil instead.
				if(url_type.equals("1")|| url_type.equals("3")){
					String payurl = mPayUrl.getData().getPayurl();
					Intent intent = new Intent(getActivity(), ZhifuerweiActivity.class);
					intent.putExtra("web_url", payurl);
					intent.putExtra("money", amount);
					intent.putExtra("type_input", "");
					startActivity(intent);
					// The result code is set before finish so the host activity returns 999 to its
					// caller.
					getActivity().setResult(999);
					getActivity().finish();
				}else{
					String payurl = mPayUrl.getData().getPayurl();
					
					// The share text puts the merchant name and the converted amount into the
					// payment message.
					ShareUtil.getInstance().wechatShare(0, payurl,"扫二维码就可以支付！"," 商户："+name_merchant+" 正在向您发起一笔"+amount+"的收款，该二维码支持以下所有平台扫码收款！","APP_IMG", getActivity());
				}
		}
		
		@Override
		public void onFailure(String message) {
			dingDanLog.dismiss();
			Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
		}
	});
}

}
