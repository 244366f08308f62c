/*
 * Shows the payment channels for one pay type, lets the user type an amount, and previews the net
 * amount the selected channel would pay out. onResume clears the input and channel state, then
 * gettixianjl fetches the channel list, and xianshi preselects the first entry. A click on a list
 * row replaces the selection. The shared fields status, msg, url, is_sdk, cash, calc_rate, is_cert
 * and is_photo always hold the current channel's values, and both the net-amount preview and the
 * pay button read them. The pay button checks the photo flag, channel status and cert flag in that
 * order, then changge asks the server about card binding. Depending on is_sdk, it then either
 * opens the SDK screen or calls up to create an order and open its code URL in a web view.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.activity.RealName_fiveActivity;
import com.belviria.jindy.adapter.Tongdaodel2Adapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_is_bang_Info;
import com.belviria.jindy.info.KuaijiezhifubaodownInfo;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tongdao_msg_Info;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.Connect.OnResponseListener;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the back arrow in the header; every other view gets its own
 * anonymous listener.
 */
public class ZhiFu_kuaijie_listlActivity extends BaseActivity implements
        OnClickListener {
    private ListView listView;
    private EditText edt_yuan;
    private String id;
    private View layout_nodata;
    private DialogUtil loadDialogUtil, dialogUtil;
    /**
     * An empty string means no channel rate is known yet, and both net-amount calculations then
     * show 0 instead of parsing it.
     */
    private String calc_rate = "";
    /**
     * yuan first comes from the launching intent, but the pay button overwrites it with the
     * trimmed field text before any request uses it.
     */
    private String yuan, name, type, type_num;
    private TextView daozhangjine;
    private ImageView im, im_dele;
    /**
     * Replaced wholesale by the server's list in gettixianjl, so the adapter built in xianshi and
     * the row-click handler both work on the latest list object.
     */
    private List<Tongdaomsg_ListInfo> allhotlist_tongdao;
    private Tongdaodel2Adapter adapter_fen;
    /**
     * cash starts as "0.00" so the fixed fee always parses as a number; onResume resets it to that
     * value.
     */
    private String status, msg, url, is_sdk, cash = "0.00", is_cert, img,
            is_photo;
    private LinearLayout btn;
    private ImgAsync_List mImgAsync_List;
    /**
     * The channel most recently tapped in the list; xianshi's preselection does not set it.
     */
    private Tongdaomsg_ListInfo tongdao_ListInfo;
    private SPConfig spConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pan mode moves the window so the soft keyboard does not cover the amount field.
        super.onCreate(savedInstanceState);
        // 键盘遮挡输入框解决方法
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_zhifu_zhifubao_list_new);
        Intent intent = getIntent();
        // These extras configure the screen: name becomes the title, type is sent as the pay type
        // when loading channels, and img is the header icon.
        yuan = intent.getStringExtra("yuan");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        img = intent.getStringExtra("img");

        TextView textV_title = (TextView) findViewById(R.id.head_text_title);
        im = (ImageView) findViewById(R.id.imageView2);
        mImgAsync_List = new ImgAsync_List();
        // 支付图标
        // 使用Glide加载网络图片
        Glide.with(this).load(img).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .dontAnimate() // 解决闪烁
                .into(im);

        daozhangjine = (TextView) findViewById(R.id.textView3);
        edt_yuan = (EditText) findViewById(R.id.editText1);

        edt_yuan.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        /**
         * 小数点后最多输入两位；首位输入小数点时补为 "0."
         */
        edt_yuan.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Returning null keeps the typed text unchanged, returning "" rejects it, and
                // returning s replaces the input with s.
                String s = null;
                // A "." typed into an empty field is turned into "0.", so the amount never starts
                // with a bare point.
                if (source.equals(".") && (dest.toString().length() == 0)) {
                    s = "0" + ".";
                }

                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The length is measured from the point to the end of the whole current text.
                    // For "12.34" the index is 2 and ".34" has length 3, so the input is refused;
                    // the check ignores the cursor position.
                    int len = dest.toString().substring(index).length();
                    if (len == 3) {
                        return "";
                    }
                }
                return s;
            }
        },});
        // Recomputes the net amount and the clear icon's visibility on every edit.
        edt_yuan.addTextChangedListener(new ZhiFu_kuaijie_listlActivity.MyEditTextChangeListener());
        // 清除输入框内容
        // 文本编辑框后面的小叉
        im_dele = (ImageView) findViewById(R.id.imageView1);
        // 一键清除输入框中全部
        im_dele.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 清除输入框内容
                edt_yuan.setText("");
            }
        });

        btn = (LinearLayout) findViewById(R.id.exict_ll);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                //get输入金额值
                yuan = edt_yuan.getText().toString().trim();
                //-1判断 是否完成实名，根据is_photo判断
                //-1.1完成实名认证，开始2
                //-1.2未完成实名认证，提示通过请实名，并进入实名详细填写
                //-2完成实名后
                //-2.1开始判断通道是否关闭
                //-2.2开启，判断用户是否绑定信用卡
                //-2.3关闭，通道不可用，提示关闭原因

                /**
                 *  status
                 1、状态正常：继续支付。
                 2、状态暂停：弹出提示即可。
                 * */
                if (is_photo == null) {
                    // is_photo is null until a channel list with at least one entry has arrived,
                    // so this branch covers a press before loading finishes.
                    Toast.makeText(ZhiFu_kuaijie_listlActivity.this, "is_photo == null", Toast.LENGTH_SHORT).show();
                } else if (is_photo.equals("1")) {
                    //需要实名认证
                    Toast.makeText(ZhiFu_kuaijie_listlActivity.this, "请先上传4张照片", Toast.LENGTH_SHORT).show();
                    // Opens the real-name screen in edit mode with empty media paths under request
                    // code 10; onActivityResult takes no action for it, and onResume reloads the
                    // channels on return.
                    Intent toRealNameActivity = new Intent(ZhiFu_kuaijie_listlActivity.this, RealName_fiveActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("zhufuerwema", 9);
                    bundle2.putBoolean("flag", true);//true编辑、false查看
                    bundle2.putString("frontPath", "");//正面地址
                    bundle2.putString("backPath", "");//反面地址
                    bundle2.putString("shenfen_newPath", "");//正面新地址
                    bundle2.putString("shenfen_newPath_add", "");//正面新地址-后台合成用
                    bundle2.putString("vedioPath", "");//视频地址
                    toRealNameActivity.putExtras(bundle2);
                    startActivityForResult(toRealNameActivity, 10);
                } else {
                    //无需实名认证
                    if (status.equals("") || yuan.equals("")) {
                        Toast.makeText(ZhiFu_kuaijie_listlActivity.this,
                                "请选择通道和并填写金额！", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("1") && !yuan.equals("")) {
                        // When the channel requires a cert, the user is sent toward the
                        // bank-details dialog instead of the binding check.
                        if (is_cert.equals("1")) {
                            showUpdata(ZhiFu_kuaijie_listlActivity.this,
                                    " 提示 ", 1);
                        } else {
                            changge();
                        }
                    } else if (status.equals("2")) {
                        // A paused channel shows its own server message as the reason and goes no
                        // further.
                        Toast.makeText(ZhiFu_kuaijie_listlActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // 标题
        textV_title.setText("" + name);
        textV_title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // 左上角返回
        findViewById(R.id.head_img_left).setOnClickListener(this);

        // The stored login profile supplies the account id that every request below sends.
        spConfig = SPConfig.getInstance(this);
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        // 用户信息账号
        User_profile userinfo = data.getProfile();
        id = userinfo.getId();

        // 通道数据列表
        allhotlist_tongdao = new ArrayList<>();
        allhotlist_tongdao.clear();
        listView = (ListView) findViewById(R.id.listView_zhifubao);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Clears every row's checked flag, then sets it on the tapped row so only one
                // channel appears selected. It then copies the same fields that xianshi copies, so
                // the pay button uses the tapped channel.
                tongdao_ListInfo = allhotlist_tongdao.get(position);
                // 循环遍历数组，将所有元素都置为false
                for (int i = 0; i < allhotlist_tongdao.size(); i++) {
                    allhotlist_tongdao.get(i).setChecked(false);
                }
                msg = tongdao_ListInfo.getMsg();
                // 将点击到的元素设置为选中
                tongdao_ListInfo.setChecked(true);
                adapter_fen.notifyDataSetChanged();

                status = tongdao_ListInfo.getStatus();
                is_cert = tongdao_ListInfo.getIs_cert();
                url = tongdao_ListInfo.getUrl();
                calc_rate = tongdao_ListInfo.getCalc_rate();
                is_sdk = tongdao_ListInfo.getIs_sdk();
                cash = tongdao_ListInfo.getCash();
                is_photo = tongdao_ListInfo.getIs_photo();

                // With no rate, an empty field or a lone ".", the preview shows 0 instead of
                // parsing.
                if (calc_rate.equals("") || edt_yuan.getText().toString().trim().equals("")
                        || edt_yuan.getText().toString().trim().equals(".")) {
                    daozhangjine.setText("到账金额：" + 0);
                } else {
                    double calc = new Double(calc_rate);
                    double d = new Double(edt_yuan.getText().toString().trim());
                    // Net amount = amount × (1 − rate/100) − fixed fee. For example, 100 at rate
                    // 0.6 with fee 2 gives 100 × 0.994 − 2 = 97.4, shown as "97.40".
                    Double c = d * (1 - calc / 100);
                    double cashs = new Double(cash);
                    Double f = c - cashs;
                    // The "#.00" pattern always prints two decimals but drops a zero integer part,
                    // so 0.5 prints as ".50". A small amount with a larger fee gives a negative
                    // result.
                    DecimalFormat df = new DecimalFormat("#.00");
                    daozhangjine.setText("到账金额：" + df.format(f) + "元");
                }
            }
        });
    }

    public class MyEditTextChangeListener implements TextWatcher {

        /**
         * 编辑框的内容发生改变之前的回调方法
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * 编辑框的内容正在发生改变时的回调方法，实时计算到账金额
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String trim = s.toString().trim();
            // A leading "00" only triggers a toast; the text is not rejected.
            if (trim.startsWith("00")) {
                Toast.makeText(ZhiFu_kuaijie_listlActivity.this, "请大于10元",
                        Toast.LENGTH_SHORT).show();
            }
            // An empty field or "0" hides the clear icon and shows a net amount of 0.
            if (trim.equals("") || trim.equals("0")) {
                im_dele.setVisibility(View.INVISIBLE);
                daozhangjine.setText("到账金额：" + 0);
            } else {

                im_dele.setVisibility(View.VISIBLE);

                // This applies the same rate and fee formula as the row-click handler, but to the
                // text being edited, so the preview updates while the user types.
                if (calc_rate.equals("") || trim.equals(".")) {
                    daozhangjine.setText("到账金额：" + 0);
                } else {
                    double calc = new Double(calc_rate);
                    double d = new Double(trim);
                    Double c = d * (1 - calc / 100);
                    double cashs = new Double(cash);
                    Double f = c - cashs;
                    DecimalFormat df = new DecimalFormat("#.00");
                    daozhangjine.setText("到账金额：" + df.format(f) + "元");
                }
            }
            return;
        }

        /**
         * 编辑框的内容改变以后,用这个回调方法
         */
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /*****银行卡资料修改更新*****************************/
    private void showUpdata(Context context, String titlestr, int tag) {
        // The dialog's confirm opens the bank-information screen, and cancel does nothing. The "2"
        // and tag values are passed straight to DialogUtil.
        DialogUtil dialog = new DialogUtil(context, titlestr,
                "2", tag,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        Intent tomessageActivity = new Intent(
                                ZhiFu_kuaijie_listlActivity.this,
                                Bank_messagelActivity.class);
                        startActivity(tomessageActivity);
                    }

                    @Override
                    public void cancle() {
                    }
                });

        // The dialog body is a plain TextView asking the user to submit accurate branch details.
        TextView content = new TextView(context);
        content.setText(" 为确保到账稳定，"
                + "请如实提交支行信息，谢谢！");
        dialog.setContent(content);
    }


    // 判断是否绑定信用卡
    private void changge() {
        // The account id is carried in the request object's type field.
        FeedBack params = new FeedBack();
        // 账号id
        params.setType(id);
        // Request code 860 is passed along with the binding-check URL to the shared connection
        // helper.
        RequestParam param = new RequestParam(WebSite.panduan_xinyonka_new,
                params, this, 860);
        Connect.getInstance().httpUtil(param,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(Object result) {
                        Get_is_bang_Info info_msg = (Get_is_bang_Info) result;
                        // "0" opens the card-binding screen under request code 2, and "1"
                        // continues to payment. Any other value, including a missing one, does
                        // nothing.
                        String is_bang = info_msg.getData().getIs_bang();
                        if (is_bang.equals("0")) {
                            /** 未绑定 */
                            Intent toaddbankActivity = new Intent(
                                    ZhiFu_kuaijie_listlActivity.this,
                                    MinexykActivity.class);
                            // 标记

                            toaddbankActivity.putExtra("huidiao", "yy");
                            startActivityForResult(toaddbankActivity, 2);
                        } else if (is_bang.equals("1")) {
                            /** 以绑定 */
                            if (is_sdk == null || is_sdk.length() == 0) {
                                // 字符串为空时不处理
                            } else {
                                // "1" hands the channel URL and amount to the SDK screen; any
                                // other value creates the order directly through up.
                                if (is_sdk.equals("1")) {
                                    Intent intent_sdk = new Intent(ZhiFu_kuaijie_listlActivity.this,
                                            Add_bank_list_sdkActivity.class);
                                    intent_sdk.putExtra("url", url);
                                    intent_sdk.putExtra("yuan", yuan);
                                    startActivity(intent_sdk);
                                } else {
                                    // 发起支付
                                    up(url);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(ZhiFu_kuaijie_listlActivity.this, ""
                                + message, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void onResume() {
        // Runs on first display and after every return from the real-name, binding, SDK or web
        // screens. It discards the old selection and amount so a stale channel is never used.
        super.onResume();

        // 金额可输入文本框
        edt_yuan.setText("");
        // Clearing the text first fires the watcher, which shows 0 and hides the clear icon.
        // status and calc_rate are then blanked until the new list arrives.
        status = "";
        cash = "0.00";
        calc_rate = "";
        if (allhotlist_tongdao != null) {
            // Only status, cash and calc_rate are reset here; is_photo, is_cert, url and is_sdk
            // keep their last values until xianshi runs.
            allhotlist_tongdao.clear();
        }
        // 加载通道列表
        gettixianjl();
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            switch (requestCode) { // 判断请求码，是则进行业务操作
                default:
                    break;
            }
        }
    }

    /**
     * Creates an order at the selected channel's URL, sending the account id as paid and the
     * entered amount as money, with request code 871.
     */
    private void up(String url) {
        String url_xin = url;
        Order_baseInfo params = new Order_baseInfo();
        // 账号id
        params.setPaid(id);
        params.setMoney(yuan);

        RequestParam param = new RequestParam(url_xin, params, this, 871);
        Connect.getInstance().httpUtil(param,
                new OnResponseListener() {
                    private String message_first;

                    @Override
                    public void onSuccess(Object result) {
                        KuaijiezhifubaodownInfo info_msg = (KuaijiezhifubaodownInfo) result;
                        // The returned code URL is opened in the in-app web view under the title
                        // "支付".
                        String order_url = info_msg.getData().getCode_url();

                        Bundle bundle_messgae_to_xiechen = new Bundle();
                        bundle_messgae_to_xiechen.putString("url", order_url);
                        bundle_messgae_to_xiechen.putString("title", "支付");

                        Intent web_messgae_to_xiechen = new Intent();
                        web_messgae_to_xiechen.setClass(
                                ZhiFu_kuaijie_listlActivity.this,
                                MyWeiViewActivity.class);
                        web_messgae_to_xiechen.putExtras(bundle_messgae_to_xiechen);
                        startActivity(web_messgae_to_xiechen);



                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure, the server's message is shown as a toast and the user stays
                        // on this screen.
                        Toast.makeText(ZhiFu_kuaijie_listlActivity.this, ""
                                + message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 加载通道列表
    private void gettixianjl() {
        // The loading dialog is created before the request and dismissed in both callbacks, so it
        // never outlives the call.
        loadDialogUtil = new DialogUtil(this);
        Order_baseInfo params = new Order_baseInfo();
        // 账号id
        params.setPaid(id);
        // The pay type from the launching intent selects which channels come back; if that extra
        // is missing, the concatenation sends the text "null".
        params.setPay_type("" + type);
        RequestParam param = new RequestParam(WebSite.zhifutongdao_new,
                params, this, 853);
        Connect.getInstance().httpUtil(param,
                new OnResponseListener() {

                    @Override
                    public void onSuccess(Object result) {
                        loadDialogUtil.dismiss();
                        Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info) result;
                        // The activity's list reference now points at the server's list, which
                        // xianshi wraps in a new adapter.
                        allhotlist_tongdao = tongdao_jilu_down.getData();
                        xianshi();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Any failure, including a network error, shows the same "no more data"
                        // toast.
                        Toast.makeText(ZhiFu_kuaijie_listlActivity.this,
                                "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
                        loadDialogUtil.dismiss();

                    }
                });
    }

    private void xianshi() {
        // With a null or empty result, nothing is selected or rebound, so status stays "" from
        // onResume and the pay button asks the user to choose a channel.
        if (allhotlist_tongdao != null && allhotlist_tongdao.size() > 0) {
            Tongdaomsg_ListInfo tongdaomsg_ListInfo = allhotlist_tongdao.get(0);
            // The first channel is preselected and its fields copied, so payment works without
            // tapping a row.
            tongdaomsg_ListInfo.setChecked(true);
            msg = tongdaomsg_ListInfo.getMsg();
            is_sdk = tongdaomsg_ListInfo.getIs_sdk();
            calc_rate = tongdaomsg_ListInfo.getCalc_rate();
            status = tongdaomsg_ListInfo.getStatus();
            cash = tongdaomsg_ListInfo.getCash();
            url = tongdaomsg_ListInfo.getUrl();
            is_cert = tongdaomsg_ListInfo.getIs_cert();
            is_photo = tongdaomsg_ListInfo.getIs_photo();
            //用adapter方式
            adapter_fen = new Tongdaodel2Adapter(this, listView,
                    allhotlist_tongdao, type);
            listView.setAdapter(adapter_fen);

        }
    }

    //左上角返回，结束页面
    @Override
    public void onClick(View v) {
        // Only the header's back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            default:
                break;
        }
    }

}
