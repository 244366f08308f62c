/*
 * Shows a promotion screen as a support Fragment, with a rotating two-line ticker of masked
 * cash-back records and four entry points gated by the user's profile status. onCreateView
 * inflates the layout once, shows a first-run tip, lets initView read the cached login data and
 * wire the entries, then calls getdata for page 1 of cash-back records. A successful fetch fills
 * the shared data list, renders a random pair of records into dalaba1 and starts a ticker thread
 * that posts message 199 to handler2 every two seconds, and handler2 re-rolls the pair on the main
 * thread. The lifecycle callbacks flip isRunning to stop or resume that loop. The share sheet
 * routes its buttons back into onClick, which hands off to ShareUtil or the Tencent SDK, and QQ
 * results return through the IUiListener callbacks.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviria.jindy.appconfig.AppConfig;
import com.belviria.jindy.appconfig.Constant;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.XinwenyuanInfo;
import com.belviria.jindy.newutil.CashBackSplitter;
import com.belviria.jindy.newutil.CashBackSplitterDatum;
import com.belviria.jindy.newutil.CashBackSplitterModel;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.AutoVerticalScrollTextView;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class ErweimaActivity_two_x extends Fragment implements View.OnClickListener, IUiListener {
    private View layout;
    private String mobile;
    private ImgAsync_List mImgAsync_List;
    private String sharelink;
    private Context mContext;
    private String url_pig;
    private SPConfig spConfig;
    private Bitmap load_img_head_new;
    private Tencent mTencent;
    private double picScale;
    private Bitmap bitmap;
    private String invite_reg_url;
    boolean isnew;
    private Dialog dialog;
    private String url_fengxiang;
    private TextView right_tv;
    private AutoVerticalScrollTextView dalaba1;
    private Dialog editShop_dialog;
    private Handler handler;
    private String status;
    private ImageView im_laba;
    private String ts;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so setup, the first-run tip and the data fetch
        // happen only for the first onCreateView on this instance; later calls reuse the same view
        // tree.
        if (layout == null) {
            layout = inflater.inflate(R.layout.activity_erweima_two_x, null);

            SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
            // The tip dialog is shown only while the stored flag reads false, and the flag is set
            // to true right after, so it appears once per install until that preference is
            // cleared.
            boolean SKF=sp.getBoolean("TUWENDIYICI");
            if(SKF==false)
            {


                TuWenTipDialog firstTipDialog = new TuWenTipDialog(getActivity(),
                        R.style.Theme_Dialog_Scales);
                firstTipDialog.show();
                sp.putBoolean("TUWENDIYICI", true);

            }

            // initView must run before getdata, because the fetch callback writes into dalaba1 and
            // reads im_laba-independent data that initView's lookups make available.
            initView();
            getdata(1);


        }
        // A cached view may still be attached to the container from an earlier onCreateView, and
        // Android refuses to add a view that already has a parent, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        return layout;
    }

    /**
     * Shared by the fetch callback and handler2 on the main thread; records are only ever
     * appended, so a second successful fetch would add to, not replace, the pool the ticker draws
     * from.
     */
    List<CashBackSplitterDatum> data = new ArrayList<>();

    /**
     * Builds a cash-back query for the stored user id with is_mid fixed to "1", the page number as
     * a string and every other filter left empty, then sends it through Connect with request code
     * 938.
     */
    private void getdata(int page) {
SharedPreferencesHelper sp =new SharedPreferencesHelper(getActivity());
        CashBackSplitterModel params = new CashBackSplitterModel();
        params.setUsid(sp.getString("new_user_id"));
        params.setCash_type("");
        params.setEndtime("");
        params.setIs_direct("");
        params.setIs_mid("1");
        params.setP(page + "");
        params.setStarttime("");
        RequestParam param = new RequestParam(WebSite.cashbacksplitter, params, getActivity(), 938);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                CashBackSplitter cash = (CashBackSplitter) result;
                // The result is cast straight to CashBackSplitter, so the request code and
                // endpoint must keep producing that type.
                data.addAll(cash.getData());
                if (!data.isEmpty()) {
                Random random = new Random();
                // The two indices are drawn independently from 0 to size-1, so with a pool of 5
                // records i and ii can both land on, say, 2 and the same record then fills both
                // lines.
                int i = random.nextInt(data.size());
                int ii = random.nextInt(data.size());
                log.e("wenzi");
try {


    String pho1 = data.get(i).getMobile();
    String pho2 = data.get(ii).getMobile();
    // Each number is masked to its first three and last three characters around five stars, so
    // "abcdefghijk" shows as "abc*****ijk"; a value shorter than three characters throws here.
    String substring1 = pho1.substring(0, 3);
    String substring2 = pho2.substring(0, 3);
    String substrin1 = pho1.substring(pho1.length() - 3, pho1.length());
    String substrin2 = pho2.substring(pho2.length() - 3, pho2.length());
    dalaba1.setText(Html.fromHtml("用户<font color='#56abe4'>" + substring1 + "*****" + substrin1 + "</font>直接推荐<font color='#56abe4'>1</font>人," + "奖励<font color='#FF0000'>" + AmountUtils.changeF2Y(data.get(i).getMoney()) + "</font>元现金！<br/>" + "用户<font color='#56abe4'>" + substring2 + "*****" + substrin2 + "</font>直接推荐<font color='#56abe4'>1</font>人," + "奖励<font color='#FF0000'>" + AmountUtils.changeF2Y(data.get(ii).getMoney()) + "</font>元现金！"));
}
catch (Exception e)
{
    // Any failure while building the text, such as a null or too-short mobile, is only printed,
    // and the ticker keeps whatever text it showed before.
    e.printStackTrace();
}
                }
                // Each successful fetch starts a ticker thread that replaces any earlier one, so
                // only the latest loop posts message 199.
                startTicker();

            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and handleMessage can touch the views only because that is the main
     * thread.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {



            if (msg.what == 199) {
                // The view is advanced before new text is set, so the freshly drawn pair is what
                // scrolls in; an empty pool clears the text and hides the speaker icon instead.
                dalaba1.next();

                if (data.size() == 0) {
                    dalaba1.setText("");
                    im_laba.setVisibility(View.GONE);
                } else {
                    Random random = new Random();
                    int i = random.nextInt(data.size());
                    int ii = random.nextInt(data.size());
                    log.e("wenzi");
                    try {


                        String pho1 = data.get(i).getMobile();
                        String pho2 = data.get(ii).getMobile();
                        String substring1 = pho1.substring(0, 3);
                        String substring2 = pho2.substring(0, 3);
                        String substrin1 = pho1.substring(pho1.length() - 3, pho1.length());
                        String substrin2 = pho2.substring(pho2.length() - 3, pho2.length());
                        dalaba1.setText(Html.fromHtml("用户<font color='#56abe4'>" + substring1 + "*****" + substrin1 + "</font>直接推荐<font color='#56abe4'>1</font>人," + "奖励<font color='#FF0000'>" + AmountUtils.changeF2Y(data.get(i).getMoney()) + "</font>元现金！<br/>" + "用户<font color='#56abe4'>" + substring2 + "*****" + substrin2 + "</font>直接推荐<font color='#56abe4'>1</font>人," + "奖励<font color='#FF0000'>" + AmountUtils.changeF2Y(data.get(ii).getMoney()) + "</font>元现金！"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * 声明外部变量，控制线程暂停
     */
    private int number = 0;
    /**
     * Cleared by onStop and onDestroyView and set again by onResume; the ticker loop reads it on
     * its own thread before every sleep.
     */
    private boolean isRunning = true;
    /**
     * Volatile so that a loop running on an older thread sees the replacement written on the main
     * thread and exits instead of posting a second stream of messages.
     */
    private volatile Thread ticker;

    /**
     * Replacing the field first is what retires any running loop: each loop compares the field
     * with itself, so at most the newest thread keeps posting.
     */
    private void startTicker() {
        ticker = new Thread() {
            @Override
            public void run() {

                // The loop exits when onStop or onDestroyView clears isRunning, or when a newer
                // ticker replaces this one. onResume starts a new ticker.
                while (isRunning == true && ticker == this) {
                    SystemClock.sleep(2000);

                    // The identity is checked again after the two-second sleep, so a loop replaced
                    // during its sleep does not post one extra tick.
                    if (ticker == this) {
                        handler2.sendEmptyMessage(199);
                    }
                }
            }
        };
        ticker.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is cleared here; the thread finishes its current sleep and then exits
        // without posting again.
        isRunning = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the loop here means a backgrounded screen receives no further 199 messages
        // until onResume.
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        // A new ticker is started only if one already existed, i.e. after the first successful
        // fetch; before that, the fetch callback is what starts it.
        if (ticker != null) {
            startTicker();
        }
    }

    /**
     * Reads the cached login record from SPConfig and keeps sharelink, profile status,
     * invite_reg_url and mobile in fields for onClick and the share paths; a missing login record
     * or profile would fail here during onCreateView.
     */
    private void initView() {
        mContext = getActivity();
        mImgAsync_List = new ImgAsync_List();
        mTencent = Tencent.createInstance(Constant.APPID, getActivity().getApplicationContext());
        spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();


        sharelink = data.getSharelink();
        User_profile userinfo2 = data.getProfile();
        status = userinfo2.getStatus();
        log.e("$$$" + sharelink);
        User_profile userinfo = data.getProfile();

        invite_reg_url = userinfo.getInvite_reg_url();
        log.e("$$$222" + invite_reg_url);
        mobile = userinfo.getMobile();

        // Seconds since the epoch as text, so a clock reading of 1,234,567 ms gives ts "1234".
        Long tsLong = System.currentTimeMillis() / 1000;
        ts = tsLong.toString();
        log.e("++++" + ts);
        ((TextView) layout.findViewById(R.id.head_text_title)).setText("推广");
        layout.findViewById(R.id.head_img_left).setVisibility(View.GONE);
        dalaba1 = ((AutoVerticalScrollTextView) layout.findViewById(R.id.dalaba1));
        im_laba = ((ImageView) layout.findViewById(R.id.imageView1));

        layout.findViewById(R.id.lay_fx_zhuce).setOnClickListener(this);
        layout.findViewById(R.id.lay_fx_erweima).setOnClickListener(this);
        layout.findViewById(R.id.lay_fx_xinwen).setOnClickListener(this);
        layout.findViewById(R.id.lay_fx_tuwentui).setOnClickListener(this);

        // With sharelink "s" and ts "1234" this yields "s?time=1234", a per-screen value that
        // differs between fragment instances created in different seconds.
        url_pig = sharelink + "?time=" + ts;

        url_fengxiang = WebSite.fengxiang_url_new + mobile;
    }

    private void init() {
        SharedPreferences preferences = getActivity().getSharedPreferences("llw.txt", Context.MODE_PRIVATE);
        boolean boo1 = preferences.getBoolean("two", true);
        if (boo1) {
            isnew = false;
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("two", isnew);
            edit.commit();
            dong();
        }

    }

    private void dong() {

        final Dialog lDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        lDialog.setContentView(R.layout.r_okdialogview_two);
        lDialog.findViewById(R.id.layout_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lDialog.dismiss();
            }
        });

        lDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The share-sheet ids are wired only inside dialog(), so those cases run only after
        // dialog() has assigned the dialog field that they dismiss.
        switch (v.getId()) {
            case R.id.addregisterfriend_new://分享微信朋友圈
                dialog.dismiss();

                // This and the addregisterweixin_new case pass the same link, title, text and
                // image key to wechatShare and differ only in the first argument, 1 here and 0
                // there.
                ShareUtil.getInstance()
                        .wechatShare(1, invite_reg_url, "探卡支付-全球领先无卡支付创业平台！",
                                "探卡支付秒到账，分享裂变收益高，月入过万不是梦！",
                                "APP_IMG", getActivity());


                break;
            case R.id.addregistersms_new://分享短信
                dialog.dismiss();
                Toast.makeText(getActivity(), "短息", Toast.LENGTH_LONG).show();
                // The SMS body is the promo text with invite_reg_url appended directly, and the
                // intent from smsShare is launched with request code 1002.
                startActivityForResult(ShareUtil.getInstance().smsShare("探卡支付-全球领先无卡支付创业平台！",
                        "探卡支付秒到账，分享裂变收益高，月入过万不是梦！" + invite_reg_url), 1002);
                break;
            case R.id.addregisterweixin_new://分享微信好友
                dialog.dismiss();
                log.e("!!!!!!!!!" + url_fengxiang);
                ShareUtil.getInstance()
                        .wechatShare(0, invite_reg_url, "探卡支付-全球领先无卡支付创业平台！",
                                "探卡支付秒到账，分享裂变收益高，月入过万不是梦！",
                                "APP_IMG", getActivity());


                break;
            case R.id.textV_fenxiang:

                dialog();
                break;
            case R.id.lay_no:
                dialog.dismiss();
                break;
            case R.id.qq_share_iv_new://qq分享
                dialog.dismiss();

                qqShare();

                break;
            case R.id.lay_fx_zhuce:
                // Status "2" leads to the profile prompt, "3" and "4" only show a toast, "1" opens
                // the registration-code screen, and any other value does nothing.
                if (status.equals("2")) {
                    dialog_tishi();
                } else if (status.equals("3")) {
                    Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("4")) {
                    Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("1")) {
                    Intent toQRintent = new Intent();
                    toQRintent.setClass(getActivity(), Erweima_leixing_zhuceActivity.class);
                    startActivity(toQRintent);
                }


                break;
            case R.id.lay_fx_erweima://二维码
                if (status.equals("2")) {
                    dialog_tishi();
                } else if (status.equals("3")) {
                    Toast.makeText(getActivity(), "您的资料待审中，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("4")) {
                    Toast.makeText(getActivity(), "您的资料审核未通过，无法使用该功能。", Toast.LENGTH_LONG).show();
                } else if (status.equals("1")) {
                    Intent toQRintent = new Intent();
                    toQRintent.setClass(getActivity(), Erweima_leixingActivity.class);
                    startActivity(toQRintent);
                }
                break;
            case R.id.lay_fx_xinwen://新闻
                up_xin();
                break;
            case R.id.lay_fx_tuwentui://图文推
                // Unlike the two entries above, this one opens its screen without checking the
                // profile status.
                Intent toTuwentui = new Intent(getActivity(), TuWenActivity.class);
                 startActivity(toTuwentui);
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server whether news content exists (request code 846) and opens the news screen
     * only when is_exist is "1"; otherwise the user just sees a toast.
     */
    private void up_xin() {
        new Order_baseInfo();

        RequestParam param = new RequestParam(WebSite.get_xinwenyuan, null, getActivity(), 846);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private String message_first;

            @Override
            public void onSuccess(Object result) {

                XinwenyuanInfo info_msg = (XinwenyuanInfo) result;
                if (info_msg.getData().getIs_exist().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), XinwenleidelActivity_newall.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "暂无数据...", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(String message) {
                // Appending an empty string turns a null message into the text "null" rather than
                // failing in makeText.
                Toast.makeText(getActivity(), message + "", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows a toast, then builds a confirm dialog whose confirm action picks the next screen from
     * the stored profileStatus; cancel does nothing.
     */
    private void dialog_tishi() {

        Toast.makeText(getActivity(), "您未完善资料，请先完善资料。", Toast.LENGTH_LONG).show();
        DialogUtil dialog = new DialogUtil(getActivity(), "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity());
                String profileStatus = sp.getString("profileStatus");
                // A stored "0" sends the user to MinesfzActivity with shifouxiayibu set to -1, and
                // any other value opens ZiliaoActivity.
                if (profileStatus.equals("0")) {
                    Intent toPersonActivity = new Intent(getActivity(), MinesfzActivity.class);
                    toPersonActivity.putExtra("shifouxiayibu", -1);
                    // A negative request code makes startActivityForResult act like startActivity,
                    // so no result comes back to this fragment.
                    startActivityForResult(toPersonActivity, -1);
                } else {
                    Intent toPersonActivity = new Intent(getActivity(), ZiliaoActivity.class);
                    startActivityForResult(toPersonActivity, -1);
                }
            }

            @Override
            public void cancle() {

            }
        });

        TextView content = new TextView(getActivity());
        content.setText("请先实名认证！");
        dialog.setContent(content);

    }


    /**
     * 获取控件的截图
     */
    private static Bitmap getBitmapFromRootView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        if (bmp == null) {
            bmp = null;
        }
        return bmp;
    }

    /**
     * 分享弹窗
     */
    private void dialog() {
        // Each call builds a fresh dialog and overwrites the field, and the fragment itself is
        // registered as listener so every sheet button ends up in onClick.
        dialog = new Dialog(getActivity(), R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        final View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.addpopwindow_web_x, null);
        view.findViewById(R.id.lay_no).setOnClickListener(this);
        view.findViewById(R.id.qq_share_iv_new).setOnClickListener(this);
        view.findViewById(R.id.addregisterweixin_new).setOnClickListener(this);
        view.findViewById(R.id.addregisterfriend_new).setOnClickListener(this);
        view.findViewById(R.id.addregistersms_new).setOnClickListener(this);

        // After the content is set, the window is stretched to full width, wrapped in height and
        // anchored to the bottom, giving a bottom share sheet.
        window.setContentView(view);
        // 设置窗口的大小及位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * qq分享
     */
    private void qqShare() {
        // The share parameters come from ShareUtil, and passing this as listener routes the
        // outcome into onComplete, onCancel or onError.
        mTencent.shareToQQ(getActivity(), ShareUtil.getInstance().qqShare(invite_reg_url,
                AppConfig.SERVER_HOST, "探卡支付-全球领先无卡支付创业平台！", "探卡支付秒到账，分享裂变收益高，月入过万不是梦！",
                getResources().getString(R.string.app_name)), this);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        log.i("分享取消");
        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(JSONObject values) {
        log.i("分享成功");
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError e) {
        log.i("onError:" + "code:" + e.errorCode + ", msg:"
                + e.errorMessage + ", detail:" + e.errorDetail);
        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
    }



}
