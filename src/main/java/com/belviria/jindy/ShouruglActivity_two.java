/*
 * Shows a pageable income list built from the merchant's lower-level records, fetched one page at
 * a time for the logged-in user's id. gettixianjl loads page 1 after onCreate. Each pull-up on the
 * footer calls getmore for the next page. Both requests hand their result to xianshi, which
 * appends it to the shared static list allhotlist_shouru_two and rebinds the grid. xianshi then
 * reports back to the footer through handler_jiazai with the codes ok or no. handler_jiazai only
 * exists once the first footer refresh has run, so reports from the initial load are dropped.
 */
package com.belviria.jindy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.ShouruAdapter_two;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shanghu_xiajimsg_Info;
import com.belviria.jindy.info.Shanghumsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.log;

import java.util.ArrayList;
import java.util.List;

public class ShouruglActivity_two extends BaseActivity implements android.view.View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Message codes for handler_jiazai: ok only completes the footer refresh, while no also shows
     * the "no more data" toast first.
     */
    private int ok=1;
    private int no=2;
    private View layout_nodata;

    private PullToRefreshView pullToRefreshView;

    private ScrollView scrollView;

    private LinearLayout ll;
    private MyGridView myGridView;

    private com.belviria.jindy.adapter.ShouruAdapter_two adapter_fen;

    //存放返回的所有数据集合
    public static List<Shanghumsg_ListInfo> allhotlist_shouru_two;
    //存放请求返回的数据集合
    public static List<Shanghumsg_ListInfo> hotlist_shouru_two;
    /**
     * Last page number requested by getmore; it starts at 1 in onCreate, so the first footer
     * refresh asks for page 2.
     */
    private int page_new;

    //创建换取数据缓存
    private Handler handler2;

    private DialogUtil loadDialogUtil;

    private SPConfig spConfig;

    /**
     * Profile id of the stored login, sent as paid in every request.
     */
    private String id;

    /**
     * Null until the first onFooterRefresh, which replaces it with a new Handler each time; every
     * poster checks for null before sending.
     */
    private Handler handler_jiazai;

    /**
     * Static reference to the most recently created instance, set in onCreate and reachable from
     * other classes.
     */
    public static ShouruglActivity_two shactivity_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shourugl_two);
        shactivity_two=this;
        TextView text_title= (TextView) findViewById(R.id.head_text_title);
        text_title.setText("收入管理");

        findViewById(R.id.head_img_left).setOnClickListener(this);

        spConfig=SPConfig.getInstance(this);
        LoginInfo_old userInfo_new=spConfig.getUserInfo_new();
        LoginData data=userInfo_new.getData();
        User_profile userinfo=data.getProfile();
        // Requires stored login info whose data and profile are present; a null at any step of
        // this chain throws before the screen is set up.
        id=userinfo.getId();

        layout_nodata = findViewById(R.id.layout_nodata);
        layout_nodata.setVisibility(View.GONE);

        //初始化缓存数组
        hotlist_shouru_two = new ArrayList<Shanghumsg_ListInfo>();
        // Both lists are static, so they are recreated here; otherwise rows from an earlier
        // instance would carry over into this one.
        allhotlist_shouru_two = new ArrayList<Shanghumsg_ListInfo>();

        page_new = 1;

        pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_shouru_two);
        pullToRefreshView.setOnFooterRefreshListener(this);

        scrollView= (ScrollView) findViewById(R.id.scrollview_new_shouru_two);
        scrollView.scrollTo(0, 0);

        ll= (LinearLayout) findViewById(R.id.ll_new_shouru_two);

        myGridView= (MyGridView) findViewById(R.id.mygridview_shouru_two);
        myGridView.setHaveScrollbar(false);
        //取消焦点
        myGridView.setFocusable(false);
        //请求数据
        handler2=new Handler();
        // Runs 10 ms after onCreate. The adapter built here wraps the still-empty accumulated
        // list, and xianshi swaps in a new adapter once rows arrive.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                //请求数据
                gettixianjl();
                //初始化适配器
                adapter_fen = new ShouruAdapter_two(ShouruglActivity_two.this, myGridView, allhotlist_shouru_two);   // 为列表设置适配器
                myGridView.setAdapter(adapter_fen);
            }
        }, 10);


        //设置点击事件
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //设置滚动事件
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only logs when the scroll offset equals the maximum offset. For example, with ll
                // 2000 px tall and the ScrollView 800 px tall, that is 1200.
                lastY = scrollView.getScrollY();
                if (lastY == (ll.getHeight() - scrollView.getHeight())) {
                    Log.e("more", "more");
                }
                return false;
            }
        });


    }

    private void gettixianjl() {
        loadDialogUtil=new DialogUtil(this);
        // The first load always asks for page 1; later pages are tracked separately in page_new.
        final int page=1;
        Order_baseInfo params = new Order_baseInfo();
        params.setPaid(id);
        params.setPage_new(""+page);
        //创建RequestParam的实例
        RequestParam param = new RequestParam(WebSite.my_shangpu_weirenzheng_xiaji_new, params, ShouruglActivity_two.this, 324);
        //调用Connect类请求网络
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                log.e("+++++++++++++");
                Shanghu_xiajimsg_Info shanghu_jilu_down= (Shanghu_xiajimsg_Info) object;
                // The response rows replace hotlist_shouru_two, and xianshi then moves them into
                // the accumulated list.
                hotlist_shouru_two=shanghu_jilu_down.getData();

                xianshi();


            }

            @Override
            public void onFailure(String msg) {
                // On a failed first load only the toast and dialog dismissal happen; the no-data
                // layout stays hidden.
                Toast.makeText(ShouruglActivity_two.this,"当前没有更多数据可以加载",Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();

            }
        });

    }

    private void xianshi() {
        //如果已经请求过了，去数据
        if (hotlist_shouru_two != null && hotlist_shouru_two.size() > 0) {
            for (int i = 0; i < hotlist_shouru_two.size(); i++) {
                allhotlist_shouru_two.add(hotlist_shouru_two.get(i));
            }
            //清空hotlist_shouru_two，准备下次加载
            hotlist_shouru_two.clear();
            //告诉适配器，重新适配数据
            adapter_fen = new com.belviria.jindy.adapter.ShouruAdapter_two(ShouruglActivity_two.this, myGridView, allhotlist_shouru_two);
            myGridView.setAdapter(adapter_fen);
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // No report is sent when 5 or fewer rows have accumulated or no footer refresh
                    // has happened yet. For example, a first page of 4 rows returns here.
                    if (allhotlist_shouru_two == null || allhotlist_shouru_two.size() <= 5|| handler_jiazai==null){
                        return;
                    }
                    Message message = new Message();
                    message.what = ok;
                    handler_jiazai.sendMessage(message);
                }
            }, 50);
            if (loadDialogUtil!=null){
                loadDialogUtil.dismiss();
            }
        } else {
            //否则，通知没有更多数据
            if (allhotlist_shouru_two != null && allhotlist_shouru_two.size() != 0) {
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (allhotlist_shouru_two == null || handler_jiazai==null){
                            return;
                        }
                        Message message = new Message();
                        message.what = no;
                        handler_jiazai.sendMessage(message);
                    }
                }, 50);
                if (loadDialogUtil!=null){
                    loadDialogUtil.dismiss();
                }
            } else {
                // Nothing was ever loaded: show the no-data layout and complete the footer
                // directly, since handler_jiazai may still be null.
                Toast.makeText(ShouruglActivity_two.this,"当前没有更多数据...",Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();
                layout_nodata.setVisibility(View.VISIBLE);
                pullToRefreshView.onFooterRefreshComplete();

            }

        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After a 1000 ms delay the next page request starts, and handler_jiazai is assigned right
        // after it in the same run.
        pullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getmore();
                handler_jiazai=new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Both codes end the footer refresh; only no adds the toast.
                        if (msg.what==ok){
                            pullToRefreshView.onFooterRefreshComplete();
                        }else if (msg.what==no){
                            Toast.makeText(ShouruglActivity_two.this, "当前没有更多数据...", Toast.LENGTH_SHORT).show();
                            pullToRefreshView.onFooterRefreshComplete();
                        }

                    }
                };

            }
        }, 1000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The header's left image acts as back and closes the screen.
            case R.id.head_img_left:
                finish();
                break;
        }
    }



    //获取更多数据
    private void getmore() {
        // Incremented before the request and stepped back in onFailure, so a failed page number
        // is asked for again.
        page_new++;
        Order_baseInfo params = new Order_baseInfo();
        params.setPaid(id);
        params.setPage_new(""+page_new);
        //创建RequestParam的实例
        RequestParam param = new RequestParam(WebSite.my_shangpu_weirenzheng_xiaji_new, params, ShouruglActivity_two.this, 324);
        //调用Connect类请求网络
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                Shanghu_xiajimsg_Info shanghu_jilu_down= (Shanghu_xiajimsg_Info) object;
                // Same path as the first load, so the new page is appended below the existing
                // rows.
                hotlist_shouru_two=shanghu_jilu_down.getData();
                xianshi();
            }

            @Override
            public void onFailure(String msg) {
                page_new = page_new - 1;
                // On failure page_new is stepped back and the footer is completed, with the "no more
                // data" toast.
                if (handler_jiazai==null){
                    return;
                }
                Message message_two=new Message();
                message_two.what=no;
                handler_jiazai.sendMessage(message_two);

            }
        });

    }

}
