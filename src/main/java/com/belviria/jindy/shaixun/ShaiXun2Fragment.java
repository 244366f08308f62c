/*
 * Shows a paged list of Getmesg_yuangong_list_Info records in a grid with a pull-to-refresh
 * footer, using the same layout as ShaiXun1Fragment. It sends message "2" where that class sends
 * an empty one. Page 1 loads 10 ms after the view is first built, and each footer pull asks for
 * the next page. Both requests hand their reply to xianshi(), which appends it to the accumulated
 * list and rebuilds the adapter. Footer pulls end only when an ok or no code reaches
 * handler_jiazai. Both lists are static and shared by every instance of this class.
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

public class ShaiXun2Fragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
    private MyGridView myGridView = null;
    /**
     * The latest reply's list. It is emptied by xianshi() right after its items are copied.
     */
    public static List<Getmesg_yuangong_list_Info> hotlist_shouru = null;
    /**
     * All items loaded so far, in page order, and the list every grid adapter here shows. Since it
     * is static, a new instance's add() replaces it for all.
     */
    public static List<Getmesg_yuangong_list_Info> allhotlist_shouru = null;
    private YuangonglistAdapter adapter_fen = null;
    private SPConfig spConfig;
    private String id;//用户ID

    /**
     * 进度条
     */
    private DialogUtil loadDialogUtil;

    public static String stringTitle;
    public static YuangonglistlActivity shactivity;
    public static YuangonglistlActivity yuangongactivity;
    /**
     * 缓存Fragment界面
     */
    private View layout;
    /**
     * Fragment对应的Activity
     */
    private ShaiXunActivity shaiXunActivity;
    /**
     * Fragment对应的标识，用于区分Fragmen为哪个页面
     */
    private int i;
    //------刷新效果----------
    private PullToRefreshView pullToRefreshView;
    private int page_new;//当前页码，每次加载更多时加1
    /**
     * Null until the first footer pull. Until then, the ok and no codes are not sent, so the first
     * load cannot end a footer spinner.
     */
    private Handler handler_jiazai = null;
    /**
     * These are the codes sent to handler_jiazai: ok ends the footer refresh, and no ends it with
     * a toast.
     */
    private int ok = 1;
    private int no = 2;
    /**
     * A handler for the delayed first load and for posting the ok and no messages 50 ms after a
     * reply.
     */
    private Handler handler2 = null;
    private ScrollView scrollView;
    private LinearLayout ll;
    private View layout_nodata;
    /**
     * Given by the constructor and sent as ptid in every request.
     */
    private String lid;


    /**
     * Only keeps its arguments. Everything else is set up in add() on the first onCreateView.
     */
    public ShaiXun2Fragment(ShaiXunActivity shaiXunActivity, String lid, int i) {
        this.lid = lid;
        this.shaiXunActivity = shaiXunActivity;
        this.i = i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so switching back to this fragment keeps its data. add()
        // runs only on this first inflation.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_shai_xun1, container, false);
            add();
        }
        // Detaches the cached view from any earlier parent. A view that still has a parent cannot
        // be added to another.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        return layout;
    }

    private void add() {
        spConfig = SPConfig.getInstance(getActivity());
        // Needs a stored login with data and a profile. The profile id is sent as paid.
        LoginInfo_old userInfo = spConfig.getUserInfo_new();

        LoginData data = userInfo.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();

        layout_nodata = layout.findViewById(R.id.layout_nodata);
        layout_nodata.setVisibility(View.GONE);

        hotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
        allhotlist_shouru = new ArrayList<Getmesg_yuangong_list_Info>();
        // The first load requests page 1, so the first footer pull asks for page 2.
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

        // After 10 ms, sends the page-1 request and shows the still-empty accumulated list until
        // xianshi() sets a new adapter.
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
                // True only at the bottom, when the scroll offset equals the content height minus
                // the viewport height. For example, 1500 − 1000 means offset 500.
                if (lastY == (ll.getHeight() - scrollView.getHeight())) {
                    Log.e("more", "more");
                }
                // Returns false so the ScrollView still handles the touch.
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

        int page = 1;
        Order_baseInfo info = new Order_baseInfo();
        info.setPaid(id);
        info.setPage_new(page + "");
        info.setPtid(lid);
        // "2" is sent here and in getmore(), so both pages of this fragment use the same value.
        info.setMessage("2");
        RequestParam param = new RequestParam(WebSite.huoqu_xiaji_new, info, shaiXunActivity, 506);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                Get_yuangongmsg_Info yg_lt_jilu_down = (Get_yuangongmsg_Info) obj;
                // Keeps the reply's list itself. xianshi() clears that same object once its items
                // are copied.
                hotlist_shouru = yg_lt_jilu_down.getData();
                xianshi();
            }

            @Override
            public void onFailure(String msg) {
                // On failure there is only a toast and the dialog is dismissed. The no-data view
                // stays hidden and nothing is retried.
                Toast.makeText(shaiXunActivity, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();
            }
        });
    }


    /**
     * 显示数据
     */
    private void xianshi() {
        // A non-empty page is appended and shown. An empty or null page sends no if items already
        // exist, or shows the no-data view if none do.
        if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
            for (int i = 0; i < hotlist_shouru.size(); i++) {
                allhotlist_shouru.add(hotlist_shouru.get(i));
            }
            hotlist_shouru.clear();

            // Each non-empty page builds a new adapter over the same accumulated list rather than
            // updating the old one.
            adapter_fen = new YuangonglistAdapter(shaiXunActivity, myGridView, allhotlist_shouru);
            myGridView.setAdapter(adapter_fen);

            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sends ok only when more than five items are held. For example, 4 + 1 = 5
                    // sends nothing, so the footer refresh stays open.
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
            // An empty page after earlier data leaves page_new raised, so the following pull skips
            // ahead to the next number.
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
                // Ends the footer refresh directly, because this path sends no message.
                pullToRefreshView.onFooterRefreshComplete();

            }
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After a one-second delay, starts getmore() and then installs a new handler_jiazai.
        // xianshi() posts its message 50 ms later on handler2's looper, which runs only after this
        // runnable has finished assigning the handler.
        pullToRefreshView.postDelayed(new Runnable() {
            @SuppressLint("HandlerLeak")
            @Override
            public void run() {
                getmore();
                handler_jiazai = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // ok just ends the footer refresh. no also shows a toast. Other codes do
                        // nothing.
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
            // Only head_img_left finishes the host activity. Other ids fall through and do
            // nothing.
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
        // Raised before the request; a failure undoes it, so a retry asks for the same page.
        page_new = page_new + 1;
        // Built like the first-load request but with the raised page_new.
        Order_baseInfo info = new Order_baseInfo();
        info.setPaid(id);
        info.setPage_new(page_new + "");
        info.setPtid(lid);
        info.setMessage("2");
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
                // No message is sent while handler_jiazai is null. Otherwise no ends the footer
                // refresh with a toast.
                if (handler_jiazai != null) {
                    Message m = new Message();
                    m.what = no;
                    handler_jiazai.sendMessage(m);
                }
            }
        });
    }
}
