/*
 * Collects a user's credit card details (holder name, card number, bank and reserved phone
 * number), typed in or filled from a card scan returned by a camera screen, and submits them. On
 * start it reads the stored account and profile, fetches a liveness license on a background thread
 * and wires the views. The submit button checks the four fields, and a confirmation dialog then
 * calls getdata2. A successful submission fires a separate notify request and branches on the
 * returned profile status: 3 logs in again and refreshes the stored status, 0 and 1 lead to other
 * profile screens, and anything else shows the server message and closes. Two bitmap fields hold
 * the scanned image and its annotated copy, and they are recycled before each new scan and on
 * destroy.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.fenvatia.cc.bank.card.vo.BankCardInfo;
import com.belviria.jindy.activity.LoginActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.DataSult;
import com.belviria.jindy.newutilutil.ProfileStatus;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.HashMap;

/**
 * 我的资料（信用卡）界面
 */
public class MinexykActivity extends Activity implements View.OnClickListener {
    private EditText et_xm;// 修改姓名
    private EditText et_zyk;// 修改银行信用卡卡号
    private EditText et_yh;//银行名称
    private TextView title;// 标题
    private ImageView img_head;
    private EditText et_sj;//预留手机号码
    /**
     * Request code for launching the liveness screen.
     */
    private static final int PAGE_INTO_LIVENESS = 100;
    private RelativeLayout btn_next;
    private ImageView img_add;
    private RelativeLayout img_de1;

    private boolean identify_ok = false;
    /**
     * bmp holds the decoded scan image and newb holds a mutable copy with the drawn overlays that
     * img_add displays; both are recycled and set to null before each new scan, after drawing and
     * in onDestroy.
     */
    private Bitmap bmp;
    private Bitmap newb;

    /**
     * Username and password map from SPConfig; the username is also sent as a request field, and
     * both are used for the re-login after a status-3 submission.
     */
    private HashMap<String, String> accountInfo;
    /**
     * Shared helper field that getdataaa and login each reassign; their success callbacks write
     * through it.
     */
    private SharedPreferencesHelper sp;
    private User_profile userinfo;
    private DialogUtil loadDialogUtil;
    private String status;
    private SPConfig spConfig;

    /**
     * Must be assigned before netWorkWarranty starts its thread, because that thread reads it for
     * the license request.
     */
    private String uuid;
    private DialogUtil loadDialogUti;
    private DialogUtil loadDialogUtil2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minexyk);
        getIntent();
        // 生成授权时所用的UUID
        uuid = ConUtil.getUUIDString(this);
        // The chain below assumes a saved login whose data carries a profile, because each step is
        // called on the previous result.
        spConfig = SPConfig.getInstance(this);
        accountInfo = spConfig.getAccountInfo();
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        userinfo = data.getProfile();
        status = userinfo.getStatus();
        //授权联网获取license
        netWorkWarranty();
        initHead();
        initUi();
        initData();
        initTextWatch();
    }

    /**
     * Ties the clear button to the card number field: the button is shown while the text is
     * non-empty and hidden when it is empty, which also covers clearing through img_de1 and
     * filling from a scan.
     */
    private void initTextWatch() {
        et_zyk.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().equals("")) {
                    img_de1.setVisibility(View.INVISIBLE);
                } else {
                    img_de1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Receives message 1 or 2 from the license thread; created with the no-argument constructor on
     * the main thread, so handleMessage runs on the main thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * 初始化标题部分
     */
    private void initHead() {
        title = (TextView) findViewById(R.id.head_text_title);
        title.setText("我的资料");
        findViewById(R.id.head_img_left).setOnClickListener(this);
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        // When a stored ID card name exists, the name field is filled with it and disabled, so the
        // submitted holder name is that name; otherwise the user types it.
        String SFZ_NAME = new SharedPreferencesHelper(this).getString("SFZ_NAME");
        btn_next = (RelativeLayout) findViewById(R.id.rela_4);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_head = (ImageView) findViewById(R.id.img_head);
        img_de1 = (RelativeLayout) findViewById(R.id.img_de1);
        et_xm = (EditText) findViewById(R.id.editText1);
        if (!SFZ_NAME.equals("")){
            et_xm.setText(SFZ_NAME);
            et_xm.setEnabled(false);
        }

        et_zyk = (EditText) findViewById(R.id.editText2);
        et_yh=(EditText) findViewById(R.id.editText3);
        et_sj=(EditText) findViewById(R.id.editText4);
        img_head.setVisibility(View.VISIBLE);
        img_add.setVisibility(View.VISIBLE);
        btn_next.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // All three clicks are routed to onClick, which dispatches on the view id.
        img_de1.setOnClickListener(this);
        img_add.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // The same confirmation dialog is built for any id; it is shown through showDialog(1) once
        // all four fields are non-empty. Only the positive button submits, and the negative button
        // just closes it.
        return new AlertDialog.Builder(this)
                .setTitle("下一步").setMessage("请确认信息无误！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getdata2();
                    }
                })
                .setNegativeButton("取消",null).create();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:// title左侧图片
                finish();
                break;
            case R.id.img_add:
                // Old bitmaps are freed before the camera opens, so a new scan never stacks on the
                // previous images. The result comes back in onActivityResult, which keys on result
                // code 200 rather than on this request code 110.
                Intent intents = new Intent(MinexykActivity.this,Camera2ctivity.class);
                if (bmp != null) {
                    // 回收并且置为null
                    bmp.recycle();
                    bmp = null;
                }
                if (newb != null) {
                    img_add.setImageBitmap(null);
                    // 回收并且置为null
                    newb.recycle();
                    newb = null;
                }
                startActivityForResult(intents, 110);
                break;
            case R.id.img_de1:
                et_zyk.setText("");
                break;
            case R.id.rela_4:
                // Fields are checked in the order name, card number, bank, phone; the first empty
                // one shows a toast and nothing is submitted.
                String xm = et_xm.getText().toString();
                String zyk = et_zyk.getText().toString();
                String yh = et_yh.getText().toString();
                String sj = et_sj.getText().toString();
                if (xm.equals("")) {
                    Toast.makeText(this,"姓名不可为空", Toast.LENGTH_SHORT).show();
                } else if (zyk.equals("")) {
                    Toast.makeText(this,"信用卡号不可为空", Toast.LENGTH_SHORT).show();
                }else if (yh.equals("")) {
                    Toast.makeText(this,"所属银行不可为空", Toast.LENGTH_SHORT).show();
                }else if (sj.equals("")) {
                    Toast.makeText(this,"预留手机号不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    showDialog(1);
                }
        }
    }

    //ocr认证
    private void ocr(){
        // Sends the typed phone, the stored user id, the stored ID card name (not the name field)
        // and the account username with request code 927; the response only closes the loading
        // dialog.
        SharedPreferencesHelper sp=new SharedPreferencesHelper(this);
        loadDialogUti = new DialogUtil(this);
        userinfo.getName();
        ModelGoodsList params = new ModelGoodsList();
        params.setDispatching_status(et_sj.getText().toString().trim());//手机号
        params.setUsid(sp.getString("new_user_id"));
        params.setP(sp.getString("SFZ_NAME"));
        params.setPsize(accountInfo.get("username"));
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
     * 联网授权
     */
    private void netWorkWarranty() {
        // 在线授权
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(MinexykActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(MinexykActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
                // A positive value from checkCachedLicense counts as a usable license and posts 1;
                // anything else posts 2.
                if (licenseManager.checkCachedLicense() > 0)
                    mHandler.sendEmptyMessage(1);
                else
                    mHandler.sendEmptyMessage(2);
            }
        }).start();
    }
    //提交信用卡资料
    private void getdata2(){
        SharedPreferencesHelper sp=new SharedPreferencesHelper(this);
        loadDialogUtil2 = new DialogUtil(this);
        // Field mapping for the credit profile request with code 922: phone into dispatching
        // status, name into p, card number into psize and bank name into pay_status, all trimmed.
        ModelGoodsList params = new ModelGoodsList();
        params.setDispatching_status(et_sj.getText().toString().trim());
        params.setUsid(sp.getString("new_user_id"));
        params.setP(et_xm.getText().toString().trim());//姓名
        params.setPsize(et_zyk.getText().toString().trim());//卡号
        params.setPay_status(et_yh.getText().toString().trim());//银行名称
        RequestParam param = new RequestParam(NewConstants.PROFILE_CREDIT, params, this, 922);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                loadDialogUtil2.dismiss();
                // ocr is called before the status is read, so its notify request goes out after
                // every successful submission whatever status comes back.
                ocr();
                DataSult mysult = (DataSult) result;
                int profileStatus = mysult.getData().getProfileStatus();
                // Status 3 starts login and getdataaa together; each one finishes the activity on
                // its own success, so whichever answers first closes the screen.
                if (profileStatus==3){
                    Toast.makeText(MinexykActivity.this,"已上传",Toast.LENGTH_SHORT).show();
                    login(accountInfo.get("username"),accountInfo.get("password"));
                    getdataaa();
                }else if (profileStatus==0){
                    // Status 0 shows a non-cancelable dialog with the server message; its button
                    // opens MinesfzActivity, sets result 300 and finishes.
                    BackDialog backDialog = new BackDialog (mysult.getResult().getMsg(), MinexykActivity.this, R.style.Theme_Dialog_Scale, new BackDialog.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(MinexykActivity.this,MinesfzActivity.class));
                            setResult(300);
                            finish();
                        }
                    });
                    backDialog.setCancelable(false);
                    backDialog.show();
                }else if (profileStatus==1){
                    // Status 1 works the same way but opens MinecxkActivity.
                    BackDialog backDialog = new BackDialog (mysult.getResult().getMsg(), MinexykActivity.this, R.style.Theme_Dialog_Scale, new BackDialog.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(MinexykActivity.this,MinecxkActivity.class));
                            setResult(300);
                            finish();
                        }
                    });
                    backDialog.setCancelable(false);
                    backDialog.show();
                }else{
                // Any other status shows the server message, returns result 300 and closes.
                Toast.makeText(MinexykActivity.this, mysult.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                setResult(300);
                finish();}
            }
            @Override
            public void onFailure(String message) {
                // On failure the screen stays open with the entered data, so the user can submit
                // again.
                loadDialogUtil2.dismiss();
                Toast.makeText(MinexykActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //查询资料认证状态
    private void getdataaa(){
        // Fetches the profile check with request code 925 and stores the returned id_credit and
        // profileStatus strings before finishing; a failure is ignored and the screen stays open.
        sp=new SharedPreferencesHelper(this);
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.CHECK_PROFILE, params, this, 925);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                ProfileStatus mysult = (ProfileStatus) result;
                String profileStatus = mysult.getData().getProfileStatus();
                String id_credit = mysult.getData().getId_credit();
                sp.putString("id_credit",id_credit);
                sp.putString("profileStatus",profileStatus);
                finish();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //登录
    private void login(final String username, final String password){
        // Logs in again with the saved credentials and the access token held statically by
        // LoginActivity. On success it stores the new user id, the name twice, the ID card number,
        // the account credentials and the whole login data, then finishes.
        sp=new SharedPreferencesHelper(this);
        final RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.setMobile(username);
        registerInfo.setPassword(password);
        registerInfo.setAccessToken(LoginActivity.accessToken_xin);
        RequestParam param = new RequestParam(WebSite.login_new,registerInfo,MinexykActivity.this,2);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private String user_id;
            @Override
            public void onSuccess(Object result) {
                LoginInfo_old loginData = (LoginInfo_old)result;
                LoginData data_new = loginData.getData();
                user_id = data_new.getProfile().getId();
                log.e("new_user_id"+user_id);
                sp.putString("new_user_id",user_id);
                sp.putString("SFZ_NAME",data_new.getProfile().getName());
                sp.putString("idcard_name",data_new.getProfile().getName());
                sp.putString("idcard_number",data_new.getProfile().getCard_no());
                SPConfig spConfig = SPConfig.getInstance(getApplicationContext());
                spConfig.setAccountInfo(username,password);
                spConfig.saveUserInfo(loginData);
                finish();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //人脸识别
    private void face(final ShenHeDialog shenHeDialog){
        SharedPreferencesHelper sp=new SharedPreferencesHelper(this);
        SPConfig spConfig= SPConfig.getInstance(getApplicationContext());
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        params.setP(sp.getString("SFZ_NAME"));
        params.setPsize(spConfig.getAccountInfo().get("username"));
        RequestParam param = new RequestParam("https://auth.example/api.php/renlAuth/renl_notify", params, this, 935);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                startActivityForResult(new Intent(MinexykActivity.this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                shenHeDialog.dismiss();
                setResult(300);
                finish();
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    //银行卡识别结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only result code 200 with a non-null intent is handled, and any exception while
            // filling the fields or drawing is caught and dropped.
            if (resultCode == 200 && data != null) {
                BankCardInfo bankCardInfo = (BankCardInfo) data.getSerializableExtra("bankcardinfo");
                if (bankCardInfo != null) {
                    try {
                        String bankNname = bankCardInfo.getBankName();
                        // For example "XX银行(信用卡)" gives an index of 4, so the field gets "XX银行"; a
                        // name with no "(" gives -1 and is kept whole.
                        int bracketIndex = bankNname.indexOf("(");
                        // 去掉括号及其后的内容，没有括号时保留整个银行名称
                        String substring = bracketIndex >= 0 ? bankNname.substring(0, bracketIndex) : bankNname;
                        et_yh.setText(substring);
                        et_zyk.setText(bankCardInfo.getNum());

                            // An empty image path clears the preview instead of drawing.
                            if (!"".equals(bankCardInfo.getImgPath())) {
                                if (bmp != null) {
                                    // 回收并且置为null
                                    bmp.recycle();
                                    bmp = null;
                                }
                                if (newb != null) {
                                    img_add.setImageBitmap(null);
                                    // 回收并且置为null
                                    newb.recycle();
                                    newb = null;
                                }
                                /** 解析回来的图片，带边框	**/
                                bmp = BitmapFactory.decodeFile(bankCardInfo.getImgPath());// 从文件解析成bitmap
                                // A bitmap decoded from a file may be immutable, and Canvas needs
                                // a mutable one, so the image is copied into a same-size ARGB_8888
                                // bitmap before drawing.
                                newb = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(newb);
                                canvas.drawBitmap(bmp, 0, 0, null);
                                Paint rectPaint1 = new Paint();
                                rectPaint1.setColor(Color.RED);
                                rectPaint1.setTextSize(38f);
                                rectPaint1.setStyle(Paint.Style.STROKE);
                                rectPaint1.setStrokeWidth(2.0f);

                                //画最外框
                                int[] r = bankCardInfo.getNumRect();
                                // The number rectangle is read as left, top, right, bottom and
                                // outlined in red with a 2px stroke.
                                Rect rect = new Rect(r[0], r[1], r[2], r[3]);
                                canvas.drawRect(rect, rectPaint1);
                                //每个字符占5个数，标出识别出的字符
                                int[] c=bankCardInfo.getCharInfo();
                                // Walks the array in groups of five ints. A group is drawn when
                                // its first or fourth value is non-zero: the first value is the
                                // text, x is the second value plus the rectangle's left edge, and
                                // the baseline is the rectangle's top. For example, {7, 40, …}
                                // with r[0]=100 draws "7" at x=140.
                                for(int i=0;i<c.length-5; i+= 5){
                                    if(c[i]!=0||c[i+3]!=0)
                                        canvas.drawText(c[i]+"",c[i+1]+r[0], r[1], rectPaint1);
                                }
                                canvas.save(Canvas.ALL_SAVE_FLAG);// 保存canvas
                                canvas.restore();
                                img_add.setImageBitmap(newb);
                                // Once the copy is drawn only newb is displayed, so the source
                                // bitmap is released at once.
                                if (bmp != null) {
                                    // 回收并且置为null
                                    bmp.recycle();
                                    bmp = null;
                                }
                            } else {
                                img_add.setImageURI(null);
                            }
                    } catch (Exception e) {
                    }
                }
            }
    }

    //内存泄漏回收
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // img_add is cleared before newb is recycled, so the view is not left holding a recycled
        // bitmap.
        if (bmp != null) {
            // 回收并且置为null
            bmp.recycle();
            bmp = null;
        }
        if (newb != null) {
            img_add.setImageBitmap(null);
            // 回收并且置为null
            newb.recycle();
            newb = null;
        }
    }

}
