/*
 * Shows a paged list of cash-back records fetched from the server, with pull-to-refresh and
 * load-more on scroll. The inflated layout is kept across onCreateView calls, so the first data
 * load runs only once. getdata requests one page and appends the rows to the shared data list that
 * the adapter displays. On success it advances mPage, so the next load-more asks for the following
 * page. Pull-to-refresh empties the list and restarts from page 1.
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

public class JiaoYiFanXianFragment extends Fragment {
    private View layout;

    private ListViewFinal mLv;
    private FrameLayout mFlEmptyView;
    private PtrClassicFrameLayout mPtrLayout;
    private List<CashBackSplitterDatum> data=new ArrayList<>();
    private FanXianDetailAdapter adapter;
    private DialogUtil dialogUtil;
    private int mPage=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is cached in a field, so returning to this fragment does not inflate it again
        // or repeat the first request.
        if (layout==null){
            layout = inflater.inflate(R.layout.fragment_jiao_yi_fan_xian, container, false);
            initUI();
            getdata(mPage);
        }
        // A view can have only one parent, so the cached layout is detached from its previous
        // container before it is returned. Adding it again while still attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent!=null){
            parent.removeView(layout);
        }
        return layout;
    }
    private void getdata(final int page) {

        dialogUtil = new DialogUtil(getActivity());

        SharedPreferencesHelper sp=new SharedPreferencesHelper(getActivity());
        // Apart from the user id and the page, every filter value is a fixed constant or an empty
        // string.
        CashBackSplitterModel params = new CashBackSplitterModel();
        params.setUsid(sp.getString("new_user_id"));
        params.setCash_type("3");
        params.setEndtime("");
        params.setIs_direct("");
        params.setIs_mid("2");
        params.setP(page+"");
        params.setStarttime("");


        RequestParam param=new RequestParam(WebSite.cashbacksplitter,params,getActivity(),938);

        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {

                // mPage is advanced only on success, so a failed page is requested again on the
                // next load-more. For example, a refresh that loads page 1 sets mPage to 2.
                mPage=page+1;
                if(dialogUtil!=null){
                    dialogUtil.dismiss();
                }
                CashBackSplitter cash=(CashBackSplitter)result;



                // Rows are appended rather than replacing the list; refresh clears the list before
                // requesting page 1, so page 1 still ends up replacing the old rows.
                data.addAll(cash.getData());

                adapter.notifyDataSetChanged();

                // Both indicators are completed because the same callback serves requests started
                // by refresh and by load-more.
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();


            }

            @Override
            public void onFailure(String t) {
                if (dialogUtil!=null){
                    dialogUtil.dismiss();
                }
                // A failed first page empties the list, while a failed later page keeps the rows
                // already loaded.
                if (page==1){
                    data.clear();
                }

                adapter.notifyDataSetChanged();
                //刷新完成
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
                // getActivity() returns null once the fragment is detached, and the response may
                // arrive after that.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t+"", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    private void initUI() {
        mLv=(ListViewFinal)layout.findViewById(R.id.lv);



        // The adapter holds the same list instance that getdata mutates, so notifyDataSetChanged
        // is enough to show new rows.
        adapter=new FanXianDetailAdapter(getActivity(),data);




        mFlEmptyView=(FrameLayout)layout.findViewById(R.id.fl_empty_view);
        mPtrLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_layout);


        mLv.setAdapter(adapter);





        setSwipeRefreshInfo();
    }

    private void setSwipeRefreshInfo() {
        //到达页顶部时 下拉刷新
        mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Clearing before the request means that, if page 1 fails, the list stays empty
                // instead of showing stale rows.
                data.clear();
                adapter.notifyDataSetChanged();
                getdata(1);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        //到达页底部时 上拉加载更多
        mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // mPage is one past the last page that loaded successfully.
                getdata(mPage);
            }
        });
    }
}
