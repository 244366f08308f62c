/*
 * Shows the signed-in user's voucher detail list. On create it reads the user's id, name and level
 * image from stored login data, asks the server for page 1 of the list and, in a separate request,
 * for a head image URL. The list response is kept in two forms. Its raw VourDatum items go into
 * data, which feeds the adapter. A Gson copy of the same response as Fenrun_tixianmsg_ListInfo
 * entries goes into allhotlist_shouru, which row clicks read by position. Tapping a row with
 * status "3" opens a full-screen dialog with name, bank, time and amount. The pull-to-refresh
 * callbacks only end their animation after a delay.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.example.pull_to_refresh_view.PullToRefreshView_xin;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Fenrun2_tixiandelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Fenrun_tixiandel_msg_Info;
import com.belviria.jindy.info.Fenrun_tixianmsg_ListInfo;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.GetImage;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.Vour;
import com.belviria.jindy.newutilutil.VourDatum;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiyqActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView_xin.OnFooterRefreshListener_xin, PullToRefreshView_xin.OnHeaderRefreshListener_xin {
    private TextView textV_txall;
    private String id, name, head_img, vour_sum;
    private Fenrun2_tixiandelAdapter adapter_fen;
    private SPConfig spConfig;
    private DialogUtil loadDialogUtil;
    /**
     * hotlist_shouru holds the batch from the latest response and is emptied once copied;
     * allhotlist_shouru keeps every copied entry in response order.
     */
    private List<Fenrun_tixianmsg_ListInfo> hotlist_shouru, allhotlist_shouru;
    PullToRefreshView_xin mPullToRefreshView;
    private ListView listView;
    private View layout_nodata;
    /**
     * page_new is set to 1 in onCreate, but gettixianjl builds the request page from its own local
     * value.
     */
    private int page_new;
    /**
     * Receives the VourDatum items of each list response and is the list handed to the adapter in
     * xianshi.
     */
    public ArrayList<VourDatum> data = new ArrayList<>();
    private ImageView imageV_right;
    private Dialog dialog_tt;
    private ImageView imageV_top;
    private TextView textV_name, textV_bank, textV_time, textV_money;

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static DiyqActivity fractivity;

    /**
     * Stays empty until getHeadImg's response arrives; dialog_one passes whatever it holds to
     * Glide, with default_image as placeholder and error image.
     */
    private String headImgUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyq);
        fractivity = this;
        // Shown as the total until the list response replaces it with the first entry's cash sum.
        vour_sum = getIntent().getStringExtra("vour_sum");
        ((TextView) findViewById(R.id.head_text_title)).setText("抵用券明细");
        findViewById(R.id.head_img_left).setOnClickListener(this);
        spConfig = SPConfig.getInstance(this);
        // Each step of this chain is dereferenced directly, so stored login info without data,
        // profile or level throws here.
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();
        head_img = userinfo.getLevel().getHead_img();
        name = userinfo.getName();

        hotlist_shouru = new ArrayList<Fenrun_tixianmsg_ListInfo>();
        allhotlist_shouru = new ArrayList<Fenrun_tixianmsg_ListInfo>();

        imageV_right = (ImageView) findViewById(R.id.head_img_right);
        imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
        imageV_right.setVisibility(View.VISIBLE);
        imageV_right.setOnClickListener(this);
        textV_txall = (TextView) findViewById(R.id.textV_txall);
        textV_txall.setText(vour_sum + "元");
        mPullToRefreshView = (PullToRefreshView_xin) findViewById(R.id.main_pull_refresh_view_fr_tx);
        mPullToRefreshView.setOnFooterRefreshListener_xin(this);
        mPullToRefreshView.setOnHeaderRefreshListener_xin(this);
        listView = (ListView) findViewById(R.id.listview_xin_fr_tx);
        page_new = 1;
        gettixianjl();
        getHeadImg();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes allhotlist_shouru, which xianshi fills in the same
                // order as the response.
                Fenrun_tixianmsg_ListInfo fenrun_tixianmsg_listInfo = allhotlist_shouru.get(position);
                // Only entries with status "3" open the detail dialog; a null status would throw
                // here.
                if (fenrun_tixianmsg_listInfo.getStatus().equals("3")) {
                    dialog_one(fenrun_tixianmsg_listInfo.getBank(), fenrun_tixianmsg_listInfo.getAmount(), fenrun_tixianmsg_listInfo.getAdd_time());
                }
            }
        });
    }


    /**
     * Fetches the head image URL for the id stored under "new_user_id" and stores it in headImgUrl
     * for later dialogs.
     */
    private void getHeadImg(){
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);

        FeedBack params = new FeedBack();
        params.setLid(sp.getString("new_user_id"));

        RequestParam param = new RequestParam(NewConstants.GETHEADIMG, params, this,917);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                GetImage imgs = (GetImage) result;
                headImgUrl = imgs.getData().getHeadImgUrl();
            }

            @Override
            public void onFailure(String s) {

            }
        });

    }
    @SuppressLint("SimpleDateFormat")
    private void dialog_one(String bank,String acont,String addtime) {
        dialog_tt = new Dialog(this, R.style.MyDialgoStyle_xin_x);
        Window window = dialog_tt.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.addpopwindow_tt, null);
        imageV_top = (ImageView) view.findViewById(R.id.ige_top);
        textV_name = (TextView) view.findViewById(R.id.textV_name_t);
        textV_bank = (TextView) view.findViewById(R.id.textV_bank_t);
        textV_time = (TextView) view.findViewById(R.id.textV_time_t);
        textV_money = (TextView) view.findViewById(R.id.textV_money_t);
        view.findViewById(R.id.layout_diss).setOnClickListener(this);
        Glide.with(this).load(headImgUrl)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .dontAnimate().into(imageV_top);
        // Concatenating with "" turns a null name or bank into the text "null" instead of
        // throwing.
        textV_name.setText(""+name);
        // addtime must be a numeric epoch-seconds string; see gettime_x.
        textV_time.setText(""+gettime_x(addtime));
        textV_bank.setText(""+bank);
        textV_money.setText(acont+" 元");
        window.setContentView(view);
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        window.setLayout(-1, -1);
        window.setGravity(Gravity.CENTER);
        dialog_tt.show();
    }

    /**
     * Does not reload data; it only closes the header refresh after 500 ms.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView_xin view) {
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {

                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 500);
    }
    /**
     * Always requests page 1 for the user id read in onCreate, and shows a loading dialog that
     * both callbacks dismiss.
     */
    private void gettixianjl() {
        loadDialogUtil = new DialogUtil(this);
        int page = 1;

        Order_baseInfo params = new Order_baseInfo();
        params.setPaid(id);
        params.setPage_new(page+"");

        RequestParam param = new RequestParam(WebSite.getvourdeclist, params, this,919);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {

                loadDialogUtil.dismiss();
                Vour vour = (Vour) result;
                data.addAll(vour.getData());
                // Serializes the Vour result back to JSON and parses it as
                // Fenrun_tixiandel_msg_Info, so the same payload can be read through that model's
                // fields wherever the JSON names match.
                Fenrun_tixiandel_msg_Info fenrun_tixian_jilu_down = new Gson().fromJson(new Gson().toJson(vour), Fenrun_tixiandel_msg_Info.class);
                hotlist_shouru = fenrun_tixian_jilu_down.getData();
                if (hotlist_shouru.size() > 0) {
                // Only runs when the batch is non-empty; an empty batch leaves the intent's
                // vour_sum text in place.
                textV_txall.setText(hotlist_shouru.get(0).getCash_sum()+" 元");
                }
                xianshi();
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(DiyqActivity.this,"当前没有更多数据可以加载",Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();
            }
        });
    }

    /**
     * Moves the current batch into allhotlist_shouru, then builds a fresh adapter over data.
     * Nothing happens when the batch is null or empty.
     */
    private void xianshi() {
        if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
            for (int i = 0; i < hotlist_shouru.size(); i++) {
                allhotlist_shouru.add(hotlist_shouru.get(i));
            }
            hotlist_shouru.clear();
            adapter_fen = new Fenrun2_tixiandelAdapter(DiyqActivity.this, listView, data);
            listView.setAdapter(adapter_fen);
            if (loadDialogUtil != null) {
                loadDialogUtil.dismiss();
            }

        }
    }

    /**
     * Same merge as xianshi, but it refreshes the existing adapter, so xianshi must have created
     * adapter_fen first.
     */
    private void xianshi_more() {
        if (hotlist_shouru != null && hotlist_shouru.size() > 0) {
            for (int i = 0; i < hotlist_shouru.size(); i++) {
                allhotlist_shouru.add(hotlist_shouru.get(i));
            }
            hotlist_shouru.clear();
            adapter_fen.notifyDataSetChanged();
            if (loadDialogUtil != null) {
                loadDialogUtil.dismiss();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left: {
                finish();
                break;
            }
            case R.id.layout_diss: {
                dialog_tt.dismiss();
                break;
            }
        }
    }

    /**
     * Does not request another page; it only closes the footer refresh after 1000 ms.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView_xin view) {
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);
    }

    /**
     * Treats time as epoch seconds and formats it in the device's default time zone. For example,
     * "60" becomes 60000 ms, which is 1970-01-01 00:01 in UTC. Non-numeric or null input throws.
     */
    private static String gettime_x(String time) {
        String format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long cc_time = Long.valueOf(time);
        return simpleDateFormat.format(new Date(cc_time * 1000));
    }
}
