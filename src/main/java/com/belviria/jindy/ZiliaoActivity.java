/*
 * Shows a four-row profile checklist and sends each tap to a follow-up screen. onResume sets each
 * row's label and colour from the cached login profile status, or, for statuses other than 1, 3
 * and 4, from a CHECK_PROFILE server request in getdata. onClick reads those label texts back to
 * decide whether a row may be opened, so the labels also act as the screen's state. The fourth row
 * opens a dialog. One choice goes through Fvie to a real-name screen chosen by status,
 * error_status and photo_EXIST. The other posts a notification and then starts LivenessActivity.
 * onCreate also starts a background license request for the liveness library.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;
import com.belviria.jindy.activity.RealNameActivity;
import com.belviria.jindy.activity.RealName_fiveActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_authInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.ProfileStatus;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.Date;

/**
 * One onClick serves the header back arrow and all four rows, because the activity registers
 * itself as the listener for each of them.
 */
public class ZiliaoActivity extends Activity implements View.OnClickListener {
    private TextView tv;
    private ShenHeDialog shenHeDialog;
    private User_authInfo user_authInfo;
    private User_profile user_profile;
    private SPConfig spConfig;

    private String shenfen_newPath, shenfen_newPath_add;
    private String backPath, frontPath, vedioPath;
    /**
     * Profile status string taken from the cached login data in initHead and refreshed in each
     * onResume. Fvie and onResume compare it as "1".."4", and Fvie parses it with
     * Integer.parseInt, so a non-numeric value throws there.
     */
    private String status;
    private String profileStatus;
    /**
     * A value of "1" makes the credit-card row show 已通过. onResume loads it from preferences, and a
     * getdata success replaces it in memory only; unlike profileStatus, it is not written back to
     * preferences.
     */
    private String id_credit;
    /**
     * Read only inside Fvie's status-4 branch, where 3 and 4 pick different request codes and
     * bundles; any other value there starts nothing.
     */
    private String error_status;
    private boolean identify_ok = false, address_ok = false;
    private TextView yhk_xin;
    private TextView yhk_zp;

    private TextView zz_zp;
    /**
     * Static, so it is shared by every instance and readable from other classes. Fvie sets it to
     * true on the status 4 / error_status 3 path, and this class never sets it back to false.
     */
    public static boolean isModify = false;
    private SharedPreferencesHelper sp;
    private DialogUtil loadDialogUtilsss;
    /*活体检测*/
    private SharedUtil mSharedUtil;
    private String zhihang_name_old;
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    /**
     * Device id passed to the license request; it is assigned in onCreate before netWorkWarranty
     * starts the thread that reads it.
     */
    private String uuid;
    private static final int PAGE_INTO_LIVENESS = 100;
    /**
     * Compared with "10000" in Fvie to choose between RealName_fiveActivity, which also receives
     * the second ID-card path, and RealNameActivity.
     */
    private String photo_EXIST;
    private TextView xyk_zp;
    private RelativeLayout btn_xyk_zp;
    private RelativeLayout btn_zz_zp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziliao);
        sp = new SharedPreferencesHelper(this);
        spConfig = SPConfig.getInstance(getApplicationContext());
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        /*活体检测*/
        mSharedUtil = new SharedUtil(this);
        // This must run before netWorkWarranty, because the worker thread reads the uuid field
        // when it requests the license.
        uuid = ConUtil.getUUIDString(this);
        netWorkWarranty();
        photo_EXIST = data.getPhoto_EXIST();
        // Both setup steps run in onCreate, so the four row TextViews are bound before onResume,
        // which runs after onCreate, writes their labels.
        initHead();
        // 初始化UI
        initUI();

    }

    /**
     * Registers a LivenessLicenseManager with a Manager and requests a license for uuid on a new
     * thread, keeping that work off the UI thread. It then reports 1 if the cached license check
     * returns a positive value, or 2 otherwise, through mHandler.
     */
    private void netWorkWarranty() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Manager manager = new Manager(ZiliaoActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(ZiliaoActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
                // 联网授权
                if (licenseManager.checkCachedLicense() > 0) {
                    // sendEmptyMessage queues the outcome on the handler's looper, so the result
                    // is handled on the main thread rather than on this worker.
                    mHandler.sendEmptyMessage(1);
                } else {// link failed
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor during field initialisation, which happens on the
     * main thread, so it is bound to the main looper. Both the 1 and 2 cases only break, so the
     * license outcome leaves the screen unchanged.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// actived

                    break;
                case 2:// failed
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Asks the server for the profile state of the stored new_user_id and relabels the rows from
     * the reply. onResume calls it only when the cached status is not 1, 3 or 4. Both callbacks
     * dismiss the DialogUtil created here.
     */
    private void getdata() {
        // 获取状态
        loadDialogUtilsss = new DialogUtil(this);
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.CHECK_PROFILE, params,
                ZiliaoActivity.this, 925);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {

                    public void onSuccess(Object result) {
                        loadDialogUtilsss.dismiss();
                        ProfileStatus mysult = (ProfileStatus) result;
                        profileStatus = mysult.getData().getProfileStatus();
                        id_credit = mysult.getData().getId_credit();
                        sp.putString("profileStatus", profileStatus);
                        // Saves the numeric status in the parseInt field so that later taps pass
                        // it as the shifouxiayibu extra. A non-numeric profileStatus makes
                        // parseInt throw.
                        parseInt = Integer.parseInt(profileStatus);
                        // Case 1 shows the first two rows red with the second row at 未完善, and that
                        // label blocks the credit-card and fourth rows in onClick. Cases 2 and 3
                        // show both rows as 已完善 in blue. Any other number leaves the labels as
                        // they are.
                        switch (parseInt) {
                            case 1:
                                yhk_xin.setText("已完善");
                                yhk_zp.setText("未完善");
                                if (id_credit.equals("1")) {
                                    xyk_zp.setText("已通过");
                                    xyk_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                } else {
                                    xyk_zp.setText("未完善");
                                    xyk_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                }
                                // Uses the status field from the cached profile, not the server
                                // reply. A status other than "2" or "3" leaves the fourth row's
                                // label unchanged.
                                if (status.equals("2")) {
                                    zz_zp.setText("未完善");
                                    zz_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                } else if (status.equals("3")) {
                                    zz_zp.setText("已完善");
                                    zz_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                }
                                yhk_xin.setTextColor(getResources().getColor(R.color.red_f1));
                                yhk_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                break;
                            case 2:
                                yhk_xin.setText("已完善");
                                yhk_zp.setText("已完善");
                                if (id_credit.equals("1")) {
                                    xyk_zp.setText("已通过");
                                    xyk_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                } else {
                                    xyk_zp.setText("未完善");
                                    xyk_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                }
                                if (status.equals("2")) {
                                    zz_zp.setText("未完善");
                                    zz_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                } else if (status.equals("3")) {
                                    zz_zp.setText("已完善");
                                    zz_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                }
                                yhk_xin.setTextColor(getResources().getColor(R.color.blue_21));
                                yhk_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                break;
                            case 3:
                                yhk_xin.setText("已完善");
                                yhk_zp.setText("已完善");
                                if (id_credit.equals("1")) {
                                    xyk_zp.setText("已通过");
                                    xyk_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                } else {
                                    xyk_zp.setText("未完善");
                                    xyk_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                }
                                if (status.equals("2")) {
                                    zz_zp.setText("未完善");
                                    zz_zp.setTextColor(getResources().getColor(R.color.red_f1));
                                } else if (status.equals("3")) {
                                    zz_zp.setText("已完善");
                                    zz_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                }
                                yhk_xin.setTextColor(getResources().getColor(R.color.blue_21));
                                yhk_zp.setTextColor(getResources().getColor(R.color.blue_21));
                                break;
                        }

                    }


                    // Only the server message is shown, and the row labels keep whatever text they
                    // had before.
                    public void onFailure(String message) {
                        loadDialogUtilsss.dismiss();
                        Toast.makeText(ZiliaoActivity.this, "" + message,
                                Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * Rereads the cached profile each time the page returns to the foreground, so the labels
     * follow any change stored while another screen was open. For example, status "4" gives 审核中 on
     * the first two rows and a red 未通过 on the fourth.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoginInfo_old userInfo_new = SPConfig.getInstance(getApplicationContext()).getUserInfo_new();
        LoginData data = userInfo_new.getData();
        // 获取status

        User_profile userinfo = data.getProfile();
        status = userinfo.getStatus();
        // Read from preferences here rather than from the profile. Because equals is called on it
        // below, the stored value must be non-null whenever status is 1, 3 or 4.
        id_credit = new SharedPreferencesHelper(this).getString("id_credit");
        // The exact label strings set here (已通过, 审核中, 未完善) are what onClick compares against.
        // Renaming any of them changes which rows can be opened.
        if (status.equals("1")) {
            yhk_xin.setText("已通过");
            yhk_xin.setTextColor(getResources().getColor(R.color.blue_21));
            yhk_zp.setText("已通过");
            yhk_zp.setTextColor(getResources().getColor(R.color.blue_21));
            if (id_credit.equals("1")) {
                xyk_zp.setText("已通过");
                xyk_zp.setTextColor(getResources().getColor(R.color.blue_21));
            } else {
                xyk_zp.setText("未完善");
                xyk_zp.setTextColor(getResources().getColor(R.color.red_f1));
            }
            zz_zp.setText("已通过");
            zz_zp.setTextColor(getResources().getColor(R.color.blue_21));

        } else if (status.equals("3")) {
            yhk_xin.setText("审核中");
            yhk_xin.setTextColor(getResources().getColor(R.color.blue_21));
            yhk_zp.setText("审核中");
            yhk_zp.setTextColor(getResources().getColor(R.color.blue_21));
            if (id_credit.equals("1")) {
                xyk_zp.setText("已通过");
                xyk_zp.setTextColor(getResources().getColor(R.color.blue_21));
            } else {
                xyk_zp.setText("未完善");
                xyk_zp.setTextColor(getResources().getColor(R.color.red_f1));
            }
            zz_zp.setText("审核中");
            zz_zp.setTextColor(getResources().getColor(R.color.blue_21));
        } else if (status.equals("4")) {
            yhk_xin.setText("审核中");
            yhk_xin.setTextColor(getResources().getColor(R.color.blue_21));
            yhk_zp.setText("审核中");
            yhk_zp.setTextColor(getResources().getColor(R.color.blue_21));
            if (id_credit.equals("1")) {
                xyk_zp.setText("已通过");
                xyk_zp.setTextColor(getResources().getColor(R.color.blue_21));
            } else {
                xyk_zp.setText("未完善");
                xyk_zp.setTextColor(getResources().getColor(R.color.red_f1));
            }
            zz_zp.setText("未通过");
            zz_zp.setTextColor(getResources().getColor(R.color.red_f1));
        } else {
            // Any other status, such as "2", is resolved by the server call. Until it returns, the
            // labels keep the text from the layout or from the last resume.
            getdata();
        }

    }

    /**
     * Binds the four row labels and their click targets. The credit-card and fourth rows are kept
     * as RelativeLayout fields, while the first two rows are used only for their listeners.
     */
    private void initUI() {

        yhk_xin = (TextView) findViewById(R.id.yhk_xin);
        yhk_zp = (TextView) findViewById(R.id.yhk_zp);
        xyk_zp = (TextView) findViewById(R.id.xyk_zp);
        zz_zp = (TextView) findViewById(R.id.zz_zp);

        // 绑定点击事件
        findViewById(R.id.btn_yhk_xin).setOnClickListener(this);
        findViewById(R.id.btn_yhk_zp).setOnClickListener(this);
        /*信用卡*/
        btn_xyk_zp = (RelativeLayout) findViewById(R.id.btn_xyk_zp);
        btn_xyk_zp.setOnClickListener(this);
        btn_zz_zp = (RelativeLayout) findViewById(R.id.btn_zz_zp);
        btn_zz_zp.setOnClickListener(this);

    }

    /**
     * Runs for every request code this class uses (10, 20, 30 and 100) and for any result code.
     * The value returned by getAccountInfo is not used, and onResume runs afterwards to refresh
     * the labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        spConfig.getAccountInfo();
    }

    /**
     * Loads the photo paths from getUserInfo() but the status and branch name from
     * getUserInfo_new(), which are two separate cached records. It also sets the page title and
     * the back-arrow listener.
     */
    private void initHead() {

        // 获取图片本地路径

        LoginData loginData = SPConfig.getInstance(getApplicationContext()).getUserInfo().getData();
        user_profile = loginData.getProfile();
        user_authInfo = user_profile.getAuth_file();
        // With no auth file the four paths stay null, and Fvie then places those nulls into the
        // status 1 and 3 bundles.
        if (user_authInfo != null) {

            backPath = user_authInfo.getIdCardPhoto();
            frontPath = user_authInfo.getBankCardPhoto();
            shenfen_newPath = user_authInfo.getPersonPhoto();
            shenfen_newPath_add = user_authInfo.getIdCardBackPhoto();
        }

        spConfig = SPConfig.getInstance(getApplicationContext());
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();

        User_profile userinfo = data.getProfile();
        zhihang_name_old = data.getBank_sub();


        // A null value, an empty string or a single space becomes two spaces. A longer value such
        // as three spaces is kept as it is.
        if (zhihang_name_old == null || zhihang_name_old.length() == 0
                || zhihang_name_old.equals("") || zhihang_name_old.equals(" ")) {
            // 支行名为空时用空格占位
            zhihang_name_old = "  ";
        }
        error_status = data.getError_status();
        status = userinfo.getStatus();
        tv = (TextView) findViewById(R.id.head_text_title);
        findViewById(R.id.head_img_left).setOnClickListener(this);
        tv.setText("我的资料");


    }

    /**
     * Each row is gated on the current label text. Every allowed tap passes parseInt, which is 100
     * unless a getdata reply has replaced it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_xyk_zp:
                // The debit-card row is checked first, so an unfinished debit card blocks this row
                // even when the credit card has already passed.
                if (yhk_zp.getText().toString().equals("未完善")) {
                    Toast.makeText(this, "请按照顺序完善资料", Toast.LENGTH_SHORT).show();
                } else if (xyk_zp.getText().toString().equals("已通过")) {
                    Toast.makeText(this, "已通过,不可进入", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intentxyk = new Intent(this, MinexykActivity.class);
                    intentxyk.putExtra("shifouxiayibu", parseInt);
                    this.startActivity(intentxyk);
                }
                break;
            case R.id.btn_yhk_xin:
                Intent intentsfz = new Intent(this, MinesfzActivity.class);
                // Only the identity screen gets is_back_ziliao set to 1, telling it that it was
                // opened from this page.
                intentsfz.putExtra("is_back_ziliao", 1);
                intentsfz.putExtra("shifouxiayibu", parseInt);


                this.startActivity(intentsfz);
                break;
            case R.id.btn_yhk_zp:
                Intent intentcxk = new Intent(this, MinecxkActivity.class);
                intentcxk.putExtra("shifouxiayibu", parseInt);


                this.startActivity(intentcxk);
                break;
            case R.id.btn_zz_zp:
                // Throttles the fourth row against the TIME_KEEP timestamp in milliseconds. For
                // example, a stored value of 1,000,000 and a current time of 1,030,000 give
                // 30,000, which is below 50,000, so only the toast appears.
                long time_keep = sp.getLong("TIME_KEEP");
                if (new Date().getTime() - time_keep < 50000) {
                    Toast.makeText(this, "2次操作间隔必须大于50秒", Toast.LENGTH_SHORT).show();

                } else if (yhk_zp.getText().toString().equals("未完善")) {
                    Toast.makeText(this, "请先完善储蓄卡资料", Toast.LENGTH_SHORT).show();
                } else if (zz_zp.getText().toString().equals("已通过")) {
                    Toast.makeText(this, "已通过,不可进入", Toast.LENGTH_SHORT).show();

                } else if (zz_zp.getText().toString().equals("审核中")) {
                     Toast.makeText(this, "审核中,不可进入", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only after the time gap has passed, the debit-card row is no longer
                    // 未完善, and the fourth row is neither 已通过 nor 审核中.
                    shenHeDialog = new ShenHeDialog(this,
                            R.style.Theme_Dialog_Scale,
                            new ShenHeDialog.ShenHeDialogClickListener() {
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        // 关闭
                                        case R.id.cancel:
                                            shenHeDialog.dismiss();
                                            break;
                                        // 重新认证
                                        case R.id.textView1:
                                            Fvie();
                                            shenHeDialog.dismiss();
                                            break;
                                        // Unlike the other two buttons, this one does not dismiss
                                        // the dialog itself. face dismisses it only after the
                                        // server accepts the notification, so the dialog stays
                                        // open if the request fails.
                                        case R.id.textView2:
                                            face();
                                            break;
                                    }
                                }
                            });
                    shenHeDialog.show();
                }

                break;
            case R.id.head_img_left:
                this.finish();
                break;

        }
    }

    /**
     * Posts the user id, the stored SFZ_NAME and the account username to a fixed notification
     * endpoint, and starts the liveness screen only after that request succeeds. The local sp
     * shadows the field but reads the same preferences.
     */
    private void face() {
        final SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        SPConfig spConfig = SPConfig.getInstance(getApplicationContext());
        ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        // Uses the setP and setPsize fields of the shared request model as carriers for the name
        // and username in this request.
        params.setP(sp.getString("SFZ_NAME"));
        params.setPsize(spConfig.getAccountInfo().get("username"));
        RequestParam param = new RequestParam("http://auth.app.example/api.php/renlAuth/renl_notify",
                params, ZiliaoActivity.this, 935);
        Connect.getInstance().httpUtil(param,
                new Connect.OnResponseListener() {

                    public void onSuccess(Object result) {
                        Intent liveness = new Intent(ZiliaoActivity.this,
                                LivenessActivity.class);
                        // Request code 100 lands in onActivityResult like every other code, and no
                        // result data is read there.
                        startActivityForResult(liveness, 100);

                        shenHeDialog.dismiss();

                    }

                    // A failed request shows nothing and starts nothing, and the dialog remains
                    // visible.
                    public void onFailure(String message) {


                    }
                });

    }

    /**
     * Chooses a real-name screen and its request code from status (parsed as an int), then
     * error_status or photo_EXIST, and clears or fills the photo-path extras to match.
     */
    private void Fvie() {
        Intent toRealNameActivity;
        Intent toRealNameActivity_xin;
        // Only the status-4 branch parses error_status, so error_status must be numeric only in
        // that case.
        if (Integer.parseInt(status) == 4) {
            if (Integer.parseInt(error_status) == 3) {
                toRealNameActivity_xin = new Intent(this,
                        RealName_fiveActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("flag", true);
                // Set only on this path. The error_status 4 path below opens the same screen but
                // leaves isModify as it was.
                isModify = true;

                bundle2.putString("frontPath", "");
                bundle2.putString("backPath", "");
                bundle2.putString("shenfen_newPath", "");
                bundle2.putString("shenfen_newPath_add", "");

                toRealNameActivity_xin.putExtras(bundle2);
                if (status.equals("1") || status.equals("3")) {
                } else {

                    // Here status is 4, so the "1"/"3" guard is false and the screen is started
                    // with request code 20.
                    startActivityForResult(toRealNameActivity_xin, 20);
                }

                if (address_ok) {
                }

            } else if (Integer.parseInt(error_status) == 4) {
                // Also clears vedioPath, unlike the error_status 3 bundle, and uses request code
                // 30.
                toRealNameActivity = new Intent(this,
                        RealName_fiveActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("flag", true);
                bundle2.putString("frontPath", "");
                bundle2.putString("backPath", "");
                bundle2.putString("shenfen_newPath", "");
                bundle2.putString("shenfen_newPath_add", "");
                bundle2.putString("vedioPath", "");
                toRealNameActivity.putExtras(bundle2);
                if (status.equals("1") || status.equals("3")) {
                } else {

                    startActivityForResult(toRealNameActivity, 30);
                }
            }

        } else if (Integer.parseInt(status) == 1) {
            // Passes all five path extras, including the second ID-card path shenfen_newPath_add.
            if (photo_EXIST.equals("10000")) {
                toRealNameActivity = new Intent(this,
                        RealName_fiveActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("frontPath", frontPath);
                bundle2.putString("backPath", backPath);
                bundle2.putString("shenfen_newPath", shenfen_newPath);
                bundle2.putString("shenfen_newPath_add", shenfen_newPath_add);

                bundle2.putString("vedioPath", vedioPath);
                toRealNameActivity.putExtras(bundle2);
                if (status.equals("1") || status.equals("3")) {
                } else {

                    startActivityForResult(toRealNameActivity, 10);
                }
            } else {
                // RealNameActivity receives four of the extras; shenfen_newPath_add is not
                // included.
                toRealNameActivity = new Intent(this,
                        RealNameActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("frontPath", frontPath);
                bundle2.putString("backPath", backPath);
                bundle2.putString("shenfen_newPath", shenfen_newPath);
                bundle2.putString("vedioPath", vedioPath);
                toRealNameActivity.putExtras(bundle2);
                if (status.equals("1") || status.equals("3")) {
                } else {

                    startActivityForResult(toRealNameActivity, 10);
                }
            }

        } else if (Integer.parseInt(status) == 3) {
            if (photo_EXIST.equals("10000")) {
                toRealNameActivity = new Intent(this,
                        RealName_fiveActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("frontPath", frontPath);
                bundle2.putString("backPath", backPath);
                bundle2.putString("shenfen_newPath", shenfen_newPath);
                bundle2.putString("shenfen_newPath_add", shenfen_newPath_add);

                bundle2.putString("vedioPath", vedioPath);
                toRealNameActivity.putExtras(bundle2);
                if (status.equals("1") || status.equals("3")) {
                } else {

                    startActivityForResult(toRealNameActivity, 10);
                }
            } else {
                toRealNameActivity = new Intent(this,
                        RealNameActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("frontPath", frontPath);
                bundle2.putString("backPath", backPath);
                bundle2.putString("shenfen_newPath", shenfen_newPath);
                bundle2.putString("vedioPath", vedioPath);
                toRealNameActivity.putExtras(bundle2);
                if (status.equals("1") || status.equals("3")) {
                } else {

                    startActivityForResult(toRealNameActivity, 10);
                }
            }

        } else if (Integer.parseInt(status) == 2) {
            // For status 2 the five-photo screen always gets flag set to true, and the guard below
            // is false, so the screen is started.
            toRealNameActivity = new Intent(this,
                    RealName_fiveActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("flag", true);

            // When identify_ok is false, every path extra is sent as an empty string, so the
            // screen starts with no photos filled in.
            if (!identify_ok) {
                bundle2.putString("frontPath", "");
                bundle2.putString("backPath", "");
                bundle2.putString("shenfen_newPath", "");
                bundle2.putString("shenfen_newPath_add", "");
                bundle2.putString("vedioPath", "");
            }

            toRealNameActivity.putExtras(bundle2);
            if (status.equals("1") || status.equals("3")) {
            } else {
                startActivityForResult(toRealNameActivity, 10);
            }
        }
    }

    /**
     * Initial value 100 is what the rows pass as shifouxiayibu until a getdata reply replaces it
     * with the server's profile status.
     */
    private int parseInt = 100;

}
