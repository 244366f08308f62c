/*
 * Shows a paged list of cash-back records in a pull-to-refresh list, loading page one when the
 * view is first created and further pages on scroll. Every page is appended to one shared list
 * that the adapter displays, and mPage holds the next page to fetch. The inflated layout is cached
 * in a field, so recreating the view reuses it without refetching. Pulling to refresh clears the
 * list and fetches page one, while load-more fetches mPage.
 */
package com.belviria.jindy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.belviria.jindy.adapter.FanXianDetailAdapter;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.CashBackSplitter;
import com.belviria.jindy.newutil.CashBackSplitterDatum;
import com.belviria.jindy.newutil.CashBackSplitterModel;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShiMingFanXianFragment extends Fragment {

    private View layout;
    private PtrClassicFrameLayout mPtrLayout;
    private ListViewFinal mLv;
    private FrameLayout mFlEmptyView;
    private FanXianDetailAdapter adapter;

    private DialogUtil dialogUtil;
    /**
     * Starts at 1 and becomes page+1 after each successful response; failures leave it unchanged,
     * so the next load-more retries the same page.
     */
    private int mPage = 1;
    /**
     * The same list instance is handed to the adapter, so changing it in place and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<CashBackSplitterDatum> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the first fetch happen only on the first call; later calls return the
        // cached view.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_shi_ming_fan_xian, container, false);

            initUI();

            getdata(mPage);
        }

        // A view that still has a parent cannot be added to another one, so the cached layout is
        // detached before Android re-attaches it.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        return layout;
    }

    // Requests one page of cash-back records and appends them to the list
    private void getdata(final int page) {
        // A fresh DialogUtil replaces the field on each call, and only the instance held in the
        // field when a response arrives is dismissed.
        dialogUtil = new DialogUtil(getActivity());
        SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());

        CashBackSplitterModel body = new CashBackSplitterModel();
        // The user id comes from shared preferences under the key "new_user_id".
        body.setUsid(sp.getString("new_user_id"));
        body.setCash_type("2");
        // Start and end times and is_direct are sent empty, and the page number is sent as a
        // string.
        body.setEndtime("");
        body.setIs_direct("");
        body.setIs_mid("2");
        body.setP(page + "");
        body.setStarttime("");
        RequestParam param = new RequestParam(WebSite.cashbacksplitter, body, getActivity(), 938);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object responseResult) {
                // For example, a successful request for page 3 sets mPage to 4.
                mPage = page + 1;
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }

                CashBackSplitter cash = (CashBackSplitter) responseResult;
                // The rows are appended rather than replacing the list; a null getData() result
                // would make addAll throw.
                data.addAll(cash.getData());
                adapter.notifyDataSetChanged();
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
            }

            @Override
            public void onFailure(String responseResult) {
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
                // A failed first page empties the list, while a failure on a later page keeps the
                // rows already loaded.
                if (page == 1) {
                    data.clear();
                }
                adapter.notifyDataSetChanged();
                // Both completion calls run whichever gesture started the request, so neither
                // indicator stays spinning.
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
                // getActivity() returns null once the fragment is detached, so the toast is
                // skipped in that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + responseResult, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initUI() {
        mLv = (ListViewFinal) layout.findViewById(R.id.lv);
        adapter = new FanXianDetailAdapter(getActivity(), data);
        mFlEmptyView = (FrameLayout) layout.findViewById(R.id.fl_empty_view);
        mPtrLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_layout);

        mLv.setAdapter(adapter);

        setSwipeRefreshInfo();
    }

    private void setSwipeRefreshInfo() {
        mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is emptied before the request, so it stays blank while page one loads;
                // a successful response then sets mPage to 2.
                data.clear();
                adapter.notifyDataSetChanged();
                getdata(1);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);


        mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Fetches whatever page mPage currently names, which is the page after the last
                // successful one.
                getdata(mPage);
            }
        });
    }
}
