/*
 * Collects a delivery address and posts it to the server, then returns the saved address id and
 * text to the caller. The address comes from name, phone and detail fields plus a province, city
 * and area picked in turn from a list dialog. The province/city/area tree is loaded once into
 * area, and each picker row rebuilds a name/id list from it and opens CityDialog. The flag field
 * tells Switchs which level the tapped position belongs to. A province must be picked before a
 * city, and a city before an area, because pos1, pos2, ids and idc carry each choice to the next
 * level.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.platformtools.Log;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.AddressId;
import com.belviria.jindy.newutil.Area;
import com.belviria.jindy.newutil.AreaCity;
import com.belviria.jindy.newutil.AreaDatum;
import com.belviria.jindy.newutil.Area_;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.StringList;
import com.belviria.jindy.newutilutil.CityDialog;
import com.belviria.jindy.post.ModelDelOrder;
import com.belviria.jindy.post.ModelReceivesAddress;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增地址
 */
public class NewAdressActivity extends Activity implements View.OnClickListener{
    private RelativeLayout rela_1,rela_2,rela_3;
    private TextView right_tv,title,shop_pro,shop_diqu,shop_city;
    private ImageView ischeck;
    /**
     * Each list pairs a display name with its id, in the same order as its source, so a dialog
     * position also indexes area, cities or areass.
     */
    private List<StringList> pro_list = new ArrayList<StringList>();
    private List<StringList> cate_list = new ArrayList<StringList>();
    private List<StringList> city_list = new ArrayList<StringList>();
    private List<StringList> area_list = new ArrayList<StringList>();
    /**
     * Full province tree from the server, appended to on each successful area request; the
     * province row only requests it again while it is empty.
     */
    private List<AreaDatum> area=new ArrayList<AreaDatum>();
    private List<AreaCity> cities;
    private List<Area_> areass;
    private CityDialog CityDialog;
    private DialogUtil loadDialogUtil;

    //适配器参数
    private String provincename;
    private String provinceid;
    private String cityname;
    private String cityid;
    private String t_s_city;

    /**
     * Numeric forms of the chosen province id (ids) and city id (idc), compared in the area row; a
     * failed parse leaves the previous value, which starts at 0.
     */
    private int id,id3;
    private AreaDatum areaDatum;

    /**
     * 1, 2 or 3 for the province, city or area row that opened the dialog; set before the dialog
     * is shown and read by Switchs when an item is tapped.
     */
    private int flag=0;
    // 省份选择后点击城市获取城市id
    private String ids = "";
    /**
     * Stays "" until a city is picked, and is cleared when a province is picked. The area row
     * checks it before building the area list.
     */
    private String idc = "";
    private EditText et_name;
    private EditText et_phone;
    private EditText et_adress;
    private String in_address_id;
    /**
     * "1" marks the address as default; "" or null mean not default, and both show the grey icon.
     */
    private String in_is_default="";
    /**
     * Dialog positions of the chosen province and city, used to index area and cities when
     * building the next level's list.
     */
    private int pos1,pos2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_new_adress);
         // Passing true loads the tree without opening the province dialog, so data is usually
         // ready before the first row tap.
         RequestAreaList(true);
         initHead();
         initUI();

    }

    /***************************************
     * 获取省份数据
     ***************************************/
    private void RequestAreaList(final  boolean is_edit) {
        loadDialogUtil= new DialogUtil(this);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(NewAdressActivity.this);
        ModelDelOrder params = new ModelDelOrder();
        params.setUsid(sp.getString("new_user_id"));

        final RequestParam param = new RequestParam(NewConstants.getArea, params, this, 902);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                //关闭动画
                loadDialogUtil.dismiss();
                Area info_msg = (Area) result;
                List<AreaDatum> data = info_msg.getData();
                area.addAll(data);
                // Cleared first so pro_list always mirrors area index for index, which Switchs and
                // the city row rely on through pos1.
                pro_list.clear();
                for(int i=0;i<area.size();i++){
                    provincename = area.get(i).getProvincename();
                    provinceid = area.get(i).getProvinceid();
                    pro_list.add(new StringList(provincename,provinceid));
                }
                if(!is_edit){
                    AddProvince("省份",pro_list);
                }

            }
            @Override
            public void onFailure(String message) {
                //关闭动画
                loadDialogUtil.dismiss();
                Toast.makeText(NewAdressActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***************************************
     * 提交地址
     ***************************************/
    private void AddArea() {
        loadDialogUtil= new DialogUtil(this);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(NewAdressActivity.this);
        ModelReceivesAddress params = new ModelReceivesAddress();
        params.setUsid(sp.getString("new_user_id"));
        params.setAddress(et_adress.getText().toString().trim());
        params.setAddress_id(in_address_id);
        params.setArea_name(shop_diqu.getText().toString().trim());
        params.setCity_name(shop_city.getText().toString().trim());
        params.setProvince_name(shop_pro.getText().toString().trim());
        params.setIs_default(in_is_default);
        params.setMobile(et_phone.getText().toString().trim());
        params.setName(et_name.getText().toString().trim());

        final RequestParam param = new RequestParam(NewConstants.ReceivesAddress, params, this, 903);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                //关闭动画
                loadDialogUtil.dismiss();
                AddressId info_msg = (AddressId) result;
                // 返回数据
                Intent intent = new Intent();
                intent.putExtra("addressId",""+info_msg.getData().getAddressId());
                intent.putExtra("addname",""+et_name.getText().toString().trim());
                intent.putExtra("addphone",""+et_phone.getText().toString().trim());
                // Parts are joined with no separator; for example a province "A", city "B", area
                // "C" and detail "12号" give "ABC12号".
                intent.putExtra("address",shop_pro.getText().toString().trim()
                               +shop_city.getText().toString().trim()
                               +shop_diqu.getText().toString().trim()
                               +et_adress.getText().toString().trim());

                setResult(1,intent);
                Toast.makeText(NewAdressActivity.this, ""+info_msg.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
            @Override
            public void onFailure(String message) {
                //关闭动画
                loadDialogUtil.dismiss();
                Toast.makeText(NewAdressActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Prefills every field from the launching intent's extras, so the same screen can edit an
     * existing address. Views whose extra is absent keep their layout text.
     */
    private void initUI() {
        Intent intent = getIntent();
        String in_name =intent.getStringExtra("name");
        String in_mobile =intent.getStringExtra("mobile");
        String in_province_name =intent.getStringExtra("province_name");
        String in_city_name =intent.getStringExtra("city_name");
        String in_area_name =intent.getStringExtra("area_name");
        String in_address =intent.getStringExtra("address");
        in_is_default =intent.getStringExtra("is_default");
        ischeck = (ImageView)findViewById(R.id.ischeck);
        // Only the exact string "1" shows the red default icon.
        if(in_is_default==null){
            ischeck.setImageResource(R.drawable.morenhei);
        }else if(in_is_default.equals("1")){
            ischeck.setImageResource(R.drawable.morenhong);
        }else{
            ischeck.setImageResource(R.drawable.morenhei);
        }

        in_address_id =intent.getStringExtra("address_id");
        et_name=(EditText)findViewById(R.id.editText1);
        et_phone=(EditText)findViewById(R.id.editText2);
        et_adress=(EditText)findViewById(R.id.editText3);
        shop_pro=(TextView)findViewById(R.id.shop_pros);
        shop_city=(TextView)findViewById(R.id.shop_city);
        shop_diqu=(TextView)findViewById(R.id.shop_diqu);
        findViewById(R.id.btn_baocun).setOnClickListener(this);
        ischeck.setOnClickListener(this);
        if(in_name!=null){   et_name.setText(in_name);}
        if(in_mobile!=null){  et_phone.setText(in_mobile);}
        if(in_address!=null){ et_adress.setText(in_address);}
        if(in_province_name!=null){  shop_pro.setText(in_province_name);}
        if(in_city_name!=null){ shop_city.setText(in_city_name);}
        if(in_area_name!=null){shop_diqu.setText(in_area_name);}
        rela_1=(RelativeLayout)findViewById(R.id.rela_1);
        rela_2=(RelativeLayout)findViewById(R.id.rela_2);
        rela_3=(RelativeLayout)findViewById(R.id.rela_3);
        rela_1.setOnClickListener(this);
        rela_2.setOnClickListener(this);
        rela_3.setOnClickListener(this);


    }


    /**
     * Shows any name list, despite its name: the title and list vary by caller. The field is
     * replaced on each call, so Switchs and the cancel button dismiss the dialog opened last. Only
     * taps on listView1 are forwarded, with the tapped position.
     */
    private void AddProvince(String title ,List<StringList> s_list){
        CityDialog = new CityDialog(s_list,title, this, R.style.Theme_Dialog_Scale,
                new CityDialog.ClickListener() {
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
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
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

    private void initHead() {
        right_tv = (TextView)findViewById(R.id.right_tv);
        title = (TextView)findViewById(R.id.head_text_title);
        findViewById(R.id.head_img_left).setOnClickListener(this);
        title.setText("新建收货地址");
        right_tv.setText("保存");
        right_tv.setOnClickListener(this);

    }


    /**
     * Applies a dialog pick to the level named by flag, then closes the dialog.
     */
    private void Switchs(int position) {
        switch (flag) {
            case 1:
                pos1=position;
                ids=pro_list.get(position).getId();
                Log.e("ids","" + ids);
                shop_pro.setText(pro_list.get(position).getS());
                // A new province empties the city and area choices and resets idc, so the area row
                // refuses to open until a city is picked again.
                shop_city.setText("请选择城市");
                shop_diqu.setText("请选择地区");
                idc = "";
                break;

            case 2:
                pos2=position;
                idc=city_list.get(position).getId();
                t_s_city=city_list.get(position).getS();
                shop_city.setText(city_list.get(position).getS());
                // A new city resets only the area text; t_s_city keeps the city name for the area
                // row's fallback.
                shop_diqu.setText("请选择地区");
                break;

            case 3:
                shop_diqu.setText(area_list.get(position).getS());
                break;
            default:
                break;
        }
        CityDialog.dismiss();
    }



            /**
             * 点击事件处理
             */
            @Override
            public void onClick(View v) {
                // Both the save button and the header's right text call AddArea; the left header
                // image closes the screen without a result.
                switch (v.getId()) {
                    case R.id.btn_baocun :
                        AddArea();
                          break;
                    case R.id.head_img_left:
                         finish();
                            break;

                    case R.id.ischeck:
                            //"1"代表默认  空代表不默认
                        if(in_is_default==null){
                            in_is_default="1";
                            ischeck.setImageResource(R.drawable.morenhong);
                        }else if(in_is_default.equals("1")){
                            in_is_default="";
                            ischeck.setImageResource(R.drawable.morenhei);
                        }else{
                            in_is_default="1";
                            ischeck.setImageResource(R.drawable.morenhong);
                        }
                           break;

                    case R.id.rela_1:
                            flag=1;
                        // With data already loaded the dialog opens at once; otherwise the request
                        // runs with is_edit false, so the dialog opens when the response arrives.
                        if(area.size()!=0){
                            AddProvince("省份", pro_list);
                        }else{
                            RequestAreaList(false);
                        }

                         break;

                    case R.id.rela_2:
                         flag = 2;
                        // ids starts as "" and is only set by a province pick, so this blocks the
                        // city list until then.
                        if (ids.equals("") || ids==null) {
                            Toast.makeText(NewAdressActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        city_list.clear();
                        try {
                            id = Integer.parseInt(ids);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The city list is taken from the province at pos1 in area, not looked up
                        // by id.
                        areaDatum = area.get(pos1);
                        cities = areaDatum.getCities();
                        for(int i=0;i<cities.size();i++){
                            cityid = cities.get(i).getCityid();
                            cityname = cities.get(i).getCityname();
                            city_list.add(new StringList(cityname,cityid));
                        }
                        AddProvince("城市", city_list);
                          break;

                    case R.id.rela_3:
                            flag = 3;
                            // No city chosen yet: the message names the missing level, province
                            // first, then city.
                            if (idc.equals("")) {
                                if (ids.equals("") || ids==null) {  Toast.makeText(NewAdressActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
                                }else if(idc.equals("") || idc==null){
                                    Toast.makeText(NewAdressActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();                            }
                                return;
                            }
                            area_list.clear();
                            try {   id3 = Integer.parseInt(idc); } catch (NumberFormatException e) {  e.printStackTrace();  }
                            // The area list opens only when the numeric city id is not less than
                            // the numeric province id. For example, province 110000 and city
                            // 110100 give 100 ≥ 0, so the areas of cities[pos2] are shown.
                            // Otherwise the area text is set to the chosen city name and no dialog
                            // opens.
                            if(id3 -id>=0){
                                AreaCity areaCity = cities.get(pos2);
                                areass = areaCity.getAreas();
                                for(int i=0;i<areass.size();i++){
                                    String areaname = areass.get(i).getAreaname();
                                    String areaid = areass.get(i).getAreaid();
                                    area_list.add(new StringList(areaname,areaid));
                                }
                                AddProvince("地区",area_list);
                            }else{
                                shop_diqu.setText(t_s_city);
                            }
                        break;
                    case R.id.right_tv:
                        AddArea();
                        break;

                    default:
                }
            }
    }
