/*
 * A store QR-code application form: onCreate wires the views and fires two requests that fill the
 * province and category lists. Tapping a picker row opens a CityDialog over one of three shared
 * string lists, and field flag records which list is showing so Switchs knows which text view to
 * fill; picking a province clears the city list and fetches the cities for it. Tapping an image
 * hands off to TakePhotoUtil with request code 3 or 4, and the result is sent to a background
 * thread that writes a file and posts it to handler. The handler callback uploads the file and
 * keeps the returned URL in pic_1 or pic_2. The submit row sends the text fields and both URLs,
 * and closes the screen on success.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.platformtools.Log;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.ShenfenDataInfo;
import com.belviria.jindy.info.ShiquDataInfo;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.newutil.Industry;
import com.belviria.jindy.newutil.IndustryDatum;
import com.belviria.jindy.newutil.MyImageView;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.StringList;
import com.belviria.jindy.newutil.Sult;
import com.belviria.jindy.newutilutil.CityDialog;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.post.ModelShop;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.jindy.util.TakePhotoUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ZhuCeActivity extends Activity implements View.OnClickListener {
    private EditText edit_1, edit_2, edit_3, edit_4;
    private MyImageView imageView1, imageView2;
    private LinearLayout rela1, rela2, rela3, rela4;
    private String path;
    TextView shop_leimu, shop_pros;
    TextView shop_city;
    private int flag = 0;//1 当前选的是省  2是city  3类别
    /**
     * Read by the upload callback rather than by onActivityResult, so the image tapped most
     * recently decides which slot gets the returned URL.
     */
    private int flags = 0;//3 第一张图片  4第二张图片
    private CityDialog CityDialog;
    private DialogUtil myload;  //缓冲布局 ；
    /**
     * These three lists are filled by network callbacks; a dialog opened before its response
     * arrives shows whatever the list holds at that moment, possibly nothing.
     */
    private ArrayList<StringList> pro_list = new ArrayList();
    private ArrayList<StringList> city_list = new ArrayList();
    private ArrayList<StringList> cate_list = new ArrayList();
    private String pro, cit;

    /**
     * Full category records, kept in the same order as the names in cate_list, so a dialog
     * position indexes both.
     */
    private List<IndustryDatum> catedata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce);
        initHead();
        initUI();
        initData();
        // Both lookups are started here so the lists can fill while the user types; nothing waits
        // for them before the pickers can be opened.
        getshengfen();
        GetGoodsCategory();
    }

    private void initHead() {
        findViewById(R.id.head_img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTv = (TextView) findViewById(R.id.head_text_title);
        mTv.setText("门店二维码申请");
    }

    private void GetGoodsCategory() {
        // Sends the user id stored under "new_user_id" and appends each returned industry name to
        // cate_list in server order.
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        final ModelGoodsList params = new ModelGoodsList();
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.IndustryCategory, params, this, 936);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                Industry cate = (Industry) result;
                catedata.addAll(cate.getData());
                if (catedata != null) {
                    for (int i = 0; i < catedata.size(); i++) {
                        cate_list.add(new StringList(catedata.get(i).getIndustryName()));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ZhuCeActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //弹出筛选列表
    private void AddProvince(String title, final ArrayList<StringList> s_list) {
        // A new dialog is built on every open and stored in the field, because Switchs dismisses
        // it through that field. The cancel button only dismisses, and a tap in listView1 passes
        // the row index to Switchs, which reads the list selected by flag.
        CityDialog = new CityDialog(s_list, title, this, R.style.Theme_Dialog_Scale, new CityDialog.ClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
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

    /****
     * 获取市区
     *****/
    private void getshiqi(String shenfen) {
        // Sends the chosen province name and appends each returned city name to city_list; Switchs
        // clears that list first, so picking a new province does not mix in cities from an earlier
        // one.
        FeedBack params = new FeedBack();
        params.setName(shenfen);
        RequestParam param = new RequestParam(WebSite.get_shiqu_list_new, params, ZhuCeActivity.this, 856);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private ArrayList<ShiquDataInfo> shiqulist;

            @Override
            public void onSuccess(Object result) {
                shiqulist = (ArrayList<ShiquDataInfo>) result;
                if (shiqulist != null) {
                    for (int i = 0; i < shiqulist.size(); i++) {
                        city_list.add(new StringList(shiqulist.get(i).getCity()));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ZhuCeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //筛选内容
    private void Switchs(int position) {
        // The position indexes the same list the dialog was built from, chosen by flag. For
        // example, flag 1 with position 0 takes the first province, shows it, and starts a fresh
        // city lookup for it.
        switch (flag) {
            case 1:
                StringList stringList4 = pro_list.get(position);
                pro = stringList4.getS();
                shop_pros.setText(pro);
                // The old city text and list are cleared before the new lookup so a city from the
                // previous province cannot stay selected.
                shop_city.setText("");
                city_list.clear();
                getshiqi(pro);
                break;
            case 2:
                StringList stringList = city_list.get(position);
                cit = stringList.getS();
                shop_city.setText(cit);
                break;
            case 3:
                StringList cates = cate_list.get(position);
                String s = cates.getS();
                shop_leimu.setText(s);
                break;
            default:
                break;
        }
        // Runs for every branch, so any tap on a row closes the dialog.
        CityDialog.dismiss();
    }

    /**
     * 获取省份
     **/
    private void getshengfen() {
        // The province lookup takes no parameters and fills pro_list in server order.
        RequestParam param = new RequestParam(WebSite.get_shengfen_list_new, null, ZhuCeActivity.this, 855);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            private ArrayList<ShenfenDataInfo> shenfenlist;

            @Override
            public void onSuccess(Object result) {
                shenfenlist = (ArrayList<ShenfenDataInfo>) result;
                if (shenfenlist != null) {
                    for (int i = 0; i < shenfenlist.size(); i++) {
                        String provinceName = shenfenlist.get(i).getProvince();
                        pro_list.add(new StringList(provinceName));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ZhuCeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initUI() {
        edit_1 = (EditText) findViewById(R.id.edit_1);
        edit_2 = (EditText) findViewById(R.id.edit_2);
        edit_3 = (EditText) findViewById(R.id.edit_3);
        edit_4 = (EditText) findViewById(R.id.edit_4);
        shop_leimu = (TextView) findViewById(R.id.shop_leimu);
        shop_pros = (TextView) findViewById(R.id.shop_pros);
        shop_city = (TextView) findViewById(R.id.shop_city);

        imageView1 = (MyImageView) findViewById(R.id.imageView1);
        imageView2 = (MyImageView) findViewById(R.id.imageView2);

        rela1 = (LinearLayout) findViewById(R.id.rela_1);
        rela2 = (LinearLayout) findViewById(R.id.rela_2);
        rela3 = (LinearLayout) findViewById(R.id.rela_3);
        rela4 = (LinearLayout) findViewById(R.id.rela_4);
    }

    private void initData() {
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);

        rela1.setOnClickListener(this);
        rela2.setOnClickListener(this);
        rela3.setOnClickListener(this);
        rela4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1://获取联盟商图片
                path = TakePhotoUtil.TakePhoto(ZhuCeActivity.this, 3);
                flags = 3;
                break;
            case R.id.imageView2://获取证件图片
                path = TakePhotoUtil.TakePhoto(ZhuCeActivity.this, 4);
                flags = 4;
                break;

            case R.id.rela_1://类别
                flag = 3;
                AddProvince("类别", cate_list);
                break;

            case R.id.rela_2://省份
                flag = 1;
                AddProvince("省份", pro_list);
                break;

            case R.id.rela_3://城市
                // The guard checks the province text that Switchs sets, not whether the city list
                // has arrived yet.
                if (shop_pros.getText().toString().trim().equals("")) {
                    Toast.makeText(ZhuCeActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();

                } else {
                    flag = 2;
                    AddProvince("城市", city_list);
                }
                break;
            case R.id.rela_4:
                UpData();
                break;
            default:
                break;
        }
    }

    /**
     * Both start empty, so UpData sends "" for any picture whose upload never succeeded.
     */
    private String pic_1 = "", pic_2 = "";//门店图片、证件图片
    /**
     * handler is created while the activity is constructed, on the main thread, so this callback
     * runs there and may touch views. Returning false lets Handler's own handleMessage run
     * afterwards.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            File file = (File) msg.obj;//提交到服务器的图片
            int what = msg.what;
            UploadFile params = new UploadFile();
            params.setType("image");
            params.setFile(file);
            RequestParam param = new RequestParam(WebSite.up_zhaopian_new, params, ZhuCeActivity.this, 0x17);
            Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    ResultUrl resultUrl = (ResultUrl) result;
                    String headImgUrl = resultUrl.getUrl().replaceAll("%(?![0-9a-fA-F]{2})", "%");
                    try {
                        switch (flags) {
                            case 3://门店图片
                                // URLDecoder turns percent escapes and '+' into characters, for
                                // example "a%20b" becomes "a b". The decoded string is both shown
                                // in the image view and later submitted.
                                pic_1 = URLDecoder.decode(headImgUrl, "UTF-8");
                                Log.e("pic_1", pic_1);
                                Glide.with(ZhuCeActivity.this)
                                        .load(pic_1)
                                        .placeholder(R.drawable.default_image)
                                        .error(R.drawable.default_image)
                                        .dontAnimate()
                                        .into(imageView1);
                                break;
                            case 4://门店证件图片
                                pic_2 = URLDecoder.decode(headImgUrl, "UTF-8");
                                Log.e("pic_2", pic_2);
                                Glide.with(ZhuCeActivity.this)
                                        .load(pic_2)
                                        .placeholder(R.drawable.default_image)
                                        .error(R.drawable.default_image)
                                        .dontAnimate()
                                        .into(imageView2);
                                break;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The loading dialog is closed after a success as well as after a failure,
                    // once the URL has been handled.
                    myload.dismiss();
                }

                @Override
                public void onFailure(String message) {
                    myload.dismiss();
                    Toast.makeText(ZhuCeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
    };
    private Handler handler = new Handler(callback);

    /**
     * 提交上传
     *****/

    private void UpData() {

        // Nothing is validated here: each text field is trimmed and sent as it is. pic_1 goes out
        // as hand_BLicense and pic_2 as store_small_ticket. On success the server message is shown
        // and the screen closes.
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        ModelShop params = new ModelShop();
        params.setAddress(edit_4.getText().toString().trim());
        params.setCity(shop_city.getText().toString().trim());
        params.setCode(edit_2.getText().toString().trim());
        params.setHand_BLicense(pic_1);
        params.setIndustry_type(shop_leimu.getText().toString().trim());

        params.setName(edit_1.getText().toString().trim());
        params.setProvince(shop_pros.getText().toString().trim());
        params.setShopname(edit_3.getText().toString().trim());
        params.setStore_small_ticket(pic_2);
        params.setUsid(sp.getString("new_user_id"));
        RequestParam param = new RequestParam(NewConstants.uploadshop, params, this, 937);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                Sult up_sult = (Sult) result;
                Toast.makeText(ZhuCeActivity.this, "" + up_sult.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(ZhuCeActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only RESULT_OK is handled. Both request codes pass position 0, so both pictures are cached
     * under the same file name, and the upload callback uses flags to choose the slot.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3://门店图片
                    uploadImage(0, path);
                    break;
                case 4://门店证件
                    uploadImage(0, path);
                    break;

            }
        }
    }

    /**
     * The DialogUtil is kept in myload so the upload callbacks can dismiss it. Reading and writing
     * the bitmap happens on a new thread, and the file is then passed back through handler.
     */
    private void uploadImage(final int position, final String path) {
        myload = new DialogUtil(this);
        new Thread() {
            @Override
            public void run() {
                // With position 0 the file name is "/image0.jpg".
                File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".jpg", FileCache.getInstance().getImageFromLocal(path));
                Message msg = new Message();//把要上传到服务器的图片文件发送给handler
                msg.obj = file;
                msg.what = position;
                handler.sendMessage(msg);
            }
        }.start();
    }
}
