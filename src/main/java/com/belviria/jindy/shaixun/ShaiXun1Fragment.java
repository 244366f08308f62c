/*
 * Shows a paged list of Getmesg_yuangong_list_Info records in a grid inside a pull-to-refresh
 * scroll view. It loads page 1 shortly after the view is built and one more page on each footer
 * pull. Both loads post the same request to WebSite.huoqu_xiaji_new with the stored user id and
 * the lid given to the constructor. Both hand the reply to xianshi(), which appends it to the
 * accumulated list and rebuilds the grid adapter. Footer pulls end through handler_jiazai:
 * xianshi() or a failed request sends it an ok or no code, and it stops the footer spinner. The
 * two lists are static, so every instance of this class shares them.
 */
package com.belviria.jindy.shaixun;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.PullToRefreshView;
import com.belviria.jindy.R;
import com.belviria.jindy.ShaiXunActivity;
import com.belviria.jindy.YuangonglistlActivity;
import com.belviria.jindy.adapter.YuangonglistAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.Get_yuangongmsg_Info;
import com.belviria.jindy.info.Getmesg_yuangong_list_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShaiXun1Fragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
    private MyGridView myGridView = null;
    /**
     * Holds the latest page from a reply. xianshi() empties it after copying it, so it only holds
     * items between a reply and that copy.
     */
    public static List<Getmesg_yuangong_list_Info> hotlist_shouru = null;
    /**
     * Holds every item loaded so far, in page order. Each grid adapter here is built over this
     * list. Because it is static, a later instance's add() replaces it for all instances.
     */
    public static List<Getmesg_yuangong_list_Info> allhotlist_shouru = null;
    private YuangonglistAdapter adapter_fen = null;
    private SPConfig spConfig;
    private String id;// 用户ID

    /**
     * 进度条
     */
    private DialogUtil loadDialogUtil;

    public static String stringTitle;
    public static YuangonglistlActivity shactivity;
    public static YuangonglistlActivity yuangongactivity;
    /**
     * 缓存页面
     */
    private View layout;
    /**
     * Fragment对应的Activity
     */
    private ShaiXunActivity shaiXunActivity;
    /**
     * 标识当前为哪个界面
     */
    private int i;
    //------刷新效果----------
    private PullToRefreshView pullToRefreshView;
    private int page_new;//当前页码，每次加载更多时加1
    /**
     * Stays null until the first footer pull. While it is null, the ok and no messages are
     * skipped, so the first load never stops a footer spinner.
     */
    private Handler handler_jiazai = null;
    /**
     * These are the message codes for handler_jiazai: ok stops the footer spinner, and no also
     * shows a no-more-data toast.
     */
    private int ok = 1;
    private int no = 2;
    /**
     * Created on the thread that runs add(). It delays the first load and the posting of the ok
     * and no messages.
     */
    private Handler handler2 = null;
    private ScrollView scrollView;
    private LinearLayout ll;
    private View layout_nodata;
    /**
     * Set by the constructor and sent as ptid with every request.
     */
    private String lid;


    /**
     * Only stores its arguments. The user id, views, lists and page counter are set up later, in
     * add().
     */
    public ShaiXun1Fragment(ShaiXunActivity shaiXunActivity, String lid, int i) {
        this.lid = lid;
        this.shaiXunActivity = shaiXunActivity;
        this.i = i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //使用缓存层来保存页面，切换Fragment的时候不会导致页面数据消失
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_shai_xun1, container, false);
            // Runs once per instance, only on the first inflation, so the lists and the page
            // counter are not reset when the cached view is reused.
            add();
        }
        // A cached view can still be attached to the container from an earlier call. Adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        return layout;
    }

    private void add() {
        spConfig = SPConfig.getInstance(getActivity());
        // Requires a stored login whose data and profile are present. The profile id becomes paid
        // in every request.
        LoginInfo_old userInfo = spConfig.getUserInfo_new();
        LoginData data = userInfo.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();

        layout_nodata = layout.findViewById(R.id.layout_nodata);
        layout_nodata.setVisibility(View.GONE);

        hotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
        allhotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
        // The first load asks for page 1, so getmore() raises this to 2 on the first pull.
        page_new = 1;
        pullToRefreshView = (PullToRefreshView) layout.findViewById(R.id.main_pull_yuangong);
        pullToRefreshView.setOnFooterRefreshListener(this);
        //------------滚动条-------------------
        scrollView = (ScrollView) layout.findViewById(R.id.scrollview_new_yuangong);
        scrollView.scrollTo(0, 0);
        ll = (LinearLayout) layout.findViewById(R.id.ll_new_yuangong);
        myGridView = (MyGridView) layout.findViewById(R.id.mygridview_yuangong);
        myGridView.setHaveScrollbar(false);// 设置是否有滚动条
        myGridView.setFocusable(false);

        handler2 = new Handler();
        // After 10 ms, starts the page-1 request and shows the still-empty accumulated list.
        // xianshi() sets a new adapter once data arrives.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                gettixianjl();
                adapter_fen = new YuangonglistAdapter(shaiXunActivity, myGridView, allhotlist_shouru);
                myGridView.setAdapter(adapter_fen);
            }
        }, 10);


        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        //滚动到底部时打印日志
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastY = scrollView.getScrollY();
                // Holds only when the scroll offset equals the content height minus the viewport
                // height. For example, content 1500 with viewport 1000 logs at offset 500.
                if (lastY == (ll.getHeight() - scrollView.getHeight())) {
                    Log.e("more", "more");
                }
                // Returning false leaves the event to the ScrollView, so scrolling still works.
                return false;
            }

        });
    }


    /**
     * 获取数据
     */
    private void gettixianjl() {
        /**
         * 等待加载对话框
         */
        loadDialogUtil = new DialogUtil(shaiXunActivity);

        // Always page 1, whatever page_new holds.
        int page = 1;
        Order_baseInfo info = new Order_baseInfo();
        info.setPaid(id);
        info.setPage_new(page + "");
        info.setPtid(lid);
        info.setMessage("");
        RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, info, shaiXunActivity, 506);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) obj;
                // Stores the reply's own list. xianshi() later clears that same list object after
                // copying it.
                hotlist_shouru = yg_lt_jilu_down.getData();
                xianshi();
            }

            @Override
            public void onFailure(String msg) {
                // A failed first load only toasts and dismisses the dialog. The accumulated list
                // stays empty and the no-data view stays hidden.
                Toast.makeText(shaiXunActivity, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();
            }
        });

    }


    /**
     * 显示数据
     */
    private void xianshi() {
        // Has three outcomes. A non-empty page is appended. An empty page after earlier data sends
        // no. An empty page with nothing loaded shows the no-data view.
        if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
            for (int i = 0; i < hotlist_shouru.size(); i++) {
                allhotlist_shouru.add(hotlist_shouru.get(i));
            }
            hotlist_shouru.clear();

            // A new adapter over the same growing list is set each time, and the scroll position
            // is not restored.
            adapter_fen = new YuangonglistAdapter(shaiXunActivity, myGridView, allhotlist_shouru);
            myGridView.setAdapter(adapter_fen);

            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ok is sent only when there are more than five items in total. For example,
                    // pages of 3 and 2 make 5, so no message is sent and the footer spinner keeps
                    // running.
                    if (allhotlist_shouru != null && allhotlist_shouru.size() > 5) {
                        if (handler_jiazai != null) {
                            Message m = new Message();
                            m.what = ok;
                            handler_jiazai.sendMessage(m);
                        }
                    }
                }
            }, 50);

            if (loadDialogUtil != null) {
                loadDialogUtil.dismiss();
            }
        } else {
            // Here the page was empty or null but earlier pages exist. page_new is not lowered
            // here, unlike on a failure, so the next pull asks for the page after this one.
            if (allhotlist_shouru != null && allhotlist_shouru.size() != 0) {
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (allhotlist_shouru != null) {
                            if (handler_jiazai != null) {
                                Message m = new Message();
                                m.what = no;
                                handler_jiazai.sendMessage(m);
                            }
                        }
                    }
                }, 50);

                if (loadDialogUtil != null) {
                    loadDialogUtil.dismiss();
                }
            } else {
                Toast.makeText(shaiXunActivity, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();
                layout_nodata.setVisibility(View.VISIBLE);
                // Ends any footer refresh directly, because handler_jiazai may still be null on
                // this path.
                pullToRefreshView.onFooterRefreshComplete();
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Waits one second, then requests the next page and installs a fresh handler_jiazai. The
        // handler is assigned after getmore() starts, but xianshi() reaches it only through a 50
        // ms post on handler2's looper. That post cannot run until this runnable returns.
        pullToRefreshView.postDelayed(new Runnable() {
            @SuppressLint("HandlerLeak")
            @Override
            public void run() {
                getmore();
                handler_jiazai = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // ok closes the footer quietly, and no closes it with a toast. Any other
                        // code is ignored.
                        if (msg.what == ok) {
                            pullToRefreshView.onFooterRefreshComplete();
                        } else if (msg.what == no) {
                            Toast.makeText(shaiXunActivity, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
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
            // Only the head_img_left id closes the host activity. Any other view is ignored.
            case R.id.head_img_left:
                shaiXunActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取更多数据
     */
    private void getmore() {
        // Raised before the request and rolled back when it fails, so the next pull asks for that
        // page again.
        page_new = page_new + 1;
        // Same request as the first load except for the page number.
        Order_baseInfo info = new Order_baseInfo();
        info.setPaid(id);
        info.setPage_new(page_new + "");
        info.setPtid(lid);
        info.setMessage("");
        RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, info, shaiXunActivity, 506);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) obj;
                hotlist_shouru = yg_lt_jilu_down.getData();
                xianshi();
            }

            @Override
            public void onFailure(String msg) {
                page_new = page_new - 1;
                // Skipped while handler_jiazai is still null. Otherwise it sends no so the footer
                // spinner stops.
                if (handler_jiazai != null) {
                    Message m = new Message();
                    m.what = no;
                    handler_jiazai.sendMessage(m);
                }
            }
        });
    }

}
