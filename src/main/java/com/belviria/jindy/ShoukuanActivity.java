/*
 * Shows the payment channels from the server in two views, a horizontal RecyclerView and a
 * ListView, which share one list, and opens a channel screen when a row is tapped. The channel
 * list is requested with the user id read from the stored login profile, and both adapters are
 * refreshed when the response arrives. The tiles in the layout open other screens, and two of them
 * are gated on the profile status code. When RealName_addActivity returns result 2000 for request
 * 8, the activity fetches an access token, logs in again with LoginActivity's static credentials,
 * saves the new login and calls onResume() to reload the profile fields.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.activity.MyWeiViewActivity_two;
import com.belviria.jindy.activity.RealName_addActivity;
import com.belviria.jindy.adapter.Zhifu_type_fourAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.FenrunMessage;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TokenInfo;
import com.belviria.jindy.info.Token_infoData;
import com.belviria.jindy.info.TypeInfo_two;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoukuanActivity extends Activity implements View.OnClickListener {

    final int[] ids = {R.drawable.td_jd, R.drawable.td_qq, R.drawable.td_wx, R.drawable.td_yl, R.drawable.td_zfb};
    private ListView desk_new_list;
    private DialogUtil loadDialogUtil;
    private SampleRecyclerAdapter sampleRecyclerAdapter;
    private Zhifu_type_fourAdapter zhifu_type_fourAdapter;

    /**
     * The one list that backs both sampleRecyclerAdapter and zhifu_type_fourAdapter. getdata()
     * refills it and both click handlers index into it by position, so a change here shows in both
     * views.
     */
    private ArrayList<Type_DataInfo_two> data_list_x = new ArrayList<Type_DataInfo_two>();

    private TextView show_more;
    private List<FenrunMessage> hotlist_zhangdan_new_xx;
    private String yuan;
    private SPConfig spConfig;
    private String id;
    /**
     * Profile status code, set in intnewView() and onResume() and read in onClick(). There "1"
     * unlocks the gated tiles, "2", "3" and "4" each show a toast, and any other value does
     * nothing.
     */
    private String status;
    /**
     * Static, so other classes can read it without a reference to this activity. It is overwritten
     * each time intnewView() or onResume() reads the stored profile.
     */
    public static String name_user;
    private String photo_EXIST;
    /**
     * Comes from the stored login data and is used as the page address for the lay_qb_lianxi tile.
     */
    private String collectioninstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoukuan);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(
                ShoukuanActivity.this);
        // The RecyclerView shows nothing without a layout manager, and HORIZONTAL makes the
        // channel entries scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShoukuanActivity.this);//LayoutManager必须有
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为水平布局
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over the list while it is still empty. Rows appear only after
        // getdata() fills the list and notifies the adapter.
        sampleRecyclerAdapter = new SampleRecyclerAdapter(data_list_x, ShoukuanActivity.this);
        //设置Adapter
        recyclerView.setAdapter(sampleRecyclerAdapter);
        // The listener can only be attached once sampleRecyclerAdapter exists, so this call has to
        // follow the adapter's construction.
        RecyclerItemClick();

        // The order matters. intnewView() sets spConfig, id and desk_new_list. intnewData() needs
        // desk_new_list and creates zhifu_type_fourAdapter. getdata() sends id and, on success,
        // notifies zhifu_type_fourAdapter.
        intnewView();
        intnewData();
        getdata();


    }

    //Recycler
    private void RecyclerItemClick() {
        sampleRecyclerAdapter.setMyOnItemClickListener(new SampleRecyclerAdapter.setMyOnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // show_type "1" opens ZhiFu_erweima_listlActivity and "2" opens
                // ZhiFu_kuaijie_listlActivity, both with the same four extras. Any other value
                // does nothing. The same branching is repeated in intnewData() for the ListView,
                // so a change must be made in both places.
                Type_DataInfo_two data_info = data_list_x.get(position);
                if (data_info != null) {
                    if (data_info.getShow_type().equals("1")) {
                        Intent toTongdao_erActivity = new Intent(ShoukuanActivity.this, ZhiFu_erweima_listlActivity.class);
                        toTongdao_erActivity.putExtra("yuan", yuan);
                        toTongdao_erActivity.putExtra("name", data_info.getName());
                        toTongdao_erActivity.putExtra("type", data_info.getType());
                        toTongdao_erActivity.putExtra("img", data_info.getImg());
                        startActivity(toTongdao_erActivity);
                    } else if (data_info.getShow_type().equals("2")) {
                        Intent toTongdao_kuaijieActivity = new Intent(ShoukuanActivity.this, ZhiFu_kuaijie_listlActivity.class);
                        toTongdao_kuaijieActivity.putExtra("yuan", yuan);
                        toTongdao_kuaijieActivity.putExtra("name", data_info.getName());
                        toTongdao_kuaijieActivity.putExtra("type", data_info.getType());
                        toTongdao_kuaijieActivity.putExtra("img", data_info.getImg());
                        startActivity(toTongdao_kuaijieActivity);
                    }
                }

            }
        });
    }

    //获取支付类型列表
    private void getdata() {
        // Clearing first keeps repeated calls from stacking a second copy of the entries. The
        // views are not told about the change until the response arrives.
        data_list_x.clear();
        loadDialogUtil = new DialogUtil(ShoukuanActivity.this);

        FeedBack params = new FeedBack();
        // The profile id read in intnewView() is sent as the request's type field.
        params.setType(id);
        RequestParam param = new RequestParam(WebSite.zhifu_order_type_new, params,
                ShoukuanActivity.this, 884);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                loadDialogUtil.dismiss();
                TypeInfo_two info_msg = (TypeInfo_two) result;
                // Appends the server entries to the shared list. Both adapters are then notified,
                // because each one displays this same list.
                data_list_x.addAll(info_msg.getData());
                for (int i = 0; i < data_list_x.size(); i++) {
                    log.e(data_list_x.get(i).getName());
                }

                sampleRecyclerAdapter.notifyDataSetChanged();
                zhifu_type_fourAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                loadDialogUtil.dismiss();
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                Toast.makeText(ShoukuanActivity.this, "" + message,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reads id, status and name again from the stored login, which login() renews after an upload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate(), so spConfig has already been assigned by intnewView(). When
        // login() calls this method directly, it re-reads the profile it has just saved.
        User_profile userinfo = spConfig.getUserInfo_new().getData().getProfile();
        id = userinfo.getId();
        status = userinfo.getStatus();
        name_user = userinfo.getName();
    }

    private void intnewView() {
        // spConfig is assigned only here, and onResume() and the login() callback both depend on
        // it.
        spConfig = SPConfig.getInstance(this);
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        final User_profile userinfo = data.getProfile();
        photo_EXIST = data.getPhoto_EXIST();
        collectioninstruction = data.getCollectioninstruction();
        id = userinfo.getId();
        status = userinfo.getStatus();
        name_user = userinfo.getName();
        show_more = (TextView) findViewById(R.id.show_more);
        LinearLayout l1 = (LinearLayout) findViewById(R.id.l1);
        LinearLayout l2 = (LinearLayout) findViewById(R.id.l2);
        LinearLayout l3 = (LinearLayout) findViewById(R.id.l3);
        LinearLayout l4 = (LinearLayout) findViewById(R.id.l4);
        LinearLayout l5 = (LinearLayout) findViewById(R.id.l5);
        LinearLayout l6 = (LinearLayout) findViewById(R.id.l6);
        findViewById(R.id.lay_qb_lianxi).setOnClickListener(this);
        l1.setOnClickListener(this);
        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
        l4.setOnClickListener(this);

        l5.setOnClickListener(this);
        l6.setOnClickListener(this);
        show_more.setOnClickListener(this);

        desk_new_list = (ListView) findViewById(R.id.desk_new_list);

        // 退出
        ImageView head_img_left = (ImageView) findViewById(R.id.head_img_left);
        head_img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView head_text_title = (TextView) findViewById(R.id.head_text_title);
        // The title text means "Collect payment".
        head_text_title.setText("收款");
    }

    private void intnewData() {

        // The ListView adapter gets the same data_list_x as the RecyclerView adapter, so one fetch
        // fills both views.
        zhifu_type_fourAdapter = new Zhifu_type_fourAdapter(ShoukuanActivity.this, desk_new_list, data_list_x);
        desk_new_list.setAdapter(zhifu_type_fourAdapter);
        desk_new_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long rowId) {
                Type_DataInfo_two data_info = data_list_x.get(position);
                if (data_info != null) {
                    if (data_info.getShow_type().equals("1")) {
                        Intent toTongdao_erActivity = new Intent(ShoukuanActivity.this, ZhiFu_erweima_listlActivity.class);
                        toTongdao_erActivity.putExtra("yuan", yuan);
                        toTongdao_erActivity.putExtra("name", data_info.getName());
                        toTongdao_erActivity.putExtra("type", data_info.getType());
                        toTongdao_erActivity.putExtra("img", data_info.getImg());
                        startActivity(toTongdao_erActivity);
                    } else if (data_info.getShow_type().equals("2")) {
                        Intent toTongdao_kuaijieActivity = new Intent(ShoukuanActivity.this, ZhiFu_kuaijie_listlActivity.class);
                        toTongdao_kuaijieActivity.putExtra("yuan", yuan);
                        toTongdao_kuaijieActivity.putExtra("name", data_info.getName());
                        toTongdao_kuaijieActivity.putExtra("type", data_info.getType());
                        toTongdao_kuaijieActivity.putExtra("img", data_info.getImg());
                        startActivity(toTongdao_kuaijieActivity);
                    }
                }

            }

        });

    }

    private FirstTipDialog firstTipDialog;

    private void dialog_tishi_four() {
        DialogUtil dialog = new DialogUtil(ShoukuanActivity.this, "提示", 2,
                new DialogUtil.OnCancleAndConfirmListener() {

                    @Override
                    public void confirm() {
                        // Request code 8 is the one onActivityResult() answers by starting the
                        // token and login chain.
                        Intent intent = new Intent(ShoukuanActivity.this,
                                RealName_addActivity.class);
                        startActivityForResult(intent, 8);
                    }

                    @Override
                    public void cancle() {
                    }
                });
        TextView content = new TextView(ShoukuanActivity.this);
        // The message asks the user to upload identity photos again under new rules.
        content.setText(" 增加资金安全风控，请按照新规则重新上传证件照片");
        dialog.setContent(content);
    }

    private DialogUtil dialogUtil_new;

    /**
     * Second step of the chain started by comit(). On success it stores the credentials and the
     * returned login data, then calls onResume() so that id, status and name_user reflect the new
     * profile. Both callbacks dismiss dialogUtil_new, which onActivityResult() creates before
     * comit() runs.
     */
    private void login(final String username, final String password, String accessToken_xin) {
        RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.setMobile(username);
        registerInfo.setPassword(password);
        registerInfo.setAccessToken(accessToken_xin);
        RequestParam param = new RequestParam(WebSite.login_new, registerInfo,
                ShoukuanActivity.this, 2);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {

                    @Override
                    public void onSuccess(Object result) {
                        dialogUtil_new.dismiss();
                        LoginInfo_old loginData = (LoginInfo_old) result;
                        // Saves the account before the login data, and both are saved before
                        // onResume() reads them back.
                        spConfig.setAccountInfo(username, password);
                        spConfig.saveUserInfo(loginData);
                        onResume();

                    }

                    @Override
                    public void onFailure(String message) {
                        dialogUtil_new.dismiss();
                    }
                });
    }

    /**
     * First step of the re-login chain. It requests an access token with the account and key set
     * below, then passes that token to login() together with the phone number and password held in
     * LoginActivity's static fields.
     */
    private void comit() {
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setAccount("merchantapi");
        tokenInfo.setKey("YOUR_API_KEY");
        RequestParam param = new RequestParam(WebSite.gettoken_Url, tokenInfo,
                ShoukuanActivity.this, 721);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {

                    @Override
                    public void onSuccess(Object result) {
                        Token_infoData tokenData = (Token_infoData) result;
                        String accessToken_xin = tokenData.getAccessToken();
                        // Login runs only after a token is received. If the token request fails,
                        // the callback below shows the message and closes the dialog without
                        // logging in.
                        login(LoginActivity.dl_phone, LoginActivity.dl_pw, accessToken_xin);

                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(ShoukuanActivity.this, message,
                                Toast.LENGTH_SHORT).show();
                        dialogUtil_new.dismiss();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2000 is acted on, and within it only request 8 from
        // RealName_addActivity. For example, 2000 with request 8 leads to a new dialog, then
        // comit(), then login(), then onResume(). The web page started with request 10 falls to
        // the default branch.
        if (resultCode == 2000) {
            switch (requestCode) {

                case 8:
                    // Must be assigned before comit(), because the token and login callbacks
                    // dismiss this dialog.
                    dialogUtil_new = new DialogUtil(ShoukuanActivity.this);
                    comit();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l1:
                Intent intent = new Intent(ShoukuanActivity.this,
                        Fenrun_leiji_newActivity.class);
                startActivity(intent);
                break;
            case R.id.l2:
                // The toasts say the profile is incomplete ("2"), under review ("3") or rejected
                // ("4"). Only "1" opens Leiji_shoukuan_newActivity.
                if (status.equals("2")) {
                    Toast.makeText(ShoukuanActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
                } else if (status.equals("3")) {
                    Toast.makeText(ShoukuanActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("4")) {
                    Toast.makeText(ShoukuanActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("1")) {
                    startActivity(new Intent(ShoukuanActivity.this,
                            Leiji_shoukuan_newActivity.class));
                }
                break;
            // Same gating and the same target screen as l2.
            case R.id.l3:
                if (status.equals("2")) {
                    Toast.makeText(ShoukuanActivity.this, "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
                } else if (status.equals("3")) {
                    Toast.makeText(ShoukuanActivity.this, "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("4")) {
                    Toast.makeText(ShoukuanActivity.this, "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("1")) {
                    startActivity(new Intent(ShoukuanActivity.this,
                            Leiji_shoukuan_newActivity.class));
                }
                break;
            case R.id.l4:
                Intent tofeilvActivity = new Intent(ShoukuanActivity.this, My_zf_feilv_listlActivity.class);
                startActivity(tofeilvActivity);
                break;
            case R.id.l5:
                startActivity(new Intent(ShoukuanActivity.this, LevelActivity.class));
                break;
            case R.id.l6:
                Intent toshanghu = new Intent(ShoukuanActivity.this, Myshanghu_newActivity.class);
                startActivity(toshanghu);
                break;

            case R.id.lay_qb_lianxi:
                Bundle bundle_jiesaoss = new Bundle();
                // Concatenating with "" turns a null collectioninstruction into the text "null"
                // instead of storing null.
                bundle_jiesaoss.putString("url",
                        "" + collectioninstruction);
                bundle_jiesaoss.putString("title", "收款说明");
                Intent web_jiesaoss = new Intent();
                web_jiesaoss.setClass(ShoukuanActivity.this, MyWeiViewActivity_two.class);
                web_jiesaoss.putExtras(bundle_jiesaoss);
                // Request code 10 does not match any case in onActivityResult(), so nothing
                // follows when the page closes.
                startActivityForResult(web_jiesaoss, 10);
                break;
            case R.id.show_more:
                startActivity(new Intent(this, ShowMoreActivity.class));
                break;
            default:
                break;
        }

    }
}
