/*
 * Loads the user's payment channels for a bill and lets the user pick one and pay with it. The
 * bill amount, title, image and ids come from the launching intent, and the user id comes from
 * SPConfig before gettixianjl requests the channel list. xianshi preselects the first channel, and
 * tapping a list row selects another. Both copy the channel's status, rate, fee, url and flags
 * into shared fields and show the estimated received amount. The confirm button reads those fields
 * to show a toast, open a bank-branch dialog, or start PANGDUAN's card check, which leads to
 * adding a card, an SDK page, or changge's payment request.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.leon.commons.imgutil.ImgAsync_List;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Tongdaodel2Adapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_is_bang_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tongdao_msg_Info;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.ZhangDan;
import com.belviria.jindy.newutil.ZhangDanData;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZhangDanKuaiJieActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout btn;
    private TextView daozhangjine, edt_yuan;
    private ImageView im;
    private ListView listView;
    private List<Tongdaomsg_ListInfo> allhotlist_tongdao;
    private Tongdaodel2Adapter adapter_fen;
    private SPConfig spConfig;
    private String id;
    /**
     * status, is_cert, url, calc_rate, cash and is_sdk always hold the currently selected
     * channel's values. calc_rate starts empty so the received amount stays 0 until a channel
     * supplies a rate.
     */
    private String img, name, yuan, type, calc_rate = "", status, url, is_cert, cash = "0.00", type_num;
    private DialogUtil loadDialogUtil, dialogUtil;
    private View layout_nodata;
    private Tongdaomsg_ListInfo tongdao_ListInfo;
    /**
     * YUANS, ZDID and PLANID are only read from the intent and forwarded in changge's request.
     */
    private String msg,is_sdk,YUANS,ZDID,PLANID;
    private ImgAsync_List mImgAsync_List;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.setContentView(R.layout.activity_zhang_dan_kuai_jie);
        Intent intent = getIntent();
        yuan = intent.getStringExtra("yuan");
        YUANS = intent.getStringExtra("YUANS");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        img = intent.getStringExtra("img");
        ZDID = intent.getStringExtra("ZDID");
        PLANID = intent.getStringExtra("PLANID");

      TextView textV_title = (TextView) findViewById(R.id.head_text_title);
      im = (ImageView) findViewById(R.id.imageView2);
      mImgAsync_List = new ImgAsync_List();
      Glide.with(this).load(img).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(im);
     daozhangjine = (TextView) findViewById(R.id.textView3);
      edt_yuan = (TextView) findViewById(R.id.editText1);
      edt_yuan.setText(yuan);

       btn = (LinearLayout) findViewById(R.id.exict_ll);
       btn.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
               // The amount is re-read from the text view on every click, so the later requests
               // send what is on screen.
               yuan = edt_yuan.getText().toString().trim();
               // status is still null when the channel list came back empty or failed, so this
               // branch also covers "nothing loaded yet".
               if (status == null || status.equals("") || yuan.equals("")) {
                  Toast.makeText(ZhangDanKuaiJieActivity.this, "请选择通道和并填写金额！", Toast.LENGTH_SHORT).show();
               } else if (status.equals("1") && !yuan.equals("")) {//当返回值为1并且金额不为空的时候
                  if (is_cert.equals("1")) {
                      showUpdata(ZhangDanKuaiJieActivity.this, " 提示 ",1);
                  } else {
                     PANGDUAN();
                  }
               } else if (status.equals("2")) {//当返回值为2的时候  弹出信息
                  Toast.makeText(ZhangDanKuaiJieActivity.this, msg, Toast.LENGTH_LONG).show();
               }
          }
       });
       textV_title.setText(""+ name);
       textV_title.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {


          }
       });

      findViewById(R.id.head_img_left).setOnClickListener(this);
      // The stored user id must be read before gettixianjl runs, because every request in this
      // class sends it.
      spConfig = SPConfig.getInstance(this);
      LoginInfo_old user_info = spConfig.getUserInfo_new();
      LoginData account = user_info.getData();
      User_profile userinfo = account.getProfile();
      id = userinfo.getId();
      // This empty list is replaced by the server's list in gettixianjl. The adapter built in
      // xianshi holds that same list, so row positions index it directly.
      allhotlist_tongdao = new ArrayList<Tongdaomsg_ListInfo>();
      allhotlist_tongdao.clear();

      listView = (ListView) findViewById(R.id.listView_zhifubao);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override

          public void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
             // Every item is unchecked before the tapped one is checked, so the adapter highlights
             // exactly one row after the refresh.
             tongdao_ListInfo = allhotlist_tongdao.get(position);
             for(int i=0;i<allhotlist_tongdao.size();i++)
             {
                 allhotlist_tongdao.get(i).setChecked(false);
             }
             msg = tongdao_ListInfo.getMsg();
             tongdao_ListInfo.setChecked(true);
             adapter_fen.notifyDataSetChanged();
             status = tongdao_ListInfo.getStatus();
             is_cert = tongdao_ListInfo.getIs_cert();
             url = tongdao_ListInfo.getUrl();
             calc_rate = tongdao_ListInfo.getCalc_rate();
             is_sdk = tongdao_ListInfo.getIs_sdk();
             cash = tongdao_ListInfo.getCash();
             // A non-numeric rate, amount or cash string shows a received amount of 0.
             if (!calc_rate.equals("") && !edt_yuan.getText().toString().trim().equals(""))//到账金额公式
             {
                 try {
                 double rate = new Double(calc_rate);//通道税率
                 double amount = new Double(edt_yuan.getText().toString().trim());//输入金额
                 // For example, rate "0.6", amount "1000" and cash "2" give (1 - 0.006) * 1000 =
                 // 994, minus 2 = 992, shown as "992.00". A fee larger than the net amount yields
                 // a negative result. With the "#.00" pattern, 0.5 is shown as ".50".
                 Double afterRate = (1 - (rate / 100)) * amount;
                 double fee = new Double(cash);
                 Double received = afterRate-fee;
                 DecimalFormat df = new DecimalFormat("#.00");//到账结果保留两位小数
                 daozhangjine.setText("到账金额：" + df.format(received)  + "元");
                 } catch (NumberFormatException e) {
                     daozhangjine.setText("到账金额：" + "0");
                 }
             }else
             {
                 daozhangjine.setText("到账金额：" + "0");
             }

          }
      });
      // The channel request starts last, after the list view and its click handler exist for
      // xianshi to fill.
      gettixianjl();
   }
    /**
     * Builds the branch-info dialog. Confirming opens Bank_messagelActivity, cancelling does
     * nothing, and the custom text view replaces the dialog's body.
     */
    private void showUpdata(Context context, String meg,int flag) {
       //设置弹框
       DialogUtil dialogUtil = new DialogUtil(context, meg, "2", flag, new DialogUtil.OnCancleAndConfirmListener() {
           @Override
           public void confirm() {
               Intent tomessageActivity = new Intent(ZhangDanKuaiJieActivity.this,Bank_messagelActivity.class);
               startActivity(tomessageActivity);
           }

           @Override
           public void cancle() {
           }
       });
       //自定义添加样式
       TextView content = new TextView(context);
       content.setText(" 为确保到账稳定，请如实提交支行信息，谢谢！");
       dialogUtil.setContent(content);
    }
    //判断是否绑卡
    private void PANGDUAN(){
       // The user id travels in the FeedBack type field, and the response is cast to
       // Get_is_bang_Info.
       final FeedBack params = new FeedBack();
       params.setType(id);
       final RequestParam param = new RequestParam(WebSite.panduan_xinyonka_new, params,ZhangDanKuaiJieActivity.this,860);
       Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
           @Override
           public void onSuccess(Object result) {
               Get_is_bang_Info info_msg = (Get_is_bang_Info) result;
               final String is_bang = info_msg.getData().getIs_bang();
               // is_bang "0" starts Add_bank_newlActivity for result with request code 2. When
               // is_bang is "1", an is_sdk of "1" opens the SDK page with the channel url and
               // amount, and any other non-empty is_sdk calls changge. A null or empty is_sdk, or
               // any other is_bang value, does nothing.
               if(is_bang.equals("0"))
               {
                   Intent toaddbankActivity = new Intent(ZhangDanKuaiJieActivity.this, Add_bank_newlActivity.class);
                   toaddbankActivity.putExtra("huidiao", "yy");
                  startActivityForResult(toaddbankActivity, 2);
               }else if(is_bang.equals("1"))
               {
                   if(is_sdk != null && is_sdk.length() != 0)
                   {
                      if(is_sdk.equals("1"))//调取鉴权模块
                      {
                          Intent intent_sdk = new Intent(ZhangDanKuaiJieActivity.this,Add_bank_list_sdkActivity.class);
                          intent_sdk.putExtra("url", url);
                          intent_sdk.putExtra("yuan", yuan);
                          startActivity(intent_sdk);
                      }else
                      {
                          changge();
                      }
                   }
               }
           }
           @Override
           public void onFailure(String message) {
               Toast.makeText(ZhangDanKuaiJieActivity.this, "" + message, Toast.LENGTH_SHORT).show();
           }

       });
    }
    /**
     * Posts the bill to the selected channel's own url. The fields are reused as carriers: ZDID
     * goes in lid, YUANS in name and PLANID in mobile. The returned codeUrl is passed as web_url
     * to ZhifuerweiActivity together with the amount.
     */
    private void changge() {
       FeedBack params = new FeedBack();
       params.setType(id);
        params.setLid(ZDID);
        params.setName(YUANS);
        params.setMobile(PLANID);
       RequestParam param = new RequestParam(url, params,ZhangDanKuaiJieActivity.this,914);
       Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
           @Override
           public void onSuccess(Object result) {
               ZhangDan zd = (ZhangDan) result;
               ZhangDanData data = zd.getData();
               String codeUrl = data.getCodeUrl();
               Intent aty = new Intent(ZhangDanKuaiJieActivity.this, ZhifuerweiActivity.class);
               aty.putExtra("web_url", codeUrl);
               aty.putExtra("money", yuan);
               aty.putExtra("type_input", "");
               startActivity(aty);
           }

           @Override
           public void onFailure(String message) {
               Toast.makeText(ZhangDanKuaiJieActivity.this, "" + message, Toast.LENGTH_SHORT).show();

           }
       });
    }

   @Override
   protected void onActivityResult(int requestCode,int resultCode,Intent data){
      super.onActivityResult(requestCode, resultCode, data);
      // The switch has only a default case, so returning from the card screen (request 2) starts
      // nothing, and the user has to press the button again.
      if(resultCode==0){
         switch (requestCode) {
            default:
               break;
         }
      }
      return;
   }


   /**
     * 获取通道费率
     **/
    private void gettixianjl() {
        // The same dialog instance is dismissed in both callbacks, so it closes whether the
        // request succeeds or fails.
        loadDialogUtil = new DialogUtil(ZhangDanKuaiJieActivity.this);
        Order_baseInfo params = new Order_baseInfo();
        params.setPaid(id);
        // type comes from the intent; concatenating with "" turns a missing extra into the text
        // "null" instead of a null value.
        params.setPay_type("" + type);
        params.setAddtime("2");
        RequestParam param = new RequestParam(WebSite.zhifutongdao_new, params,ZhangDanKuaiJieActivity.this,853);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadDialogUtil.dismiss();
                Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info) result;
                // The server list replaces the field outright. A null or empty result leaves
                // xianshi with nothing to show, and status stays unset.
                allhotlist_tongdao = tongdao_jilu_down.getData();
                xianshi();
                // adapter_fen is only non-null here if xianshi built it in this call or an earlier
                // one.
                if (adapter_fen != null) {
                    adapter_fen.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the list stays empty and status stays null, so the button keeps
                // asking the user to choose a channel.
                Toast.makeText(
                        ZhangDanKuaiJieActivity.this,
                        "当前没有更多数据可以加载",
                        Toast.LENGTH_SHORT).show();
                loadDialogUtil.dismiss();
            }
        });

    }
    /**
     * Preselects the first channel as if it had been tapped, shows its received amount, and binds
     * a new adapter over the loaded list. Nothing is done when the list is null or empty.
     */
    private void xianshi() {
       if( allhotlist_tongdao != null && allhotlist_tongdao.size()>0)
       {
          Tongdaomsg_ListInfo first = allhotlist_tongdao.get(0);
           calc_rate = first.getCalc_rate();
          cash = first.getCash();
          // The fee used here is the first channel's cash fee.
          if(!calc_rate.equals("") && !edt_yuan.getText().toString().trim().equals(""))//到账金额公式
          {
              double rate = new Double(calc_rate);//通道税率
              double amount = new Double(edt_yuan.getText().toString().trim());//输入金额
              Double afterRate = (1 - (rate / 100)) * amount;
              double fee = new Double(cash);
              Double received = afterRate-fee;
              DecimalFormat df = new DecimalFormat("#.00");//到账结果保留两位小数
              daozhangjine.setText("到账金额：" + df.format(received)  + "元");
          }else
          {
              daozhangjine.setText("到账金额：" + "0");
          }
          // Copying the first channel's fields lets the confirm button work before the user taps
          // any row.
          first.setChecked(true);
          msg = first.getMsg();
          is_sdk = first.getIs_sdk();
          calc_rate = first.getCalc_rate();
          status = first.getStatus();
          cash = first.getCash();
          url = first.getUrl();
          is_cert = first.getIs_cert();
          // A fresh adapter is created on each load and is given the payment type along with the
          // list.
          adapter_fen = new Tongdaodel2Adapter(ZhangDanKuaiJieActivity.this, listView, allhotlist_tongdao, type);
          listView.setAdapter(adapter_fen);
       }
    }





    @Override
    public void onClick(View v) {
       switch (v.getId()) {
          // The header's back image closes the screen.
          case R.id.head_img_left:
             finish();
             break;
          default:
             break;

       }
    }
}
