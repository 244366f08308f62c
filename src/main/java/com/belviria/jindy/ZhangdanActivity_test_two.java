/*
 * A fragment that pages through push messages from the server and shows them in a grid inside a
 * pull-to-refresh scroll view; tapping a row opens MessageCenterContentActivity with that
 * message's time, title and content. After a short delay it requests page 1. Each footer pull
 * waits one second, asks for the next page and installs a handler that ends the footer animation.
 * Both requests pass the returned list to xianshi, which appends it to the accumulated list,
 * resets the adapter and signals the footer handler with a delayed message. The page counter, the
 * lists and the handlers are shared fields updated by each response.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.belviria.jindy.activity.MessageCenterContentActivity;
import com.belviria.jindy.adapter.Zhangdan_twoAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.PushMessage;
import com.belviria.jindy.info.PushMessageInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tixianinfo_jilu;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 账单第二页面
 *
 */

public class ZhangdanActivity_test_two extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
    private View layout;
    private SPConfig spConfig;
    private ImageView imageV_left;
    private MyGridView myGridView;
    private List<PushMessage> list;   //每一次从网络获取的值
    private List<PushMessage> alllist;   //所有已加载的数值，用于上拉加载

    private Zhangdan_twoAdapter adapter_fen;
    private ScrollView scrollView;
    private LinearLayout ll;
    private View layout_nodata;
    private Context mContext;

    /**
     * Number of the last page requested. It is incremented before each load-more request and
     * decremented if that request fails.
     */
    private int page_new;
    private PullToRefreshView pullToRefreshView;

    private String id;

    /**
     * Codes for handler_jiazai: ok only ends the footer, while no also tells the user there is
     * nothing more.
     */
    private int ok = 1;
    private int no = 2;
    private Handler handler2;
    /**
     * Exists only after the first footer pull; until then the messages xianshi posts are skipped.
     */
    private Handler handler_jiazai;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.activity_zhangdan_new_two, null);
        initview();
        return layout;
    }

    private void initview() {
        // Reads the stored login data; a missing object anywhere in this getter chain throws
        // during view creation.
        spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();


        list = new ArrayList<PushMessage>();
        alllist = new ArrayList<PushMessage>();
        page_new = 1;

        pullToRefreshView = (PullToRefreshView) layout.findViewById(R.id.main_pull_zhangdan_two);
        pullToRefreshView.setOnFooterRefreshListener(this);

        scrollView = (ScrollView) layout.findViewById(R.id.scrollview_new_zhangdan_two);
        scrollView.scrollTo(0, 0);
        ll = (LinearLayout) layout.findViewById(R.id.ll_new_zhangdan_two);
        layout_nodata = layout.findViewById(R.id.layout_nodata);
        myGridView = (MyGridView) layout.findViewById(R.id.mygridview_zhangdan_two);
        myGridView.setHaveScrollbar(false);
        myGridView.setFocusable(false);

        // Defers the first request by 10 ms so it runs after the view has been returned.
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
                // The position indexes alllist directly, which matches the grid because the
                // adapter is built over that same list.
                PushMessage pushMessage = alllist.get(position);
                Intent toMessageCenterContentActivity = new Intent(getActivity(), MessageCenterContentActivity.class);
                toMessageCenterContentActivity.putExtra("time", pushMessage.getAddtime());
                toMessageCenterContentActivity.putExtra("title", pushMessage.getTitle());
                toMessageCenterContentActivity.putExtra("content", pushMessage.getContent());
                startActivity(toMessageCenterContentActivity);
            }
        });


        // Logs only when the scroll offset reaches the content height minus the viewport height;
        // returning false leaves scrolling to the ScrollView.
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
     * Requests page page_new of messages with request code 162. A response without a data object
     * only shows a toast; otherwise its list goes to xianshi.
     */
    private void gettixianjl() {
        Tixianinfo_jilu fenruninfo_jilu = new Tixianinfo_jilu();
        fenruninfo_jilu.setPage("" + page_new);
        RequestParam param = new RequestParam(WebSite.get_message_new, fenruninfo_jilu, getActivity(), 162);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                PushMessageInfo push_info = (PushMessageInfo) data;
                if (push_info.getData() == null) {
                    Toast.makeText(getActivity(), "当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
                } else {
                    list = push_info.getData().getList();
                    xianshi();
                }
            }

            @Override
            public void onFailure(String error_message) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Handles three cases: a non-empty page is appended and shown, an empty page after earlier
     * data signals the end, and no data at all shows the empty view.
     */
    private void xianshi() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                alllist.add(list.get(i));
            }
            // Cleared so that a later call cannot append the same messages again.
            list.clear();
            FragmentActivity activity = getActivity();
            // The adapter is rebuilt only while the fragment is attached; the rows are appended to
            // alllist either way.
            if (activity != null) {
                adapter_fen = new Zhangdan_twoAdapter(activity, myGridView, alllist);
                myGridView.setAdapter(adapter_fen);
            }

            // Ends the footer after 50 ms only when more than five messages are loaded and a pull
            // has set handler_jiazai; with exactly 5, nothing is sent.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (alllist != null && alllist.size() > 5 && handler_jiazai != null) {
                        Message message = new Message();
                        message.what = ok;
                        handler_jiazai.sendMessage(message);
                    }
                }
            }, 50);
        } else if (alllist != null && alllist.size() != 0) {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (alllist != null && handler_jiazai != null) {
                        Message message = new Message();
                        message.what = no;
                        handler_jiazai.sendMessage(message);
                    }
                }
            }, 50);

        } else {
            // The first load was empty, so it shows the empty-state layout and stops the footer.
            Toast.makeText(getActivity(), "当前没有更多数据...", Toast.LENGTH_SHORT).show();
            layout_nodata.setVisibility(View.VISIBLE);
            pullToRefreshView.onFooterRefreshComplete();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Delays the load by one second, then starts getmore and replaces handler_jiazai with a
        // handler that stops the footer on ok and also shows a toast on no.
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
        // Incremented before the request: after page 1 this asks for page 2, and a failure sets it
        // back to 1.
        page_new++;
        Tixianinfo_jilu fenruninfo_jilu = new Tixianinfo_jilu();
        fenruninfo_jilu.setPage("" + page_new);
        RequestParam param = new RequestParam(WebSite.get_message_new, fenruninfo_jilu, getActivity(), 162);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                PushMessageInfo push_info = (PushMessageInfo) data;
                // A response without data ends the footer here, since xianshi is not called on
                // this path.
                if (push_info.getData() == null) {
                    Toast.makeText(getActivity(), "当前没有更多数据可以加载...", Toast.LENGTH_SHORT).show();
                    pullToRefreshView.onFooterRefreshComplete();
                } else {
                    list = push_info.getData().getList();
                    xianshi();
                }
            }

            @Override
            public void onFailure(String error_message) {
                // Undoing the increment makes the next pull retry the same page.
                page_new--;
                pullToRefreshView.onFooterRefreshComplete();
                Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
