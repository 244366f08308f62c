/*
 * Shows a screen with a confirm control that sends the logged-in user's id to the server and opens
 * one of two screens depending on the reply. onCreate reads the id from stored login data. Tapping
 * lay_ok sends it with request code 865. An is_flag of 0 opens Add_zd_xinActivity with huidiao set
 * to no, an is_flag of 1 opens ZhangdandelActivity, and in both cases this screen finishes.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_is_haszhangdan_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class Zhangdan_yindaoActivity extends Activity implements View.OnClickListener {
    private String id;
    private SPConfig spConfig;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangdan_yindao);
        findViewById(R.id.lay_ok).setOnClickListener(this);

        // The id is read here because changge_zhangdan sends it; missing login data throws during
        // onCreate.
        spConfig = SPConfig.getInstance(getApplicationContext());
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.zhangdan_yindao, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_ok:
                changge_zhangdan();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the id in the type field of a FeedBack request; the loading dialog is dismissed on
     * both success and failure.
     */
    private void changge_zhangdan() {
        dialogUtil = new DialogUtil(this);
        FeedBack params = new FeedBack();
        params.setType(id);
        RequestParam param = new RequestParam(WebSite.panduan_zhangdan_new, params, this, 865);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                dialogUtil.dismiss();
                Get_is_haszhangdan_Info info_msg = (Get_is_haszhangdan_Info) data;
                String is_flag = info_msg.getData().getIs_flag();

                // Any is_flag value other than 0 or 1 dismisses the dialog but leaves this screen
                // open with no navigation.
                if(is_flag.equals("0")){
                    Intent toadd_zd = new Intent();
                    toadd_zd.setClass(Zhangdan_yindaoActivity.this, Add_zd_xinActivity.class);
                    toadd_zd.putExtra("huidiao","no");
                    startActivity(toadd_zd);
                    // Finishing removes this screen, so pressing back from the next screen does
                    // not return here.
                    finish();
                }else if(is_flag.equals("1")){
                    Intent tozhangdandelActivity = new Intent(Zhangdan_yindaoActivity.this, ZhangdandelActivity.class);
                    startActivity(tozhangdandelActivity);
                    finish();
                }

            }

            @Override
            public void onFailure(String error_message) {
                // Shows the server's error text and stays on this screen so the user can tap
                // again.
                dialogUtil.dismiss();
                Toast.makeText(Zhangdan_yindaoActivity.this, "" + error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
