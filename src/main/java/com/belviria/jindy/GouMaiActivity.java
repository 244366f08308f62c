/*
 * Shows an order confirmation screen for the cart rows passed in through the launching Intent,
 * totals their prices and submits the purchase. onCreate reads the stored user profile and builds
 * the list with a header and a footer. It then starts two requests: one loads the payment types
 * and makes the first one the default, the other loads saved addresses and shows the first in the
 * header. The address can be changed on another screen and the payment type through a dialog.
 * Tapping the pay button opens a confirmation dialog; confirming sends the order, then either
 * opens a payment page or shares the payment link.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TypeInfo_two;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.AddressList;
import com.belviria.jindy.newutil.AddressListDatum;
import com.belviria.jindy.newutil.GoodsCartListDatum;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.PayUrl;
import com.belviria.jindy.post.ModelGoodsGoodsBuy;
import com.belviria.jindy.post.ModelReceivesAddress;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class GouMaiActivity extends Activity implements View.OnClickListener{
    private ListView mLv;
    private ZfssDialog zfssDialog;
    private RelativeLayout add_addreess;
    private TextView adress;
    private RelativeLayout add_type;
    /**
     * Payment types from the server, in the order received; a position picked in the payment
     * dialog indexes straight into this list.
     */
    private ArrayList<Type_DataInfo_two> data_list_x = new ArrayList<Type_DataInfo_two>();
    private RelativeLayout lijizhifu;
    private String name_user;
    private String ding_priceNew;

    private DingDanDialog dingDanDialog;
    /**
     * Saved addresses from the last load; whether it is empty decides which screen the address row
     * opens.
     */
    private ArrayList<AddressListDatum> addressListDatum =new ArrayList<AddressListDatum>();
    /**
     * Null until an address is known; once set, later reloads of the address list keep it rather
     * than replace it with the first entry.
     */
    private String addressId;
    private TextView total_all2;
    /**
     * Cart rows to buy; the same list object is handed to the adapter, so replacing the field
     * after initUI would not change what the list shows.
     */
    private List<GoodsCartListDatum> data = new ArrayList<GoodsCartListDatum>();
    /**
     * Stays empty until a payment type is loaded or picked, and while empty the pay button only
     * shows a toast.
     */
    private String zhifu_types="";
    private TextView shuliang;
    /**
     * Value sent to the server as paytype; it is set together with zhifu_types from the same
     * payment entry.
     */
    private String show_type;
    private ImageView zhifu_type;
    /**
     * Sum of num times priceNew over all rows, kept as a whole number and turned into display text
     * by AmountUtils.changeF2Y.
     */
    private long int_num;
    private GouMaiAdapter gouMaiAdapter;
    private String id;
//用户信息
    private SPConfig spConfig;
    private View head_view;
    private View foot_view;
    private TextView adr_adr;
    private EditText beizhu;
    private TextView adr_name;
    private TextView adr_phone;
    private TextView total_all;
    /**
     * Cart ids joined by commas with no trailing comma, for example "7,9" for ids 7 and 9.
     */
    private StringBuffer car_id =new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_mai);
        spConfig = SPConfig.getInstance(this);

        // Assumes a login profile is already stored; the chain of getters has no null checks.
        LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
        LoginData data = userInfo_new.getData();
        User_profile userinfo = data.getProfile();
        this.name_user= userinfo.getName();
        this.id= userinfo.getId();
        // initUI must run before both requests, because their callbacks write into views that
        // initUI looks up.
        initUI();
        initHead();
        getdata();
        RequestAreaList();
    }


    private DialogUtil loadDialogUtils;
    private void RequestAreaList() {
        loadDialogUtils=new DialogUtil(this);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        ModelReceivesAddress params = new ModelReceivesAddress();
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.GetAddressList, params, this, 904);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadDialogUtils.dismiss();
                AddressList info_msg = (AddressList) result;
                addressListDatum.clear();
                addressListDatum.addAll(info_msg.getData());
                // The first saved address is taken only when none is chosen yet, so a reload after
                // the user picks one leaves that choice on screen.
                if (addressListDatum.size() != 0 && addressId == null) {
                    AddressListDatum datum = addressListDatum.get(0);
                    addressId = datum.getId();
                    adress.setVisibility(View.GONE);
                    adr_name.setVisibility(View.VISIBLE);
                    adr_phone.setVisibility(View.VISIBLE);
                    adr_adr.setVisibility(View.VISIBLE);
                    adr_name.setText(""+datum.getName());
                    // Parts are joined with no separator, province first and street address last.
                    String address = ""+datum.getProvinceName()+datum.getCityName()+datum.getAreaName()+datum.getAddress();
                    adr_adr.setText(address);
                    adr_phone.setText(""+datum.getMobile());
                }
            }

            @Override
            public void onFailure(String message) {
                loadDialogUtils.dismiss();
                // Clearing the list means the next tap on the address row opens the new-address
                // screen instead of the list.
                addressListDatum.clear();
                Toast.makeText(GouMaiActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initHead() {
        TextView down_title= (TextView) findViewById(R.id.head_text_title);
        down_title.setText("订单");
        findViewById(R.id.head_img_left).setOnClickListener(this);
    }

    private void initUI() {
        Intent intent = getIntent();
        // Rows are read only when the Intent action is "action"; otherwise data stays empty, the
        // list has no rows and the total is 0.
        if ("action".equals(intent.getAction())){
            data.clear();
            data = (ArrayList<GoodsCartListDatum>) intent.getSerializableExtra("for_intent");
            // With rows of num 2 at price 150 and num 1 at price 200, int_num becomes 2*150 +
            // 1*200 = 500.
            for (int i =0;i<data.size();i++){
                String priceNew = data.get(i).getPriceNew();
                String num = data.get(i).getNum();
                car_id.append(data.get(i).getCartId());
                if (i!=data.size()-1){
                    car_id.append(",");
                }
                // num and priceNew must be numeric strings; Long.parseLong throws
                // NumberFormatException otherwise, and nothing here catches it.
                long parseLong = Long.parseLong(num);

                long int_priceNew = Long.parseLong(priceNew);
                long p= parseLong*int_priceNew;
                int_num +=p;
            }

        }
        mLv= (ListView) findViewById(R.id.lv);
        gouMaiAdapter = new GouMaiAdapter(this,data);
        mLv.setAdapter(gouMaiAdapter);
        // Header and footer are inflated with no parent and their child views are looked up before
        // they are attached to the list.
        head_view = getLayoutInflater().inflate(R.layout.goumai_head, null);
        foot_view = getLayoutInflater().inflate(R.layout.goumai_foot,null);
        adress= (TextView) head_view.findViewById(R.id.textView1);
        add_addreess= (RelativeLayout) head_view.findViewById(R.id.add_addreess);

        add_type= (RelativeLayout) head_view.findViewById(R.id.add_type);
        zhifu_type= (ImageView) head_view.findViewById(R.id.imageView1);
        total_all= (TextView) foot_view.findViewById(R.id.total_jiage);
        beizhu= (EditText) foot_view.findViewById(R.id.editText1);
        total_all2= (TextView) findViewById(R.id.total_all);
        lijizhifu= (RelativeLayout) findViewById(R.id.lijizhifu);
        adr_adr= (TextView) head_view.findViewById(R.id.adr_adr);
        adr_name= (TextView) head_view.findViewById(R.id.adr_name);
        adr_phone= (TextView) head_view.findViewById(R.id.adr_phone);
        lijizhifu.setOnClickListener(this);
        TextView total_jiage= (TextView) foot_view.findViewById(R.id.total_jiage);
        try {
            // If the conversion throws, both total views keep the text from their layouts.
            String changeF2Y = AmountUtils.changeF2Y(Long.valueOf(int_num));

            total_all2.setText("￥"+changeF2Y);
            total_all.setText("￥"+changeF2Y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        shuliang= (TextView) foot_view.findViewById(R.id.textView10);
        // Counts rows, not quantities: rows with num 2 and num 1 show 2 here.
        shuliang.setText(data.size()+"件商品");
        add_addreess.setOnClickListener(this);
        add_type.setOnClickListener(this);
        // The header takes position 0, so list positions are shifted by one from the data indices.
        mLv.addHeaderView(head_view);
        mLv.addFooterView(foot_view);
    }

    private DialogUtil loadDialogUtil;
    private void getdata() {
        data_list_x.clear();
        loadDialogUtil=new DialogUtil(this);
        FeedBack params = new FeedBack();
        // The user id read in onCreate is sent as the type field of this request.
        params.setType(id);
        RequestParam param = new RequestParam(NewConstants.ApiPayTypeList, params, this, 908);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadDialogUtil.dismiss();
                TypeInfo_two info_msg = (TypeInfo_two) result;
                data_list_x.addAll(info_msg.getData());
                // An empty reply leaves zhifu_types empty, so the pay button stays blocked until a
                // type is picked from the dialog.
                if (data_list_x.size()!=0){
                    show_type = data_list_x.get(0).getShow_type();
                    zhifu_types = data_list_x.get(0).getName();
                    String img = data_list_x.get(0).getImg();
                    Glide.with(GouMaiActivity.this).load(img)
                            .placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(zhifu_type);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDialogUtil.dismiss();
                Toast.makeText(GouMaiActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Dismisses loadDialogUtil, which getdata creates, so getdata must have run first.
     */
    private void goumai(final String ding_priceNew) {
        ModelGoodsGoodsBuy params = new ModelGoodsGoodsBuy();
        params.setUsid(id);
        params.setAddress_id(addressId);
        // The num field carries the comma-joined cart ids, not a quantity.
        params.setNum(car_id.toString().trim());
        params.setPaytype(show_type);
        params.setRemark(beizhu.getText().toString().trim());
        RequestParam param = new RequestParam(NewConstants.GoodsCartBuy, params, this, 911);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private String url_type;
            private PayUrl mPayUrl;
            @Override
            public void onSuccess(Object result) {

                loadDialogUtil.dismiss();
                mPayUrl = (PayUrl) result;
                url_type = mPayUrl.getData().getUrl_type();
                // url_type "1" or "3" opens the in-app payment screen with the pay URL and the
                // amount text; any other value shares the link instead.
                if ((url_type.equals("1"))|(url_type.equals("3"))){
                    String payurl = mPayUrl.getData().getPayurl();
                    Intent intent =new Intent(GouMaiActivity.this, ZhifuerweiActivity.class);
                    intent.putExtra("web_url", payurl);//传地址
                    intent.putExtra("money", ding_priceNew);//传money
                    intent.putExtra("type_input", "");
                    startActivity(intent);
                    // Result 999 tells the launching screen that an order was placed, before this
                    // screen closes.
                    setResult(999);
                    finish();
                }else {
                    String payurl = mPayUrl.getData().getPayurl();
                    // The link is shared through WeChat with a text naming the user and the
                    // amount, and this screen stays open.
                    ShareUtil.getInstance().wechatShare(0, payurl, "扫二维码就可以支付！", " 商户：" + name_user + " 正在向您发起一笔" + ding_priceNew + "的收款，该二维码支持以下所有平台扫码收款！", "APP_IMG", GouMaiActivity.this);
                }

            }

            @Override
            public void onFailure(String message) {
                loadDialogUtil.dismiss();
                Toast.makeText(GouMaiActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.add_addreess:

                // With no saved addresses the user goes straight to creating one; otherwise to the
                // list to pick one. Both report back through onActivityResult.
                if (addressListDatum.size()==0){
                    Intent intent =new Intent(this,NewAdressActivity.class);
                    startActivityForResult(intent, 0);
                }else{
                    Intent intent =new Intent(this,AdressListActivity.class);
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.add_type:
                // A new dialog is built on each tap from the current data_list_x, so it shows
                // whatever types have loaded so far.
                zfssDialog = new ZfssDialog(data_list_x,GouMaiActivity.this, R.style.MyDialgoStyle,new ZfssDialog.ItemMyClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (parent.getId()) {
                            case R.id.gridView1:
                                // Updates all three payment fields from the picked entry, so the
                                // value sent to the server and the label shown stay in step.
                                show_type = data_list_x.get(position).getShow_type();
                                zhifu_types = data_list_x.get(position).getName();
                                String img = data_list_x.get(position).getImg();
                                Glide.with(GouMaiActivity.this).load(img)
                                        .placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(zhifu_type);
                                zfssDialog.dismiss();		//关闭dialog
                                break;
                            default:break;
                        }
                    }
                });
            zfssDialog.show();
                break;
            case R.id.lijizhifu:
                try {
                    // The amount is worked out again from int_num on every tap; if the conversion
                    // throws, ding_priceNew keeps its value from an earlier tap, and it is still
                    // null on a first tap.
                    ding_priceNew = AmountUtils.changeF2Y(Long.valueOf(int_num));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String ding_adr = adr_adr.getText().toString().trim();
                String ding_shu = shuliang.getText().toString().trim();
                String ding_phone = adr_phone.getText().toString().trim();
                String ding_beizhu = beizhu.getText().toString().trim();
                // The address text is empty until an address is shown and zhifu_types is empty
                // until a payment type is set, so either gap stops the order here.
                if (!ding_priceNew.equals("")&&
                        !ding_adr.equals("") &&
                        !ding_shu.equals("")&&
                        !ding_phone.equals("")&&
                        !zhifu_types.equals("")){
                    // The dialog only displays the collected values; the order is sent with
                    // addressId, show_type and car_id, not with these texts.
                    dingDanDialog = new DingDanDialog(ding_beizhu,ding_phone,ding_shu,ding_priceNew,ding_adr,zhifu_types,this,R.style.Theme_Dialog_Scale, new DingDanDialog.DingDanListener(){

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // textView16 closes the dialog without ordering; textView17 sends
                                // the order, then closes it.
                                case R.id.textView16:
                                    dingDanDialog.dismiss();
                                    break;

                                case R.id.textView17:
                                    goumai(ding_priceNew);
                                    dingDanDialog.dismiss();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                    dingDanDialog.show();
                }else{
                    Toast.makeText(this, "请确认地址或支付方式已选择",Toast.LENGTH_SHORT).show();
                }


                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled, whichever request started the screen; it expects the
        // extras addressId, address, addname and addphone.
        switch (resultCode) {
            case 1:
                addressId = data.getStringExtra("addressId");
                // Hides the placeholder text and shows the three address fields, as the
                // first-address path in RequestAreaList does.
                adress.setVisibility(View.GONE);
                String address = data.getStringExtra("address");

                adr_name.setVisibility(View.VISIBLE);
                adr_phone.setVisibility(View.VISIBLE);
                adr_adr.setVisibility(View.VISIBLE);
                adr_name.setText(""+data.getStringExtra("addname"));
                adr_adr.setText(""+address);
                adr_phone.setText(""+data.getStringExtra("addphone"));
                // The list is reloaded so the next tap chooses the correct target screen. Its
                // success handler keeps the chosen address, since addressId is already set.
                RequestAreaList();
                break;
        }

    }
}
