/*
 * Lets the user key in an amount in yuan on an on-screen keypad, then scan a code and post both to
 * the server. Every key edits the string yuan, and chec then trims it and shows it in num_money.
 * The collect button starts CaptureActivity once the amount converts to a non-zero value.
 * onActivityResult sends the scanned text and amount to getdata2, which returns the server's
 * message with result code 102 and closes the screen.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.Sult;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.zxing.CaptureActivity;

/**
 * 收款
 */
public class NewShouKuanActivity extends Activity implements View.OnClickListener{

    private ImageView head_img_left,head_img_right,delete;
    private TextView head_text_title;
    private TextView num_money;        // 显示钱数量
    /**
     * Raw amount text being typed; "" means nothing entered. chec keeps it to at most two
     * decimals, or five characters when it has no point.
     */
    private String yuan="";
    private DialogUtil loadDialogUtil2;
    private SharedPreferencesHelper sp;

    // 语音播放相关的变量
    private static final String LICENSE_FILE_NAME = "temp_license";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private String mSampleDirPath;
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    private static final int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    private static final int PRINT = 0;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shou_kuan);
        BaseApp();
        initUI();
    }


    private void BaseApp() {
        sp = new SharedPreferencesHelper(NewShouKuanActivity.this);
    }

    private void initUI() {
        delete= (ImageView)findViewById(R.id.delete);
        delete.setOnClickListener(this);
        num_money=(TextView)findViewById(R.id.editText1);
        initHeadUI();
        initCalculatorUI();
    }

    private void initHeadUI() {
        head_img_left = (ImageView)findViewById(R.id.head_img_left);
        head_img_right = (ImageView)findViewById(R.id.head_img_right);
        head_text_title= (TextView)findViewById(R.id.head_text_title);
        head_img_right.setVisibility(View.GONE);
        head_img_left.setVisibility(View.VISIBLE);
        head_text_title.setText("收款");
        head_img_right.setOnClickListener(this);
        head_img_left.setOnClickListener(this);
    }

    /**
     * Every keypad button, including clear, point, backspace and collect, is routed to the single
     * onClick below.
     */
    private void initCalculatorUI() {
        findViewById(R.id.btn_0).setOnClickListener(this);
        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_home_2).setOnClickListener(this);
        findViewById(R.id.btn_3).setOnClickListener(this);
        findViewById(R.id.btn_4).setOnClickListener(this);
        findViewById(R.id.btn_5).setOnClickListener(this);
        findViewById(R.id.btn_6).setOnClickListener(this);
        findViewById(R.id.btn_7).setOnClickListener(this);
        findViewById(R.id.btn_8).setOnClickListener(this);
        findViewById(R.id.btn_9).setOnClickListener(this);
        findViewById(R.id.btn_c).setOnClickListener(this);
        findViewById(R.id.btn_dian).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_shouyin).setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The delete icon and the C key both empty the amount.
            case R.id.delete:
                yuan="";
                 chec();
                break;
            case R.id.btn_0:
                yuan=yuan+"0";
                chec();
                break;
            case R.id.btn_1:
                yuan=yuan+"1";
                chec();
                break;
            case R.id.btn_home_2:
                yuan=yuan+"2";
                chec();
                break;
            case R.id.btn_3:
                yuan=yuan+"3";
                chec();
                break;
            case R.id.btn_4:
                yuan=yuan+"4";
                chec();
                break;
            case R.id.btn_5:
                yuan=yuan+"5";
                chec();
                break;
            case R.id.btn_6:
                yuan=yuan+"6";
                chec();
                break;
            case R.id.btn_7:
                yuan=yuan+"7";
                chec();
                break;
            case R.id.btn_8:
                yuan=yuan+"8";
                chec();
                break;
            case R.id.btn_9:
                yuan=yuan+"9";
                chec();
                break;
            case R.id.btn_c:
                yuan="";
                chec();
                break;
            case R.id.btn_dian:
                // Only one decimal point is accepted; further presses are ignored, so chec's
                // lastIndexOf finds the only point.
                if (yuan.indexOf(".") == -1) {
                      yuan = yuan + ".";
                       chec();
                }
                break;
            case R.id.btn_back:
                // Backspace drops the last character; chec runs afterwards and sets the display
                // from yuan again.
                if(yuan.length()>=1){
                    yuan= yuan.substring(0, yuan.length() - 1);
                      if(yuan==null || yuan.length()==0){
                          num_money.setText("0.00");
                      }else{
                          num_money.setText(yuan);
                      }
                     }
                  chec();
                break;
            case R.id.btn_shouyin:  // '收银'按钮
                //----------跳转扫码----------
                if(yuan.equals("") || yuan==null){
                    Toast.makeText(NewShouKuanActivity.this,"请输入有效金额",Toast.LENGTH_SHORT).show();
                }else{
                    if(!AmountUtils.changeY2F(yuan).equals("0")){
                        QrCode();
                    }else{
                        Toast.makeText(NewShouKuanActivity.this,"请输入有效金额",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.head_img_left:
                finish();
                break;
            case R.id.head_img_right:
                finish();
                break;
            default:
        }
        }


    /**
     * Shows the delete icon only while yuan is non-empty and writes yuan to the display after
     * trimming. With a point, digits after the third decimal are dropped: "12.345" becomes
     * "12.34". Without one, six or more characters are cut to five: "123456" becomes "12345". A
     * point typed after five digits is still accepted, as in "12345.6".
     */
    private void chec() {
        // 有内容时显示删除
        if(yuan.length()>=1){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }

        if(yuan.length()>=1){
          }
        // 处理小数点
        if(yuan.contains(".")){
            String yuan_hou=yuan.substring(yuan.lastIndexOf(".")+1);
            if(yuan_hou.length()>=3){
                yuan_hou=yuan_hou.substring(0,2);
                String yuan_tou=yuan.substring(0,yuan.lastIndexOf("."));
                yuan=yuan_tou+"."+yuan_hou;
                num_money.setText(yuan);
            }else{
                num_money.setText(yuan);
            }
        }else{
            if(yuan.length()>=6){
                yuan=yuan.substring(0,5);
                num_money.setText(yuan);
            }else{
                num_money.setText(yuan);
            }
        }

    }


    // 打开扫描界面扫描条形码或二维码
    private void QrCode() {
        // Request code 0; the scanned text comes back through onActivityResult.
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(openCameraIntent, 0);
    }
   /**
    * Posts the amount, converted by changeY2F, and the scanned code for the stored user id. The
    * code travels in the psize field of ModelGoodsList. Success and failure both end the same way:
    * the server message or error text is put under "NEW_SAOMA", the result is 102 and the screen
    * finishes.
    */
   private void getdata2(final String saoma2, final String amount){
       loadDialogUtil2 = new DialogUtil(NewShouKuanActivity.this);
       String changeY2F = AmountUtils.changeY2F(amount);
       SharedPreferencesHelper sp = new SharedPreferencesHelper(NewShouKuanActivity.this);
       ModelGoodsList params = new ModelGoodsList();
       params.setUsid(sp.getString("new_user_id"));
       params.setP(changeY2F);    // 金额
       params.setPsize(saoma2);    // 扫码码
       final RequestParam param = new RequestParam(NewConstants.SAOMA, params, this, 931);

       Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
           @Override
           public void onSuccess(Object result) {
               Sult sm = (Sult) result;
               String msg = sm.getResult().getMsg();
               loadDialogUtil2.dismiss();
               Intent intent = new Intent();
               intent.putExtra("NEW_SAOMA", msg);
               NewShouKuanActivity.this.setResult(102, intent);
               finish();
           }

           @Override
           public void onFailure(String message) {
               //关闭动画
               loadDialogUtil2.dismiss();
               Intent intent = new Intent();
               intent.putExtra("NEW_SAOMA", message);
               NewShouKuanActivity.this.setResult(102, intent);
               finish();

           }
       });

   }


    /**
     * 扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK; the scanner puts the scanned text under "result". The
        // current yuan is handed to getdata2 before it is cleared, so the request still carries
        // the entered amount.
        if (resultCode == -1) {
            String scanResult = data.getExtras().getString("result");
            Log.e("scanResult","received");
            //得到返回扫码结果地址
            getdata2(scanResult,yuan);//执行网络请求
            yuan="";
            chec();
        }
        // Result code 8 only clears the amount; no request is sent.
        if (resultCode==8){
            yuan="";
            chec();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
