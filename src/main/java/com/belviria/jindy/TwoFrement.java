/*
 * A Fragment that loads the shop's information and then the first page of its goods with status
 * "0" into a SwipeMenuListView. A successful shop request triggers the goods request, whose result
 * is posted to a Handler that appends it to goodsList. The Handler builds a GoodListAdapter on the
 * first non-empty page and only notifies it after that. The page counter p advances only when a
 * page brings items.
 */
package com.belviria.jindy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviria.jindy.adapter.GoodListAdapter;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.GoodListInfo;
import com.belviria.jindy.info.GoodsData;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ShopInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.log;
import com.belviria.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class TwoFrement extends Fragment {
	private SwipeMenuListView sw;
	private ShopInfo shopInfo = null;
	private boolean isEditShop = false;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_two_frement, null);
		sw = (SwipeMenuListView) layout.findViewById(R.id.goodlist_lv);
		getShopInformation();
		return layout;
	}

	private void getShopInformation() {
		RequestParam param = new RequestParam(WebSite.GET_SHOP_INFORMATION, null, getActivity(), 28);
		Connect.getInstance().httpUtil(param, new com.belviria.jindy.util.Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				shopInfo = (ShopInfo) result;
				// Goods are fetched only while isEditShop is false, which is its initial value.
				if (!isEditShop) {
					getGoodList();
					isEditShop = false;
				}
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}
	private int p=1;
	private List<GoodListInfo> goodsList=new ArrayList<GoodListInfo>();
	private List<GoodListInfo> addgoodsList=null;
	private GoodListAdapter adapter=null;
	private void getGoodList(){
		GoodListInfo goodListInfo=new GoodListInfo();
		goodListInfo.setStatus("0");
		// p is sent as a string and read when the request is built, so it holds the page that the
		// next call will ask for.
		goodListInfo.setP(p+"");
		RequestParam param=new RequestParam(WebSite.Get_GoodsListUrl, goodListInfo, getActivity(), 9);
		Connect.getInstance().httpUtil(param, new com.belviria.jindy.util.Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// The result is handed to the handler instead of being applied here, so the list
				// and adapter are changed in handleMessage.
				Message msg=handler.obtainMessage();
				msg.obj=result;
				handler.sendMessage(msg);
			}
			@Override
			public void onFailure(String message) {
			}	
		});
	}
	//处理线程，添加数据
		private Handler handler= new Handler(){
			// The Handler was made with the no-argument constructor, so handleMessage runs on the
			// looper of the thread that created the fragment.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

			
				log.e("############################");
				GoodsData goodsData=(GoodsData) msg.obj;
				addgoodsList=goodsData.getList();

				// A null or empty list leaves goodsList, the adapter and p unchanged.
				if (addgoodsList!=null&&addgoodsList.size()>0) {
					goodsList.addAll(addgoodsList);
					log.e("a="+goodsList.size());
					if (adapter==null) {
						// Created lazily on the first non-empty page with goodsList itself, so
						// later pages need only addAll plus notifyDataSetChanged.
						adapter=new GoodListAdapter(goodsList, getActivity(),sw);
						sw.setAdapter(adapter);
						p++;
						log.e("aa");
					}else {
						adapter.notifyDataSetChanged();
						p++;
						log.e("aaa");
					}
				}
			}
		};

}
