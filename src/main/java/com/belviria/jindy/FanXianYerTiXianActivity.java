/*
 * Lets the user withdraw an amount from a cashback balance to the bank card saved in the cached
 * login profile. onCreate fills the screen from that profile and the "yue" intent extra, asks the
 * server for the fee, minimum amount and tip text, and separately fetches the user's head image
 * URL. Tapping the confirm button checks the typed amount against the minimum and the balance
 * before getMoney sends the request. On success the returned amount and bank appear in a
 * full-screen receipt dialog whose close area also finishes the activity, and the static xiugai
 * and xiugai_money fields record the outcome.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tixian_yuemessage_Info;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.GetImage;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.CashBack;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FanXianYerTiXianActivity extends Activity implements
        View.OnClickListener {
    private TextView textV_bank, textV_ts, tv_tip;
    private EditText editT_money;
    private Dialog dialog_tt;
    private Dialog dialog_one;
    private ImageView imageV_top;
    private SPConfig spConfig;
    private TextView textV_name;
    private TextView textV_time;
    private TextView textV_money;
    private String head_img, name, bank_no_new, bank_hou, amount_hou,
            bank_no_hou, bank_name, id, yue, min;
    private String headImgUrl = "";
    /**
     * Public static, set on each withdrawal response: "yes" plus the returned remaining split
     * amount on success, "no" on failure, with xiugai_money left as it was on failure.
     */
    public static String xiugai = "no";
    public static String xiugai_money = "0";
    private DialogUtil dialogUtil;
    /**
     * Minimum withdrawal from the server after changeF2Y conversion; it stays 0.0 until getdata
     * succeeds, so until then only the balance limits the amount.
     */
    private double min_dou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_tixian);

        initview();
        getHeadImg();
    }

    /**
     * Fetches the head image URL in the background; dialog_one loads whatever headImgUrl holds at
     * that moment, so it is still empty if this call has not yet returned or has failed.
     */
    private void getHeadImg() {
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        final FeedBack params = new FeedBack();
        params.setLid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.GETHEADIMG, params,
                this, 917);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        GetImage imgs = (GetImage) result;
                        headImgUrl = imgs.getData().getHeadImgUrl();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void initview() {
        spConfig = SPConfig.getInstance(this
                .getApplicationContext());
        // Reads the cached login profile; the calls below assume the login data, its profile and
        // the profile's level are all present.
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();

        name = userinfo.getName();
        id = userinfo.getId();
        head_img = userinfo.getLevel().getHead_img();
        bank_name = userinfo.getBank_name();
        String bank_no = userinfo.getBank_no();
        int n = 4;
        // Keeps the last four characters of the card number for the ending-digits label; bank_no
        // must have at least four characters or substring throws.
        bank_no_new = bank_no
                .substring(bank_no.length() - n, bank_no.length());
        Intent intent = getIntent();
        // The balance arrives as a string extra and is parsed as a double on confirm, so it must
        // be a plain number.
        yue = intent.getStringExtra("yue");

        ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
        imageV_fanhui.setVisibility(View.VISIBLE);
        imageV_fanhui.setOnClickListener(this);

        TextView right_tv = (TextView) findViewById(R.id.right_tv);
        right_tv.setVisibility(View.GONE);
        TextView textV_title = (TextView) findViewById(R.id.head_text_title);
        textV_title.setVisibility(View.VISIBLE);
        textV_title.setText("余额提现");

        textV_ts = (TextView) findViewById(R.id.textV_tishimsg);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        TextView textV_bankname = (TextView) findViewById(R.id.textV_bankname);
        TextView textV_bankno = (TextView) findViewById(R.id.textV_bankno_wei);
        TextView textV_yue = (TextView) findViewById(R.id.textV_yue);

        TextView textV_ok = (TextView) findViewById(R.id.zhuan_btn_ok);
        textV_ok.setOnClickListener(this);

        editT_money = (EditText) findViewById(R.id.editT_money);
        textV_bankname.setText(bank_name);
        textV_bankno.setText("尾号" + bank_no_new + "储蓄卡");
        textV_yue.setText(yue);

        // getdata runs after id is read from the profile because it sends id as the type
        // parameter.
        getdata();

    }

    private void getMoney() {


        dialogUtil = new DialogUtil(this);
        final FeedBack paramsf = new FeedBack();
        paramsf.setType(id);
        // The typed amount goes through AmountUtils.changeY2F before being sent as the content
        // field, with the profile id as the type field.
        String string = editT_money.getText().toString();
        paramsf.setContent(AmountUtils
                .changeY2F(string));
        RequestParam param = new RequestParam(WebSite.cashbackCash,
                paramsf, this, 505);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {

                    @Override
                    public void onSuccess(Object result) {
                        dialogUtil.dismiss();
                        Tixian_yuemessage_Info info_msg = (Tixian_yuemessage_Info) result;
                        amount_hou = info_msg.getData().getAmount();
                        bank_hou = info_msg.getData().getBank();
                        bank_no_hou = info_msg.getData().getBank_no();
                        // The static outcome fields are set before the receipt is built, and the
                        // returned amount and bank kept above are what dialog_one displays.
                        xiugai = "yes";
                        xiugai_money = info_msg.getData().getSplitter_remain();
                        int n = 4;
                        String bank_no_index = bank_no_hou
                                .substring(bank_no_hou.length() - n,
                                        bank_no_hou.length());

                        dialog_one();

                    }

                    @Override
                    public void onFailure(String message) {
                        xiugai = "no";
                        dialogUtil.dismiss();
                        Toast.makeText(FanXianYerTiXianActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getdata() {
        final FeedBack paramsf = new FeedBack();
        paramsf.setType(id);

        RequestParam param = new RequestParam(WebSite.cashbackwallet_total,
                paramsf, this, 939);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {

                    @Override
                    public void onSuccess(Object result) {
                        CashBack info_msg = (CashBack) result;
                        String fee = info_msg.getData().getFee();
                        // Fee and minimum are converted with changeF2Y for display; min_dou is set
                        // only if the conversion and parse succeed, while the server's tip text is
                        // shown even if they fail.
                        String min = info_msg.getData().getMin_money();
                        tv_tip.setText("" + info_msg.getData().getMsg());
                        try {
                            String changeF2Y = AmountUtils.changeF2Y(min);
                            min_dou = Double.parseDouble(changeF2Y);
                            textV_ts.setText("每笔交易手续费 " + AmountUtils.changeF2Y(fee) + " 元 ，金额满 " + min_dou + " 元才可以提现");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yue_tixian, menu);
        return true;
    }

    @SuppressLint("SimpleDateFormat")
    private void dialog_one() {
        // Builds a full-screen receipt from the values stored by getMoney: head image, profile
        // name, the current local time as yyyy-MM-dd HH:mm:ss, and the returned bank and amount.
        // Its layout_diss view routes to this activity's onClick, which dismisses it and finishes.
        dialog_tt = new Dialog(this, R.style.MyDialgoStyle_xin_x);
        Window dialogWindow = dialog_tt.getWindow();

        View viewmm = LayoutInflater.from(this).inflate(
                R.layout.addpopwindow_tt, null);
        imageV_top = (ImageView) viewmm.findViewById(R.id.ige_top);

        textV_name = (TextView) viewmm.findViewById(R.id.textV_name_t);
        textV_bank = (TextView) viewmm.findViewById(R.id.textV_bank_t);
        textV_time = (TextView) viewmm.findViewById(R.id.textV_time_t);
        textV_money = (TextView) viewmm.findViewById(R.id.textV_money_t);
        View layout_diss = viewmm
                .findViewById(R.id.layout_diss);
        layout_diss.setOnClickListener(this);

        Glide.with(this).load(headImgUrl).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).dontAnimate()
                .into(imageV_top);
        textV_name.setText("" + name);

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateNowStr = sdf.format(d);
        System.out.println("格式化后的日期：" + dateNowStr);
        textV_time.setText("" + dateNowStr);

        textV_bank.setText("" + bank_hou);
        try {
            // If the amount cannot be converted, the money line keeps its layout text and the rest
            // of the receipt still shows.
            textV_money.setText(AmountUtils.changeF2Y(amount_hou) + " 元");
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogWindow.setContentView(viewmm);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER
                | Gravity.CENTER_HORIZONTAL);
        dialog_tt.show();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.layout_diss:
                // dialog_tt is set here because layout_diss exists only inside the receipt view
                // built by dialog_one.
                dialog_tt.dismiss();
                finish();
                break;
            case R.id.zhuan_btn_ok:
                String m = editT_money.getText().toString();
                // Blank input is rejected first; input that is not a number shows the same prompt,
                // and the break inside the catch leaves the switch without sending.
                if (m == null || "".equals(m) || " ".equals(m)) {
                    Toast.makeText(FanXianYerTiXianActivity.this, "请输入转出金额",
                            Toast.LENGTH_LONG).show();
                } else {
                    String money = editT_money.getText().toString();
                    double money_dou;
                    try {
                        money_dou = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        Toast.makeText(FanXianYerTiXianActivity.this, "请输入转出金额",
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                    double money_yue = Double.parseDouble(yue);
                    double b = min_dou;
                    Log.e("money_dou:" + money_dou, "b:" + b);
                    // The amount must be at least min_dou and no more than the balance; for
                    // example with min_dou 100.0 and yue "250", 120 is sent, 300 gets the
                    // over-balance toast and 50 gets the minimum toast.
                    if (money_dou >= b) {
                        if (money_yue >= money_dou) {

                            getMoney();

                        } else {
                            Toast.makeText(FanXianYerTiXianActivity.this,
                                    "提现金额不能超过当前余额", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(FanXianYerTiXianActivity.this,
                                "金额满" + min_dou + "元才可以提现", Toast.LENGTH_LONG).show();
                    }


                }


                break;
            default:
                break;
        }

    }
}
