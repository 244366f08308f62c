/*
 * Shows the signed-in user's rate list. onCreate takes the user id from the login data held by
 * SPConfig, and gettixianjl sends it to the rate endpoint through Connect. On success the
 * response's pay_type list goes to xianshi, which binds it to the ListView through
 * MyTongdaodelAdapter; on failure a toast is shown. The header's left image is the only control,
 * and it closes the screen.
 */
package com.belviria.jindy;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.MyTongdaodelAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.MyTongdao_msg_Info;
import com.belviria.jindy.info.MyTongdaomsg_ListInfo;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.List;

public class My_zf_feilv_listlActivity extends BaseActivity implements
        View.OnClickListener {
    private SPConfig spConfig;
    private String type_lei;
    private DialogUtil loadDialogUtil;
    private String id;
    private List<MyTongdaomsg_ListInfo> pay_type;
    private ListView listView;
    private MyTongdaodelAdapter adapter_fen;
    private String yuan;
    private View layout_nodata;
    private DialogUtil dialogUtil;
    private String type_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_wx_list);
        TextView text_title = (TextView) findViewById(R.id.head_text_title);
        text_title.setText("我的费率");
        findViewById(R.id.head_img_left).setOnClickListener(this);
        spConfig = SPConfig.getInstance(this);
        // Each step from the stored login info down to the profile is dereferenced directly, so
        // the login data must already be saved when this screen opens.
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();
        listView = (ListView) findViewById(R.id.listView_wx);
        gettixianjl();

    }


    private void gettixianjl() {
        // A new dialog helper is made on each call, and both callbacks below dismiss this same
        // instance.
        loadDialogUtil = new DialogUtil(this);
        Order_baseInfo createParam = new Order_baseInfo();
        createParam.setPaid(id);
        // The user id travels as the paid field of Order_baseInfo, and the request carries the
        // value 875. onSuccess casts its result to MyTongdao_msg_Info, so Connect must return that
        // type for this request.
        RequestParam param = new RequestParam(
                WebSite.my_feilv_new, createParam, this,
                875);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                // 获取到数据
                loadDialogUtil.dismiss();
                MyTongdao_msg_Info tongdao_jilu_my = (MyTongdao_msg_Info) result;

                pay_type = tongdao_jilu_my.getData().getPay_type();
                xianshi();
            }

            @Override
            public void onFailure(String result) {
                // 获取数据错误
                Toast.makeText(My_zf_feilv_listlActivity.this, "当前没有更多数据可以加载",
                        Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();

            }
        });
    }




    private void xianshi() {
        // A null or empty pay_type leaves the ListView with no adapter, so the screen shows no
        // rows and no message.
        if (pay_type != null && pay_type.size() > 0) {
            adapter_fen = new MyTongdaodelAdapter(this, listView, pay_type);
            listView.setAdapter(adapter_fen);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            default:
                break;
        }

    }
}
