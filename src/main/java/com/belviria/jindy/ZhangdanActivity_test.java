/*
 * A fragment that pages through records fetched from the server for the logged-in user and shows
 * them in a grid inside a pull-to-refresh scroll view. On creation it reads the user id from
 * stored login data and, after a short delay, requests page 1. Each pull at the footer waits one
 * second, requests the next page and installs a handler that ends the footer animation. Both
 * requests feed xianshi, which appends the returned page to a running list, rebuilds the grid
 * adapter over that list and signals the footer handler through a delayed message. The page
 * counter, the two lists and the handlers are shared fields that every response updates.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.adapter.Zhangdan_oneAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FenrunMessage;
import com.belviria.jindy.info.Fenrun_oneInfo;
import com.belviria.jindy.info.Fenruninfo_jilu;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 账单页面的第一个界面
 *
 */

public class ZhangdanActivity_test extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
    private View layout;
    private SPConfig spConfig;
    private ImageView imageV_left;
    private MyGridView myGridView;
    /**
     * Holds only the page most recently returned by the server; xianshi copies it into the
     * accumulated list and then clears it.
     */
    private List<FenrunMessage> hotlist_zhangdan_new_one;
    private List<FenrunMessage> allhotlist_zhangdan_new_one;   //所有已加载的数据，用于上拉加载

    private Zhangdan_oneAdapter adapter_fen;
    private ScrollView scrollView;
    private LinearLayout ll;
    public static String xiugai = "no";
    private View layout_nodata;
    private Context mContext;

    /**
     * Number of the last page requested. It starts at 1, is incremented before each load-more
     * request and is decremented again when that request fails, so a failed page is asked for
     * again on the next pull.
     */
    private int page_new;
    private PullToRefreshView pullToRefreshView;

    private String id;
    private DialogUtil loadDialogUtil;

    /**
     * Message codes sent to handler_jiazai: ok means more than five rows are loaded and the footer
     * can simply stop, and no means the latest page came back empty.
     */
    private int ok = 1;
    private int no = 2;
    private Handler handler2;
    /**
     * Assigned only when the user pulls the footer, so while it is still null the delayed messages
     * that xianshi posts after the first load are skipped.
     */
    private Handler handler_jiazai;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.activity_zhangdan_new_one, null);
        initview();
        return layout;
    }

    private void initview() {
        // Reads the stored login response; the chain of getters needs a logged-in user, because a
        // null at any step throws here.
        spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();

        mContext = getActivity();

        hotlist_zhangdan_new_one = new ArrayList<FenrunMessage>();
        allhotlist_zhangdan_new_one = new ArrayList<FenrunMessage>();

        page_new = 1;

        pullToRefreshView = (PullToRefreshView) layout.findViewById(R.id.main_pull_zhangdan_one);
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.onFooterRefreshComplete();

        scrollView = (ScrollView) layout.findViewById(R.id.scrollview_new_zhangdan_one);
        scrollView.scrollTo(0, 0);

        ll = (LinearLayout) layout.findViewById(R.id.ll_new_zhangdan_one);
        layout_nodata = layout.findViewById(R.id.layout_nodata);

        myGridView = (MyGridView) layout.findViewById(R.id.mygridview_zhangdan_one);
        myGridView.setHaveScrollbar(false);
        myGridView.setFocusable(false);

        // The first page is requested from a 10 ms delayed post rather than inline, so the request
        // starts after onCreateView has returned the inflated layout.
        handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                gettixianjl();
            }
        }, 10);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        // Logs only when the scroll offset equals the content height minus the viewport height,
        // that is, when the bottom is reached. For example, 1500 px of content in a 900 px
        // viewport logs at scrollY 600. Returning false lets the ScrollView handle the touch as
        // usual.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastY = scrollView.getScrollY();
                if (lastY == (ll.getHeight() - scrollView.getHeight())) {
                    Log.e("more", "more");
                }
                return false;
            }
        });
    }


    /**
     * Requests the current page for the stored user id with request code 660 and hands the parsed
     * Fenrun_oneInfo to xianshi; on failure it shows a no-more-data toast and closes the loading
     * dialog.
     */
    private void gettixianjl() {
        loadDialogUtil = new DialogUtil(getActivity());
        Fenruninfo_jilu fenruninfo_jilu = new Fenruninfo_jilu();
        fenruninfo_jilu.setId(id);
        fenruninfo_jilu.setPage("" + page_new);
        RequestParam param = new RequestParam(WebSite.fenrun_detel_new, fenruninfo_jilu, getActivity(), 660);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                Fenrun_oneInfo fenrun_oneInfo = (Fenrun_oneInfo) data;
                hotlist_zhangdan_new_one = fenrun_oneInfo.getData();
                xianshi();
            }

            @Override
            public void onFailure(String error_message) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
                }
                loadDialogUtil.dismiss();
            }
        });
    }


    /**
     * Merges the last fetched page into the grid and decides how the footer ends, in three cases:
     * a non-empty page, an empty page after earlier data, and no data at all.
     */
    private void xianshi() {
        // Stops if the fragment is detached by the time the response arrives, because every branch
        // below needs the Activity.
        if (getActivity() == null) {
            return;
        }
        if (hotlist_zhangdan_new_one != null && hotlist_zhangdan_new_one.size() > 0) {
            //储存用来判断是否有新账单的值
            String count = hotlist_zhangdan_new_one.get(0).getCount();
            // Stores the count of the first row in the private msg.txt preferences under old_num,
            // overwriting it on every non-empty page.
            SharedPreferences preferences = getActivity().getSharedPreferences("msg.txt", mContext.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("old_num", count);
            edit.commit();

            for (int i = 0; i < hotlist_zhangdan_new_one.size(); i++) {
                allhotlist_zhangdan_new_one.add(hotlist_zhangdan_new_one.get(i));
            }

            // Emptied after copying so the same rows are never appended twice.
            hotlist_zhangdan_new_one.clear();
            // A new adapter over the whole accumulated list is set on every page, so the grid is
            // rebuilt rather than extended.
            adapter_fen = new Zhangdan_oneAdapter(getActivity(), myGridView, allhotlist_zhangdan_new_one);
            myGridView.setAdapter(adapter_fen);
            // After 50 ms, ends the footer only when more than five rows are loaded and a pull has
            // created handler_jiazai; after a first page of 3 rows, for example, nothing is sent.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (allhotlist_zhangdan_new_one != null && allhotlist_zhangdan_new_one.size() > 5 && handler_jiazai != null) {
                        Message message = new Message();
                        message.what = ok;
                        handler_jiazai.sendMessage(message);
                    }
                }
            }, 50);
            if (loadDialogUtil != null) {
                loadDialogUtil.dismiss();
            }
        } else if (allhotlist_zhangdan_new_one != null && allhotlist_zhangdan_new_one.size() != 0) {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (allhotlist_zhangdan_new_one != null && handler_jiazai != null) {
                        Message message = new Message();
                        message.what = no;
                        handler_jiazai.sendMessage(message);
                    }
                }
            }, 50);
            if (loadDialogUtil != null) {
                loadDialogUtil.dismiss();
            }

        } else {
            // Nothing has ever been loaded, so it shows the empty-state view and ends the footer
            // directly.
            Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
            loadDialogUtil.dismiss();
            layout_nodata.setVisibility(View.VISIBLE);
            pullToRefreshView.onFooterRefreshComplete();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Runs one second after the pull. It starts getmore and then replaces handler_jiazai with
        // a new handler that ends the footer on ok, and also shows a toast on no.
        pullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getmore();
                handler_jiazai = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == ok) {
                            pullToRefreshView.onFooterRefreshComplete();
                        } else if (msg.what == no) {
                            Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
                            pullToRefreshView.onFooterRefreshComplete();
                        }
                    }
                };
            }
        }, 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //上拉时加载下一页
    private void getmore() {
        // Advances the page before building the request; onFailure undoes the increment.
        loadDialogUtil = new DialogUtil(getActivity());
        page_new++;
        Fenruninfo_jilu fenruninfo_jilu = new Fenruninfo_jilu();
        fenruninfo_jilu.setId(id);
        fenruninfo_jilu.setPage("" + page_new);
        RequestParam param = new RequestParam(WebSite.fenrun_detel_new, fenruninfo_jilu, getActivity(), 660);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                Fenrun_oneInfo fenrun_oneInfo = (Fenrun_oneInfo) data;
                hotlist_zhangdan_new_one = fenrun_oneInfo.getData();
                xianshi();
            }

            @Override
            public void onFailure(String error_message) {
                // Rolls the page back so the next pull asks for the same page again, and ends the
                // footer here because xianshi is not reached on failure.
                page_new--;
                pullToRefreshView.onFooterRefreshComplete();
                if (loadDialogUtil != null) {
                    loadDialogUtil.dismiss();
                }

                Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
