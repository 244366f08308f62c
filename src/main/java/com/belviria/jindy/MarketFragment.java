/*
 * Builds a two-pane shop whose view is inflated once and reused. initUI wires the category and
 * goods lists; then getCategory and getGoods send requests through Connect, and their callbacks
 * fill the lists. categoryIds and categoryNames are index-aligned, with position 0 the seeded ""
 * all-goods entry. A category tap sets categoryId and reloads page 1, and the more button asks for
 * mPage + 1. data is the list ShopAdapter was built with, so callbacks change it in place and then
 * notify the adapter.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.GoodsCategory;
import com.belviria.jindy.newutil.GoodsCategoryDatum;
import com.belviria.jindy.newutil.GoodsList;
import com.belviria.jindy.newutil.GoodsListDatum;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 tab: the goods categories on the left, the chosen category's goods (paged) on the right;
 * a good opens MarkDetailActivity, the cart entry opens CartActivity.
 */
public class MarketFragment extends Fragment implements View.OnClickListener {

	/**
	 * Used both as the request page size and as the test for more pages: a reply of 20 shows the
	 * more button, a reply of 7 hides it.
	 */
	private static final int PAGE_SIZE = 20;

	private View layout;
	private ListView categoryLv;
	private ListView goodsLv;
	private TextView noDataTv;
	private TextView moreTv;
	private ShopAdapter shopAdapter;
	private ArrayAdapter<String> categoryAdapter;
	/**
	 * Only cleared or appended to, never reassigned, so the adapter holding it sees every change.
	 */
	private List<GoodsListDatum> data = new ArrayList<GoodsListDatum>();
	/** category ids in the order of the left list; "" is every category. */
	private List<String> categoryIds = new ArrayList<String>();
	/**
	 * Backs categoryAdapter; entry i names the category whose id is categoryIds entry i.
	 */
	private List<String> categoryNames = new ArrayList<String>();
	/**
	 * Sent with every goods request; it starts as "" so the first load covers all goods.
	 */
	private String categoryId = "";
	/**
	 * Last page loaded successfully; only onSuccess sets it, so a failed "more" request asks for
	 * the same page on the next tap.
	 */
	private int mPage = 1;
	private SharedPreferencesHelper sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept across view recreation so the loaded lists survive, and the requests
		// are sent only the first time.
		if (layout == null) {
			layout = inflater.inflate(R.layout.fragment_market, container, false);
			initUI();
			getCategory();
			getGoods(1);
		}
		// The cached view may still be attached to the previous container, and a view with a
		// parent cannot be added again.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
		return layout;
	}

	private void initUI() {
		sp = new SharedPreferencesHelper(getActivity());
		((TextView) layout.findViewById(R.id.head_text_title)).setText("臻品汇");
		layout.findViewById(R.id.bottom_cart).setOnClickListener(this);
		noDataTv = (TextView) layout.findViewById(R.id.text_no_data);
		moreTv = (TextView) layout.findViewById(R.id.textv_more);
		moreTv.setOnClickListener(this);

		// Seeds position 0 before the categories arrive, so the fetched ones append after index 0.
		categoryIds.add("");
		categoryNames.add("全部商品");
		categoryLv = (ListView) layout.findViewById(R.id.market_category_lv);
		categoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.market_left_more,
				R.id.title_tv, categoryNames);
		categoryLv.setAdapter(categoryAdapter);
		categoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on row 0 gives "", so the reload lists every category's goods.
				categoryId = categoryIds.get(position);
				getGoods(1);
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		goodsLv = (ListView) layout.findViewById(R.id.market_goods_lv);
		// The goods list takes about three quarters of the width beside the category list.
		shopAdapter = new ShopAdapter(getActivity(), Glide.with(this), data,
				dm.widthPixels * 3 / 4, dm.heightPixels, dm.density);
		goodsLv.setAdapter(shopAdapter);
		goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows map one to one onto data, so position indexes it directly.
				GoodsListDatum good = data.get(position);
				Intent intent = new Intent(getActivity(), MarkDetailActivity.class);
				intent.putExtra("priceNew", good.getPriceNew());
				intent.putExtra("goodsId", good.getGoodsId());
				intent.putExtra("show_url", good.getShowUrl());
				intent.putExtra("share_url", good.getShareUrl());
				intent.putExtra("goodname", good.getGoodName());
				intent.putExtra("desc", good.getDesc());
				intent.putExtra("shopimage", good.getShopImage());
				startActivity(intent);
			}
		});
	}

	/** 商品分类 */
	private void getCategory() {
		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GetGoodsCategory, params, getActivity(), 906);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				GoodsCategory category = (GoodsCategory) result;
				// With no data only the seeded 全部商品 entry stays.
				if (category.getData() == null) {
					return;
				}
				for (GoodsCategoryDatum datum : category.getData()) {
					categoryIds.add(datum.getId());
					categoryNames.add(datum.getName());
				}
				categoryAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}

	/** 商品列表: page 1 replaces the list, a later page is appended. */
	private void getGoods(final int page) {
		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setCategory_id(categoryId);
		params.setFilter("");
		params.setP(page + "");
		params.setPsize(PAGE_SIZE + "");
		RequestParam param = new RequestParam(NewConstants.GoodsList_Post, params, getActivity(), 896);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				GoodsList goodsList = (GoodsList) result;
				List<GoodsListDatum> got = goodsList.getData();
				// The old list is cleared only when page 1 answers, so it stays visible while the
				// reply is pending.
				if (page == 1) {
					data.clear();
				}
				if (got != null) {
					data.addAll(got);
				}
				mPage = page;
				shopAdapter.notifyDataSetChanged();
				noDataTv.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
				// A last page of exactly 20 items leaves the button shown; the next tap gets an
				// empty page and hides it.
				moreTv.setVisibility(got != null && got.size() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(String message) {
				// A failed later page keeps the goods already loaded and only hides the more
				// button.
				if (page == 1) {
					data.clear();
					shopAdapter.notifyDataSetChanged();
					noDataTv.setVisibility(View.VISIBLE);
				}
				moreTv.setVisibility(View.GONE);
				// The fragment may be detached by the time the reply arrives, and then there is no
				// context for a toast.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_cart:
			startActivity(new Intent(getActivity(), CartActivity.class));
			break;
		case R.id.textv_more:
			// Asks for the page after the last one loaded and keeps the current categoryId.
			getGoods(mPage + 1);
			break;
		default:
			break;
		}
	}
}
