/*
 * Shows the user's orders as an always-expanded two-level list, with one group per order and its
 * goods as children, all read by the adapter from the shared data list. RequestOrderList loads
 * orders in pages of 20. It runs on resume, on pull-to-refresh, on load-more and after a delete or
 * payment; page 1 replaces the list, later pages append, and mPage tracks the next page. Button
 * taps in rows reach click through the adapter callback, which decodes the row from the view tag
 * and opens the logistics, detail, delete or pay flow. Delete and pay first go through a
 * DingDanLog confirm dialog held in dingDanLog, and the request callbacks dismiss it.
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
import com.belviria.jindy.newutilutil.PayUrl;
import com.belviria.jindy.post.ModelDelOrder;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/*订单页*/
public class DfukuangFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, MyexpandableListAdapter.CallBack{

	/**
	 * Merchant name placed into the share text built in goodsorderbuy; it is set only by the
	 * constructor.
	 */
	private String name_user;
	
	public  DfukuangFragment(String name_user) {
		this.name_user=name_user;
	}

    /**
     * Inflated once and then reused by every later onCreateView call, so the list, adapter and
     * listeners set up in initUI are kept.
     */
    private View layout;

    private ExpandableListViewFinal mLv;
    private MyexpandableListAdapter myexpandableListAdapter;
    /**
     * The most recent confirm dialog; each delete or pay tap replaces it, and the request
     * callbacks dismiss whichever one is current.
     */
    private DingDanLog dingDanLog;

    /**
     * The same list instance is handed to the adapter in initUI and is only changed in place, then
     * followed by notifyDataSetChanged.
     */
    private List<OrderListDatum> data = new ArrayList<>();
    /**
     * After page p loads with code 10000 this becomes p + 1, so a good page 1 sets 2; failures and
     * other codes leave it unchanged.
     */
    private int mPage = 1; //请求数据页
    private FrameLayout mFlEmptyView;   //空页面
    private PtrClassicFrameLayout mPtrLayout;  //Swipe Layout
    private DialogUtil loadDialogUtil;

	/**
	 * Returning false leaves the event unhandled; initUI registers its own anonymous group
	 * listener on mLv.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}
	

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls return the cached layout.
        if (layout == null) {
        	layout = inflater.inflate(R.layout.fragment_dfukuang, null);
            initUI();
        }

        // A view can have only one parent, so the cached layout is detached from its old container
        // before the fragment returns it for reattachment.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, which replaces the list, rather than appending the next page.
        RequestOrderList(1);
    }

    /**
     * Requests one page for the stored user id with pay status "-1" and the other filters empty.
     * page is final so the callbacks can tell a first-page reload from a load-more.
     */
    private void RequestOrderList(final int page){
        loadDialogUtil=new DialogUtil(getActivity());
        SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
        ModelGoodsList params = new ModelGoodsList();
        params.setPay_status("-1");
        params.setIs_dispatching("");
        params.setDispatching_status("");
        params.setCategory_id("");
        params.setFilter("");
        params.setP(""+page);
        params.setPsize("20");
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.GetOrderList, params, getActivity(), 897);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);


                loadDialogUtil.dismiss();       //隐藏加载框

                OrderList info_msg = (OrderList) result;
                // Only code 10000 advances mPage and adds rows. Page 1 clears the list first, so a
                // reload replaces it; page 1 then page 2, each returning 20, leaves 40 rows.
                if(info_msg.getResult().getCode()==10000){
                    mPage = page + 1;
                    if(page==1){
                        data.clear();
                    }
                    data.addAll(info_msg.getData());
                }else{
                    Toast.makeText(getActivity(), "" + info_msg.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    if(page==1){
                        data.clear();
                    }
                }

                //  设置数据适配器，刷新数据
                myexpandableListAdapter.notifyDataSetChanged();
                //子节点全部展开
                for(int i=0;i<data.size();i++){
                    mLv.expandGroup(i);
                }
                // On success both indicators are completed, whichever gesture started the request.
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();

            }

            @Override
            public void onFailure(String message) {
                // The refresh indicator is only reset when page 1 fails; every failure completes
                // load-more.
                if(page==1){
                    EmptyViewUtils.goneNoDataEmpty(mFlEmptyView);
                    mPtrLayout.onRefreshComplete();
                }
                mLv.onLoadMoreComplete();
                loadDialogUtil.dismiss();    //隐藏加载框
                Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT).show();
            }
        });
    }

	
	//初始化ui
	private void initUI() {
		mLv=(ExpandableListViewFinal) layout.findViewById(R.id.expandableListViewFinal1);
		myexpandableListAdapter=new MyexpandableListAdapter(getActivity(), data, DfukuangFragment.this);
		mLv.setAdapter(myexpandableListAdapter);
		mFlEmptyView = (FrameLayout) layout.findViewById(R.id.fl_empty_view);
        mPtrLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_layout);
        //设置group点击事件
		mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				//禁止伸缩
				return true;
			}
		});

        // Runs after mPtrLayout and mLv are found, because both get listeners there.
        setSwipeRefreshInfo();
	}
    /**
     * 设置刷新信息
     */
    private void setSwipeRefreshInfo() {
        mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing and notifying before the request empties the list at once, instead of
                // showing old orders until page 1 returns.
                data.clear();
                myexpandableListAdapter.notifyDataSetChanged();
                RequestOrderList(1);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for mPage, the page after the last one that loaded with code 10000.
                RequestOrderList(mPage);
            }
        });
    }
    
    //删除订单
    private void DeleteOrder(String orderid) {
        // Sends the order id with the stored user id. On success the list is cleared and page 1
        // reloaded, so the deleted order disappears.
        SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());

        ModelDelOrder params = new ModelDelOrder();
        params.setOrderid(orderid);
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.DelOrder, params, getActivity(), 898);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
            	dingDanLog.dismiss();
            	Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            	data.clear();
            	RequestOrderList(1);
            }

            @Override
            public void onFailure(String message) {
            	dingDanLog.dismiss();
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

	@Override
	public void click(View view) {
		

	    // The tag must hold "group,child", with the child index after the last comma; "3,1" gives
	    // group 3 child 1. A tag without a comma makes substring(0, -1) throw.
	    String position = (String) view.getTag();
	    String groupPosition = position.substring(0,position.lastIndexOf(","));
	    String childPosition = position.substring(position.lastIndexOf(",")+1, position.length());

	    final int group = Integer.parseInt(groupPosition);
	    final int child = Integer.parseInt(childPosition);
	    
		// Both indices are parsed before this switch, so delete and pay, which use only group,
		// still need a well-formed tag.
		switch (view.getId()) {
		case R.id.btn_wuliu:{
			String logisticsUrl = data.get(group).getGoodsInfo().get(child).getLogisticsUrl();
			Intent webintent = new Intent(getActivity(), NewWebViewActivity.class);
			webintent.putExtra("URL", logisticsUrl);
			startActivity(webintent);
		}
		break;
		
		case R.id.btn_ddd:
			// In the dialog textView3 cancels and textView4 confirms. Confirm reads the order id
			// from data again at tap time, so it uses whatever order sits at that group then.
			dingDanLog=new DingDanLog(data.get(group).getOrderid(),"删除","确认删除？", 0, getActivity(), R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
				
				@Override
				public void onClick(View view) {
					switch (view.getId()) {
					case R.id.textView3:
						dingDanLog.dismiss();
						break;
						
					case R.id.textView4:
						DeleteOrder(data.get(group).getOrderid());
						break;

					default:
						break;
					}
				}
			});
			dingDanLog.show();
			break;
			
		case R.id.btn_tt:
			OrderListDatum datum = data.get(group);
			final String orderid = datum.getOrderid();
			final String dispatchingStatus = datum.getDispatchingStatus();
			final String payStatus = datum.getPayStatus();
			// The amount goes through changeF2Y once and is reused both as the pay screen's money
			// extra and in the share text.
			final String amount = AmountUtils.changeF2Y(datum.getAmount());

			Log.e("dispatchingStatus"+dispatchingStatus, "payStatus"+payStatus);
				dingDanLog = new DingDanLog(orderid, "付款", "确认付款？", 2, getActivity(), R.style.Theme_Dialog_Scale, new DingDanLog.DingDanLogClickListener() {
					
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.textView3:
							dingDanLog.dismiss();
							break;

						case R.id.textView4:
							// Confirming starts the pay request and then clears the list and
							// reloads page 1 without waiting for its reply; the goodsorderbuy
							// callbacks dismiss the dialog.
							goodsorderbuy(orderid, amount);
							data.clear();
							RequestOrderList(1);
							break;
							
						default:
							break;
						}
					}
				});
				dingDanLog.show();
			
			break;
			
		case R.id.detail:
			
			// The child index selects the goods item whose fields become the detail screen's
			// extras.
			OrderListGoodsInfo goodsListDatum = data.get(group).getGoodsInfo().get(child);
			
			String goodsId=goodsListDatum.getGoodsId();
			String shareUrl=goodsListDatum.getShareUrl();
			String showUrl=goodsListDatum.getShowUrl();
			String goodname=goodsListDatum.getGoodName();
			String desc=goodsListDatum.getDesc();
			String shopimage=goodsListDatum.getShopImage();
			
			
			Intent intent1 = new Intent(getActivity(), MarkDetailActivity.class);
			intent1.putExtra("priceNew", goodsListDatum.getPriceNew());
			intent1.putExtra("goodsId", goodsId);
			intent1.putExtra("show_url", showUrl);
			intent1.putExtra("share_url", shareUrl);
			intent1.putExtra("goodname", goodname);
			intent1.putExtra("desc", desc);
			intent1.putExtra("shopimage", shopimage);
			startActivity(intent1) ;
			
			break;
			
		default:
			break;
		}
		
		

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//回调方法
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	//购买订单
	private void goodsorderbuy(String orderid,final String amount) {
		// Requests a pay URL for the order; amount is final so the success callback can pass it
		// on.
		SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());

		ModelDelOrder params = new ModelDelOrder();
		params.setOrderid(orderid);
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GOODSORDERBUY, params, getActivity(), 926);

		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			String url_type;
			PayUrl mPayUrl;
            @Override
            public void onSuccess(Object result) {
            	dingDanLog.dismiss();
            	mPayUrl = (PayUrl) result;
            	url_type = mPayUrl.getData().getUrl_type();
                // url_type "1" or "3" opens the pay screen with the URL and amount, sets result
                // 999 on the host activity and finishes it. Any other type shares the URL with
                // text naming name_user and the amount.
                if(url_type.equals("1")||url_type.equals("3")){
                    String payurl=mPayUrl.getData().getPayurl();
                    Intent intent = new Intent(getActivity(), ZhifuerweiActivity.class);
                    intent.putExtra("web_url", payurl);
                    intent.putExtra("money", amount);
                    intent.putExtra("type_input", "");
                    startActivity(intent);
                    getActivity().setResult(999);
                    getActivity().finish();
                }else{
                    String payurl=mPayUrl.getData().getPayurl();
                    ShareUtil.getInstance().wechatShare(0, payurl, "扫二维码就可以支付！"," 商户："+name_user+" 正在向您发起一笔"+amount+"的收款，该二维码支持以下所有平台扫码收款！", "APP_IMG", getActivity());
                }
            }
            @Override
            public void onFailure(String message) {
            	dingDanLog.dismiss();
                Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT).show();
            }
		});
	}
}
