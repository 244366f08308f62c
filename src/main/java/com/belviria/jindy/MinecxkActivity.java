/*
 * Lets the user enter a savings card (card number, province, city, bank, branch and a phone note)
 * or, when the "shifouxiayibu" extra is above 1, shows the saved card read-only. Province names
 * are fetched once at start; choosing a province fetches its cities and choosing a city fetches
 * its banks, and the shared list dialog uses flag to know which list a tapped row belongs to. A
 * card scan returned from the camera screen fills the bank name and number, draws a red box and
 * digits on the card image, and uploads the picture through a background thread and a main-thread
 * handler. The submit button checks the fields and opens a confirm dialog whose OK posts the form
 * and then branches on the returned profile status.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.tencent.mm.sdk.platformtools.Log;
import com.fenvatia.cc.bank.card.vo.BankCardInfo;
import com.belviria.jindy.activity.RealName_fiveActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.BankData_xinInfo;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.ShenfenDataInfo;
import com.belviria.jindy.info.ShiquDataInfo;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.StringList;
import com.belviria.jindy.newutilutil.CityDialog;
import com.belviria.jindy.newutilutil.DataSult;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的储蓄卡
 * @ClassName: MinecxkActivity
 */
public class MinecxkActivity extends Activity implements View.OnClickListener {
    private RelativeLayout btn_next;// 下一步按钮
    private TextView title;
    private EditText et_yhkh;
    private TextView et_sf;// 省份
    private TextView et_cs;// 城市
    private TextView et_zh;// 支行
    private TextView edit_yh;// 银行
    private ImageView img_add;// 小相机图标
    private ImageView img_head;// 上面的头图
    private RelativeLayout img_de1;
    /**
     * Province names for the list dialog, filled only by getshengfen's response and appended to,
     * never cleared.
     */
    private ArrayList<StringList> pro_list = new ArrayList<>();
    /**
     * Bank names for the chosen province and city; Switchs clears it before each new fetch.
     */
    private ArrayList<StringList> bank_list = new ArrayList<>();
    /**
     * City names for the chosen province; Switchs clears it before each new fetch.
     */
    private ArrayList<StringList> city_list = new ArrayList<>();
    /**
     * Holds the most recently built list dialog so Switchs and the cancel button can dismiss it;
     * AddProvince replaces it on every open.
     */
    private CityDialog CityDialog;
    /**
     * Must be set before AddProvince opens the dialog, because Switchs reads it to pick which list
     * to index with the tapped position.
     */
    private int flag = 0; //1表示省份被点击了，2表示市被点击了，3表示银行被点击了
    /**
     * Selected province and city names, set only by Switchs, so the read-only display values never
     * count as a selection in onClick.
     */
    private String pro = "";
    private String cit = "";
    /**
     * Last bank name picked from the list dialog.
     */
    private String bsub = "";
    private boolean identify_ok = false; // 身份证识别
    private DialogUtil loadDialogUtil2; // 等待框
    private DialogUtil loadDialogUti;
    private SPConfig spConfig;
    private LoginInfo_old userInfo2;
    private LinearLayout khh_zh;
    /**
     * Defaults to -1 when the extra is absent, which takes the editable branch in initUi.
     */
    private int is_next; // 大于1时只查看，不可编辑
    private TextView edit_shouji;// 绑定手机说明
    private String uuid;
    /**
     * Decoded card photo, kept only while the framed copy is drawn and recycled right after.
     */
    private Bitmap bmp;// 原图
    /**
     * Mutable copy of the card photo with the number box drawn on it; shown in img_add and
     * recycled on the next camera launch, a new scan or destroy.
     */
    private Bitmap newb;// 画框图
    private ShenHeDialog shenHeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minecxk);
        spConfig = SPConfig.getInstance(getApplicationContext());
        userInfo2 = spConfig.getUserInfo();
        // Read before initUi, which branches on it to choose read-only or editable mode.
        is_next = getIntent().getIntExtra("shifouxiayibu", -1);
        // 唯一标识 -- License授权文件用到的
        uuid = ConUtil.getUUIDString(this);
        // 网络授权
        netWorkWarranty(this, uuid);
        // Order matters: initUi finds the views that initData and initTextWatch attach listeners
        // to, and initTextWatch runs after initUi so the masked number set there does not trigger
        // the watcher.
        initHead();
        initUi();
        initData();
        initTextWatch();
        getshengfen();
    }

    /**
     * 网络授权
     * @param context
     * @param uuid
     */
    private void netWorkWarranty(final Context context, final String uuid) {
        // The license request runs on its own thread so the network call stays off the main
        // thread; its result is not checked here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(context);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(context);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
            }
        }).start();

    }

    /**
     * Finds the form views and either fills them from the stored profile with every input
     * disabled, or shows the camera, header and next controls with inputs enabled.
     */
    private void initUi() {
        LinearLayout btn_bank = (LinearLayout) findViewById(R.id.btn_banks);// 选择银行
        LinearLayout btn_sf = (LinearLayout) findViewById(R.id.btn_sf);// 选择省份
        LinearLayout btn_cs = (LinearLayout) findViewById(R.id.btn_cs);// 选择城市
        btn_bank.setOnClickListener(this);
        btn_sf.setOnClickListener(this);
        btn_cs.setOnClickListener(this);
        khh_zh = (LinearLayout) findViewById(R.id.khh_zhs);
        btn_next = (RelativeLayout) findViewById(R.id.rela_4);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_head = (ImageView) findViewById(R.id.img_head);
        img_de1 = (RelativeLayout) findViewById(R.id.img_de1);
        et_yhkh = (EditText) findViewById(R.id.editText1);
        et_sf = (TextView) findViewById(R.id.editText2);
        et_zh = (TextView) findViewById(R.id.editText3);// 支行
        et_cs = (TextView) findViewById(R.id.editText4);
        edit_yh = (TextView) findViewById(R.id.edit_yh);
        edit_shouji = (TextView) findViewById(R.id.edit_shouji);
        if (is_next > 1) {// 只显示已保存的资料
            img_head.setVisibility(View.GONE);
            img_add.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            User_profile profile = userInfo2.getData().getProfile();
            String bank_no = profile.getBank_no();
            // Keeps the last four characters of the stored card number; for "6222021234567890"
            // this gives "7890", shown after sixteen asterisks.
            String substring = bank_no.substring(bank_no.length() - 4, bank_no.length());
            et_yhkh.setEnabled(false);
            btn_bank.setEnabled(false);
            btn_sf.setEnabled(false);
            btn_cs.setEnabled(false);
            khh_zh.setEnabled(false);
            edit_shouji.setEnabled(false);
            et_yhkh.setText("****************" + substring);
            // The clear button is hidden because the number cannot be edited in this mode.
            img_de1.setVisibility(View.GONE);
            et_sf.setText(profile.getProvincename());
            et_zh.setText(userInfo2.getData().getBank_sub());
            et_cs.setText(profile.getCityname());
            edit_yh.setText(profile.getBank_name());
            edit_shouji.setText(userInfo2.getData().getBank_mobile());
        } else {
            img_head.setVisibility(View.VISIBLE);
            img_add.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            et_yhkh.setEnabled(true);
            btn_bank.setEnabled(true);
            btn_sf.setEnabled(true);
            btn_cs.setEnabled(true);
            khh_zh.setEnabled(true);
            edit_shouji.setEnabled(true);
        }
    }

    /**
     * Requests the cities of one province and appends each city name to city_list; it does not
     * clear the list, so the caller must.
     */
    private void getshiqi(String shenfen) {
        FeedBack params = new FeedBack();
        params.setName(shenfen);
        RequestParam param = new RequestParam(WebSite.get_shiqu_list_new, params, this, 856);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private ArrayList<ShiquDataInfo> shiqulist;

            @Override
            public void onSuccess(Object result) {
                // The response object is cast to a city list; a null result adds nothing.
                shiqulist = (ArrayList<ShiquDataInfo>) result;
                if (shiqulist != null) {
                    for (int i = 0; i < shiqulist.size(); i++) {
                        city_list.add(new StringList(shiqulist.get(i).getCity()));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(MinecxkActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the form as it stands when the user confirms; each form value goes into a
     * ModelGoodsList setter, as the inline comments show, and the reply's profile status decides
     * whether this screen stays, opens a dialog or closes.
     */
    private void getdata2() {
        final SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        // A new wait dialog object is made per submit and dismissed in both the success and
        // failure callbacks.
        loadDialogUtil2 = new DialogUtil(this);
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        params.setCategory_id(et_yhkh.getText().toString().trim()); //银行卡号
        params.setFilter(et_sf.getText().toString().trim());   //省份
        params.setP(et_cs.getText().toString().trim());    //城市
        params.setPay_status(edit_yh.getText().toString().trim()); //银行
        params.setIs_dispatching(et_zh.getText().toString().trim()); //开户行支行
        params.setDispatching_status(edit_shouji.getText().toString().trim()); //手机号绑定说明
        RequestParam param = new RequestParam(NewConstants.SAVINGS, params, this, 921);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadDialogUtil2.dismiss();
                // The OCR notify request is sent after every successful save, before the status is
                // checked.
                ocr();
                final DataSult mysult = (DataSult) result;
                int profileStatus = mysult.getData().getProfileStatus();
                // Status 2 opens a non-cancelable review dialog with cancel, face-check and
                // real-name buttons.
                if (profileStatus == 2) {
                    //状态为2时弹出审核对话框
                    shenHeDialog = new ShenHeDialog(MinecxkActivity.this, R.style.Theme_Dialog_Scale, new ShenHeDialog.ShenHeDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    shenHeDialog.dismiss();
                                    break;
                                case R.id.textView2:
                                    //人脸识别
                                    face(shenHeDialog);
                                    break;
                                case R.id.textView1:
                                    Intent toRealNameActivity = new Intent(MinecxkActivity.this, RealName_fiveActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The "flag" extra is always true; the five path extras are
                                    // added as empty strings only while identify_ok is false.
                                    bundle.putBoolean("flag", true);
                                    if (!identify_ok) { //未完成身份证识别时传空路径
                                        bundle.putString("frontPath", "");
                                        bundle.putString("backPath", "");
                                        bundle.putString("shenfen_newPath", "");
                                        bundle.putString("shenfen_newPath_add", "");
                                        bundle.putString("vedioPath", "");
                                    }

                                    toRealNameActivity.putExtras(bundle);
                                    startActivityForResult(toRealNameActivity, 10);
                                    shenHeDialog.dismiss();
                                    // This screen closes right after launching the real-name
                                    // screen.
                                    finish();
                                    break;

                            }
                        }
                    });
                    shenHeDialog.setCancelable(false);
                    shenHeDialog.show();
                }else if (profileStatus ==0) {
                    BackDialog  backDialog= new BackDialog(mysult.getResult().getMsg(),MinecxkActivity.this, R.style.Theme_Dialog_Scale, new BackDialog.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MinecxkActivity.this, MinesfzActivity.class));
                            setResult(0x12c);
                            finish();
                        }
                    });
                    backDialog.setCancelable(false);
                    backDialog.show();
                }else {
                    Toast.makeText(MinecxkActivity.this, mysult.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    setResult(0x12c);
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                loadDialogUtil2.dismiss();
                Toast.makeText(MinecxkActivity.this, message + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //人脸识别
    private void face(final ShenHeDialog shenHeDialog) {
        // Sends a notify request with the user id, the stored ID name and the account username;
        // only on success does it start the liveness screen with request code PAGE_INTO_LIVENESS
        // (100), dismiss the review dialog, set result 300 and finish.
        final SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        SPConfig spConfig = SPConfig.getInstance(getApplicationContext());
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        params.setP(sp.getString("SFZ_NAME"));
        params.setPsize(spConfig.getAccountInfo().get("username"));
        RequestParam param = new RequestParam("https://auth.example/api.php/renlAuth/renl_notify", params, this, 935);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                startActivityForResult(new Intent(MinecxkActivity.this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                shenHeDialog.dismiss();
                setResult(0x12c);
                finish();
            }

            // On failure nothing happens, so the review dialog stays open for another try.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Shows the clear button only while the card number field has text; INVISIBLE rather than GONE
     * keeps its layout space.
     */
    private void initTextWatch() {
        et_yhkh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    img_de1.setVisibility(View.INVISIBLE);

                } else {
                    img_de1.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initHead() {
        title = (TextView) findViewById(R.id.head_text_title);
        title.setText("我的资料");
        findViewById(R.id.head_img_left).setOnClickListener(this);
    }


    /**
     * Registers click handling for the branch row, clear button, camera icon and next button; in
     * read-only mode these are hidden or disabled by initUi.
     */
    private void initData() {
        khh_zh.setOnClickListener(this);
        img_de1.setOnClickListener(this);
        img_add.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * Sends a notify request with the same user id, stored ID name and account username as face;
     * its reply is not used beyond dismissing the wait dialog.
     */
    private void ocr() {
        final SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        loadDialogUti = new DialogUtil(this);
        userInfo2.getData().getProfile().getName();
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        params.setP(sp.getString("SFZ_NAME"));
        params.setPsize(spConfig.getAccountInfo().get("username"));
        RequestParam param = new RequestParam("https://auth.example/api.php/ocrAuth/orc_notify", params, this, 927);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                loadDialogUti.dismiss();
            }

            @Override
            public void onFailure(String message) {
                loadDialogUti.dismiss();
            }
        });
    }

    /**
     * Built through the managed-dialog path when onClick calls showDialog(1); the id is not
     * checked, so every id gets this confirm dialog, and only OK runs getdata2.
     */
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        return new AlertDialog.Builder(MinecxkActivity.this).setTitle("下一步").setMessage("请确认信息无误！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getdata2();
                    }
                }).setNegativeButton("取消", null).create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            // The bank list needs both a province and a city chosen from the dialogs, since it is
            // fetched for that pair.
            case R.id.btn_banks:
                //选择银行
                if (pro.equals("")) {
                    Toast.makeText(MinecxkActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
                } else {
                    if (cit.equals("")) {
                        Toast.makeText(MinecxkActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    } else {
                        flag = 3;
                        AddProvince("银行", bank_list);
                    }
                }
                break;
            // Provinces need no prerequisite; pro_list is empty until getshengfen's response has
            // arrived.
            case R.id.btn_sf:
                flag = 1;
                AddProvince("省份", pro_list);
                break;
            case R.id.btn_cs:
                if (pro.equals("")) {
                    Toast.makeText(MinecxkActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
                } else {
                    flag = 2;
                    AddProvince("城市", city_list);
                }
                break;
            // Old bitmaps are recycled before opening the camera screen with request code 110, and
            // the image view is cleared first so it never draws a recycled bitmap.
            case R.id.img_add:
                Intent intents = new Intent(MinecxkActivity.this, Camera2ctivity.class);
                if (bmp != null) {
                    bmp.recycle(); // 回收图片所占的内存
                    bmp = null;
                }
                if (newb != null) {
                    img_add.setImageBitmap(null);
                    newb.recycle();
                    newb = null;
                }
                startActivityForResult(intents, 110);
                break;
            // Clearing the text also hides this button through the watcher.
            case R.id.img_de1:
                et_yhkh.setText("");
                break;

            // The branch search needs province, city and bank text; the chosen branch comes back
            // in onActivityResult as result code 1 with the "ZHIHANG" extra.
            case R.id.khh_zhs:
                if (et_sf.getText().toString().equals("")) {
                    Toast.makeText(this, "银行省份不可为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (et_cs.getText().toString().equals("")) {
                    Toast.makeText(this, "开户行省市不可为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (edit_yh.getText().toString().equals("")) {
                    Toast.makeText(this, "开户行支行不可为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent search_intent = new Intent(this, SearchActivity.class);
                search_intent.putExtra("province", et_sf.getText().toString().trim());
                search_intent.putExtra("city", et_cs.getText().toString().trim());
                search_intent.putExtra("bank_name", edit_yh.getText().toString().trim());
                startActivityForResult(search_intent, 0);
                break;
            // Checks card number, province and city text in that order and shows only the first
            // missing one; the variable zh holds the city text.
            case R.id.rela_4:
                String yhkh = et_yhkh.getText().toString();// 银行卡号
                String sf = et_sf.getText().toString();// 省份
                String zh = et_cs.getText().toString();// 城市
                if (yhkh.equals("")) {
                    Toast.makeText(this, "银行卡号不可为空", Toast.LENGTH_SHORT).show();
                } else if (sf.equals("")) {
                    Toast.makeText(this, "开户行省市不可为空", Toast.LENGTH_SHORT).show();
                } else if (zh.equals("")) {
                    Toast.makeText(this, "开户行支行不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    showDialog(1);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Requests banks for a province and city pair and appends each bank name to bank_list, leaving
     * clearing to the caller.
     */
    private void getbanlist(String shenfen_name, String shiqu_name) {
        FeedBack params = new FeedBack();
        params.setName(shenfen_name);
        params.setType(shiqu_name);
        RequestParam param = new RequestParam(WebSite.get_bank_list_xin_new, params, this, 857);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private ArrayList<BankData_xinInfo> bank_data_list;

            @Override
            public void onSuccess(Object result) {
                bank_data_list = (ArrayList<BankData_xinInfo>) result;
                if (bank_data_list != null) {
                    for (int i = 0; i < bank_data_list.size(); i++) {
                        bank_list.add(new StringList(bank_data_list.get(i).getBank_name()));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(MinecxkActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //用来显示省市银行
    private void AddProvince(String biaoti, ArrayList<StringList> s_list) {
        CityDialog = new CityDialog(s_list, biaoti, this, R.style.Theme_Dialog_Scale, new CityDialog.ClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.btn_cancel:
                        CityDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, new CityDialog.ItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (parent.getId()) {
                    case R.id.listView1:
                        Switchs(position);
                        break;
                    default:
                        break;
                }
            }
        });
        CityDialog.show();
    }

    /**
     * Applies a tapped row according to flag and clears every field that depends on it: a new
     * province empties city, bank and branch and refetches cities; a new city empties bank and
     * branch and refetches banks; a bank choice empties only the branch.
     */
    private void Switchs(int position) {
        switch (flag) {
            case 1:
                StringList province = pro_list.get(position);
                pro = province.getS();
                et_sf.setText(pro);
                et_cs.setText("");
                edit_yh.setText("");
                et_zh.setText("");
                // city_list is cleared before getshiqi because that fetch only appends, which
                // would otherwise mix cities of two provinces.
                city_list.clear();
                getshiqi(pro);
                break;
            case 2:
                StringList city = city_list.get(position);
                cit = city.getS();
                et_cs.setText(cit);
                edit_yh.setText("");
                et_zh.setText("");
                // bank_list is cleared before the new fetch, because getbanlist only appends.
                bank_list.clear();
                getbanlist(pro, cit);
                break;
            case 3:
                StringList bank = bank_list.get(position);
                bsub = bank.getS();
                edit_yh.setText(bsub);
                et_zh.setText("");
                break;
        }
        // The dialog closes after every row tap, including when flag matches no case.
        CityDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Recycles both bitmaps when the screen goes away; the image view is cleared before newb
        // is recycled.
        if (bmp != null) {
            bmp.recycle(); // 回收图片所占的内存
            bmp = null;
        }
        if (newb != null) {
            img_add.setImageBitmap(null);
            newb.recycle();
            newb = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 with a "bankcardinfo" extra carries a card scan; any exception while
        // reading or drawing it is caught and ignored, leaving fields already set in place.
        if (resultCode == 200 && data != null) {
            BankCardInfo bankCardInfo = (BankCardInfo) data.getSerializableExtra("bankcardinfo");
            if (bankCardInfo != null) {
                try {
                    String bankName = bankCardInfo.getBankName();
                    // Keeps only the text before the first "(" of the bank name, or the whole
                    // name when it has none.
                    String substring = bankName.indexOf("(") >= 0 ? bankName.substring(0, bankName.indexOf("(")) : bankName;
                    edit_yh.setText(substring);
                    et_yhkh.setText(bankCardInfo.getNum());
                    // An empty image path clears the card picture instead of drawing one.
                    if (!"".equals(bankCardInfo.getImgPath())) {
                        if (bmp != null) {
                            bmp.recycle(); // 回收图片所占的内存
                            bmp = null;
                        }
                        if (newb != null) {
                            img_add.setImageBitmap(null);
                            newb.recycle();
                            newb = null;
                        }
                        bmp = BitmapFactory.decodeFile(bankCardInfo.getImgPath());
                        // The decoded file bitmap is copied onto a new ARGB_8888 bitmap so the
                        // canvas can draw over it.
                        newb = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(newb);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setColor(Color.RED);
                        paint.setTextSize(38);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(2);
                        int[] numRect = bankCardInfo.getNumRect();
                        // numRect holds left, top, right and bottom of the card number area, drawn
                        // as a 2-pixel red outline.
                        Rect rect = new Rect(numRect[0], numRect[1], numRect[2], numRect[3]);
                        canvas.drawRect(rect, paint);
                        String imgPath = bankCardInfo.getImgPath();
                        // The scanned image file at its original path is uploaded as image index
                        // 0, not the framed copy.
                        uploadImage(0, imgPath);
                        // 获取号码每位所在的位置信息
                        int[] charInfo = bankCardInfo.getCharInfo();
                        // charInfo is read in groups of five with the first value drawn as text at
                        // the group's second value plus the box's left edge, on the box's top
                        // line; with a length of 20 the loop visits offsets 0, 5 and 10.
                        for (int i = 0; i < charInfo.length - 5; i += 5) {
                            // 两项均为0时跳过
                            if (charInfo[i] == 0 && charInfo[i + 3] == 0) {
                                continue;
                            }
                            canvas.drawText("" + charInfo[i], charInfo[i + 1] + numRect[0], numRect[1], paint);
                        }
                        canvas.save(Canvas.ALL_SAVE_FLAG);
                        canvas.restore();
                        // Only the framed copy is kept after display; the source bitmap is
                        // recycled right away.
                        img_add.setImageBitmap(newb);
                        if (bmp != null) {
                            bmp.recycle(); // 回收图片所占的内存
                            bmp = null;
                        }
                    } else {
                        img_add.setImageURI(null);
                    }
                } catch (Exception e) {

                }
            }
        }
        // Result code 1 comes back from the branch search and fills the branch field from the
        // "ZHIHANG" extra.
        switch (resultCode) {
            case 1:

                String ZHIHANG = data.getStringExtra("ZHIHANG");
                et_zh.setText(ZHIHANG);
                break;
            default:
                break;
        }
    }

    /**
     * Request code used when starting the liveness screen from face.
     */
    private static final int PAGE_INTO_LIVENESS = 100;

    // 拍完照上传图片
    private void uploadImage(final int position, final String path) {

        new Thread() {
            public void run() {
                File file = null;
                file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".jpg",
                        FileCache.getInstance().getImageFromLocal(path));
                Message msg = new Message();
                msg.obj = file;
                msg.what = position;
                handler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * Created with the main thread's looper while the activity is constructed, so the upload
     * request starts on the main thread; a successful upload sends the returned URL to getdata3
     * with the PROFILE_PHOTO1s endpoint.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final File file = (File) msg.obj;
            int index = msg.what;
            UploadFile params = new UploadFile();
            params.setType("image");
            params.setFile(file);
            RequestParam param = new RequestParam(WebSite.up_zhaopian_new, params, MinecxkActivity.this, 23);
            Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    ResultUrl resultUrl = (ResultUrl) result;
                    Log.e("getUrl", resultUrl.getUrl() + "");
                    getdata3(resultUrl.getUrl(), NewConstants.PROFILE_PHOTO1s);
                }

                @Override
                public void onFailure(String message) {
                    Log.e("message", message + "");
                }
            });
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Posts the uploaded image URL in the psize field with the user id to the given endpoint,
     * sending empty strings for the other fields; the reply is ignored.
     */
    private void getdata3(String url, String urll) {
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        params.setP("");
        params.setPsize(url);
        params.setPay_status("");
        params.setDispatching_status("");
        RequestParam param = new RequestParam(urll, params, MinecxkActivity.this, 942);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailure(String message) {


            }
        });

    }

    /**
     * Called once from onCreate; appends every province name from the response to pro_list, or
     * shows the failure message as a toast.
     */
    private void getshengfen() {
        RequestParam param = new RequestParam(WebSite.get_shengfen_list_new, null, this, 855);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private ArrayList<ShenfenDataInfo> shenfenlist;

            @Override
            public void onSuccess(Object result) {
                shenfenlist = (ArrayList<ShenfenDataInfo>) result;
                if (shenfenlist != null) {
                    for (int i = 0; i < shenfenlist.size(); i++) {
                        String shengfen = shenfenlist.get(i).getProvince();
                        pro_list.add(new StringList(shengfen));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(MinecxkActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
