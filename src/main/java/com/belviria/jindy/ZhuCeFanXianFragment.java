/*
 * Shows a paged list of cashback records with pull-to-refresh and load-more. The root view is
 * inflated once and reused on later onCreateView calls. getdata requests one page with fixed
 * filters, appends the results to the data list the adapter reads, and advances mPage on success.
 * A refresh clears the list and asks for page 1, while load-more asks for mPage.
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

public class ZhuCeFanXianFragment extends Fragment {
    private View layout;
    private FrameLayout mFlEmptyView;
    private ListViewFinal mLv;
    private PtrClassicFrameLayout mPtrLayout;
    private DialogUtil dialogUtil;
    private List<CashBackSplitterDatum> data = new ArrayList<CashBackSplitterDatum>();
    private FanXianDetailAdapter adapter;
    /**
     * The next page to request. It starts at 1 and changes only on success, so a failed load-more
     * retries the same page.
     */
    private int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fetch happens only when the view is first created, so returning to this fragment
        // does not reload the list.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_zhu_ce_fan_xian, container, false);
            initUI();
            getdata(mPage);
        }
        // A reused view may still be attached to its previous container, and returning a view that
        // has a parent would fail when it is added again.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }

        return layout;
    }

    private void getdata(final int page) {
        // A loading dialog is created for each request and dismissed in both callbacks.
        dialogUtil = new DialogUtil(getActivity());
        SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
        CashBackSplitterModel params = new CashBackSplitterModel();
        params.setUsid(sp.getString("new_user_id"));
        // These filters are the same for every page; only the page number changes.
        params.setCash_type("1");
        params.setEndtime("");
        params.setIs_direct("");
        params.setIs_mid("2");
        params.setP("" + page);
        params.setStarttime("");
        RequestParam param = new RequestParam(WebSite.cashbacksplitter, params, getActivity(), 938);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // For example, a successful load of page 2 sets mPage to 3.
                mPage = page + 1;
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
                CashBackSplitter cash = (CashBackSplitter) result;

                // Results are appended; a refresh has already cleared the list, so page 1 does not
                // duplicate old rows.
                data.addAll(cash.getData());

                adapter.notifyDataSetChanged();
                // Both indicators are ended because the callback does not track whether a refresh
                // or a load-more started it.
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
            }

            @Override
            public void onFailure(String message) {
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
                // A failed first page leaves the list empty, while a failed later page keeps the
                // rows already shown.
                if (page == 1) {
                    data.clear();
                }
                adapter.notifyDataSetChanged();
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
                // getActivity() is null if the fragment has been detached before the response
                // arrives, so the toast is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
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

    //设置下拉刷新和加载更多监听
    private void setSwipeRefreshInfo() {
        mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list empties at once while page 1 reloads; mPage stays unchanged until that
                // load succeeds and sets it to 2.
                data.clear();
                adapter.notifyDataSetChanged();
                getdata(1);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getdata(mPage);
            }
        });
    }

}
