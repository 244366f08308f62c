/*
 * Wraps the app's server calls: each method packs its arguments into name/value pairs, sends them
 * to a URL held in WebSite, and turns the JSON reply into a model object. Most requests go through
 * HttpClientUtil.GetUrlData; file uploads go through UploadFileUtil.post, and getXwjr goes through
 * HttpUtils.postData. Instance methods, reached through the lazily built singleton, hand the whole
 * reply to Gson to fill one typed info class. The static methods walk the reply by hand with
 * org.json and copy the shared "result" code and msg onto every item they build. The singleton
 * holds no fields, so calls share no state and need no particular order.
 */
package com.belviria.jindy.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.commons.util.HttpClientUtil;
import com.leon.commons.util.UploadFileUtil;
import com.belviria.jindy.HttpUtils;
import com.belviria.jindy.XwjrClass;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.AccountIncomeInfo;
import com.belviria.jindy.info.AddOrderFTFInfo;
import com.belviria.jindy.info.CashInfo;
import com.belviria.jindy.info.CashListInfo;
import com.belviria.jindy.info.Category;
import com.belviria.jindy.info.GoodsInfo;
import com.belviria.jindy.info.OrderFtfInfo;
import com.belviria.jindy.info.OrderListInfo;
import com.belviria.jindy.info.OrderShopInfo;
import com.belviria.jindy.info.PayInfo;
import com.belviria.jindy.info.RateInfo;
import com.belviria.jindy.info.RcodeInfo;
import com.belviria.jindy.info.ResultInfo;
import com.belviria.jindy.info.UpdataAppInfo;
import com.belviria.jindy.info.UpgradeInfo;
import com.belviria.jindy.info.goodInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataTransfer {

    /**
     * Created on the first getInstance call; the class has no other fields, so this one object
     * only groups the instance methods.
     */
    private static JsonDataTransfer instance;


    /**
     * The outer null test skips locking once the object exists, and the test repeated inside the
     * lock makes two threads that both saw null build only one instance.
     */
    public static JsonDataTransfer getInstance() {
        if (instance == null) {
            synchronized (JsonDataTransfer.class) {
                if (instance == null) {
                    synchronized (JsonDataTransfer.class) {
                        instance = new JsonDataTransfer();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Private so that every caller goes through getInstance.
     */
    private JsonDataTransfer() {
    }

    /**
     * 加盟费列表
     *
     * @param context
     * @param lfid
     * @return
     */
    public RateInfo doLevelFee(Context context, String lfid) {

        // Every GetUrlData call in this class passes true as its last argument; its effect is
        // decided inside HttpClientUtil.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("lfid", lfid));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.SearchLevelFeeUrl, true);
        // The anonymous TypeToken subclass captures the target type for Gson. Gson returns null
        // for a null or empty reply and throws an unchecked JsonSyntaxException for malformed
        // JSON, which reaches the caller.
        Type type = new TypeToken<RateInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 升级和申请
     *
     * @param context
     * @param lfid
     * @return
     */
    public UpgradeInfo doUpgrade(Context context, String lfid, String ptid) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("lfid", lfid));
        params.add(new BasicNameValuePair("ptid", ptid));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.User_UpdateUrl, true);
        Type type = new TypeToken<UpgradeInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * All four shop fields, including logo and background, are sent as plain strings, and the
     * reply is decoded by getRcode.
     */
    public RcodeInfo doAddShop(Context context, String name, String weixin, String logo, String background) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("weixin", weixin));
        params.add(new BasicNameValuePair("logo", logo));
        params.add(new BasicNameValuePair("background", background));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.Add_StoreUrl, true);
        return getRcode(doData);
    }

    public RcodeInfo doAddGoods(Context context, String name, String desc, String price, String stock, String gcid,
                                String status, String thumb, String img) {

        // Price, stock and status go out as strings, so the caller formats any numbers before
        // calling.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("desc", desc));
        params.add(new BasicNameValuePair("price", price));
        params.add(new BasicNameValuePair("stock", stock));
        params.add(new BasicNameValuePair("gcid", gcid));
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("thumb", thumb));
        params.add(new BasicNameValuePair("img", img));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.Add_GoodsUrl, true);

        return getRcode(doData);
    }

    /**
     * 商品列表
     */

    public GoodsInfo doGoodsList(Context context, String status) {

        // The status string is the only filter sent; the whole reply maps onto GoodsInfo.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.Get_GoodsListUrl, true);
        Type type = new TypeToken<GoodsInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 订单列表
     *
     * @param context
     * @param status
     * @return
     */
    public OrderListInfo doOrderList(Context context, String status) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.OrderListUrl, true);
        Type type = new TypeToken<OrderListInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 商城订单详情
     *
     * @param context
     * @param sn
     * @return
     */
    public OrderShopInfo doOrderShopInfo(Context context, String sn) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("sn", sn));
        // The order is looked up by its sn alone.
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.ShopOrderDetailUrl, true);
        Type type = new TypeToken<OrderShopInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 添加Ftf订单
     *
     * @param context
     * @param money
     * @param message
     * @return
     */
    public AddOrderFTFInfo doAddOrderFtf(Context context, String money, String message) {

        // The amount is sent as the caller's string with no parsing here, so "12.50" goes out
        // exactly as "12.50".
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("money", money));
        params.add(new BasicNameValuePair("message", message));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.FtfOrderUrl, true);
        Type type = new TypeToken<AddOrderFTFInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * Ftf订单列表
     *
     * @param context
     * @param status
     * @return
     */
    public OrderListInfo doOrderTftList(Context context, String status) {

        // Reuses OrderListInfo from doOrderList because both replies are decoded into the same
        // class; only the URL differs.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.OrderFtfListUrl, true);
        Type type = new TypeToken<OrderListInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 订单详情
     *
     * @param context
     * @return
     */
    public OrderFtfInfo doOrderTftInfo(Context context, String sn) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("sn", sn));
        // Unlike doOrderShopInfo, this sn lookup hits FtfOrderdetailUrl and decodes into
        // OrderFtfInfo.
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.FtfOrderdetailUrl, true);
        Type type = new TypeToken<OrderFtfInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }


    /**
     * 收益
     *
     * @param context
     * @return
     */
    public AccountIncomeInfo doIncome(Context context, String t) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The argument t goes out under the key "type".
        params.add(new BasicNameValuePair("type", t));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.IncomeUrl, true);
        Type type = new TypeToken<AccountIncomeInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 提现列表
     *
     * @param context
     * @param ptid
     * @param ctid
     * @return
     */
    public CashListInfo doCashList(Context context, String ptid, String ctid, String status) {

        // The three filters are always all sent, even when a caller passes null for one of them.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("ptid", ptid));
        params.add(new BasicNameValuePair("ctid", ctid));
        params.add(new BasicNameValuePair("status", status));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.CashListUrl, true);
        Type type = new TypeToken<CashListInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /**
     * 提现
     *
     * @param context
     * @param ptid
     * @param ctid
     * @param money
     * @return
     */

    public RcodeInfo doCash(Context context, String ptid, String ctid, String money) {

        // This overload posts to getCashUrl and returns only an RcodeInfo, while the Context-only
        // doCash below reads CashUrl into a CashInfo.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("ptid", ptid));
        params.add(new BasicNameValuePair("ctid", ctid));
        params.add(new BasicNameValuePair("money", money));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.getCashUrl, true);
        return getRcode(doData);
    }

    /**
     * 参数：手机号(mobile)、订单号(order_sn)、订单类型(order_type)
     *
     * @param context
     * @param mobile
     * @param order_sn
     * @param order_type
     * @return
     */

    public RcodeInfo doPayKong(Context context, String mobile, String order_sn, String order_type) {

        // The three values match the keys listed in the method's own doc comment, and the reply is
        // decoded by getRcode.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("order_sn", order_sn));
        params.add(new BasicNameValuePair("order_type", order_type));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.PayKongUrl, true);
        return getRcode(doData);
    }

    /**
     * Ftf订单支付
     *
     * @param context
     * @param order_sn   支付订单的order_sn
     * @param order_type
     * @param mobile     绑定的手机号
     * @return
     */

    public RcodeInfo doPayNow(Context context, String bank_no, String order_sn, String order_type, String bank_year, String cvv, String mobile) {

        // The pairs are added in a different order from the parameters, starting with mobile; each
        // value is still sent under its own key.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("order_sn", order_sn));
        params.add(new BasicNameValuePair("order_type", order_type));
        params.add(new BasicNameValuePair("bank_no", bank_no));
        params.add(new BasicNameValuePair("bank_year", bank_year));
        params.add(new BasicNameValuePair("cvv", cvv));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.PayFtfUrl, true);
        return getRcode(doData);
    }


    public PayInfo doPay(Context context) {

        // Sends an empty parameter list, so the request carries no values of its own.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.PayUrl, true);
        Type type = new TypeToken<PayInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    public CashInfo doCash(Context context) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Same empty-parameter request as doPay, but against CashUrl and decoded into CashInfo.
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.CashUrl, true);
        Type type = new TypeToken<CashInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    public UpdataAppInfo doUpdate(Context context, String version_code) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("version_code", version_code));
        // The os value is fixed at "1" whatever the caller passes, so only version_code changes
        // between calls.
        params.add(new BasicNameValuePair("os", "1"));
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.UpdateUrl, true);
        Type type = new TypeToken<UpdataAppInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(doData, type);
    }

    /*
     *  上传文件，字段 file，附带 type 参数
     */

    public UpgradeInfo doUpImg(String type, String path) {
        // info stays null when the upload throws IOException, and Gson also yields null for an
        // empty reply, so callers must check for null.
        UpgradeInfo info = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        Map<String, File> files = new HashMap<String, File>();
        // The path is not checked here; a missing file is handled, or rejected, inside
        // UploadFileUtil.post.
        File file = new File(path);
        files.put("file", file);
        try {
            // This call needs no Context, unlike the GetUrlData requests.
            String results = UploadFileUtil.post(WebSite.UploadFileUrl, params, files);
            // Named type_gson because the String parameter already takes the name type in this
            // scope.
            Type type_gson = new TypeToken<UpgradeInfo>() {
            }.getType();
            Gson gson = new Gson();
            info = gson.fromJson(results, type_gson);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Shared decoder for doAddShop, doAddGoods, the three-argument doCash, doPayKong and doPayNow;
     * a null or empty string gives a null RcodeInfo.
     */
    public RcodeInfo getRcode(String string) {
        Type type = new TypeToken<RcodeInfo>() {
        }.getType();
        Gson gson = new Gson();
        RcodeInfo info = gson.fromJson(string, type);
        return info;
    }

    /**
     * Inverse of getRcode: passing the RcodeInfo type makes Gson serialize only RcodeInfo's fields
     * even if a subclass instance is given, and a null code yields the text "null".
     */
    public String recodeToString(RcodeInfo code) {
        Type type = new TypeToken<RcodeInfo>() {
        }.getType();
        Gson gson = new Gson();
        return gson.toJson(code, type);
    }


    /**
     * Any required key that is missing or of the wrong type throws JSONException, which drops the
     * items parsed so far and returns null, so callers must tell null (parse failure) apart from
     * an empty list (no goods).
     */
    public static ArrayList<goodInfo> getProviceGoods(Context context, List<BasicNameValuePair> params) {
        ArrayList<goodInfo> list = new ArrayList<goodInfo>();
        String doData = HttpClientUtil.GetUrlData(context, params, WebSite.PROVIDER, true);
        Log.e("provide", doData);
        JSONObject obj;
        try {
            obj = new JSONObject(doData);
            // The "result" and "data" objects are looked up again for each field rather than kept
            // in locals; all four values must be present or the whole parse fails.
            int code = obj.getJSONObject("result").getInt("code");
            String msg = obj.getJSONObject("result").getString("msg");
            String count = obj.getJSONObject("data").getString("count");
            int add_count = obj.getJSONObject("data").getInt("add_count");
            // count is compared as text, so only the exact string "0" skips the list. For example,
            // count "0" returns an empty list without reading "list" at all, while count "3"
            // requires the "list" array to exist.
            if (!count.equals("0")) {
                JSONArray arrayData = obj.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject object_d = arrayData.getJSONObject(i);
                    String id = object_d.getString("id");
                    String upid = object_d.getString("upid");
                    String name = object_d.getString("name");
                    String price = object_d.getString("price");
                    String stock = object_d.getString("stock");
                    // sale_count is optional and defaults to "0" when the key is absent.
                    String sale_count = "0";
                    if (object_d.has("sale_count")) {
                        sale_count = object_d.getString("sale_count");
                    }
                    String desc = object_d.getString("desc");
                    String thumb = object_d.getString("thumb");
                    String img = object_d.getString("img");
                    // status is read as an int, so a non-numeric status on any one item makes the
                    // whole method return null.
                    int status = object_d.getInt("status");
                    String addtime = object_d.getString("addtime");
                    String is_add = object_d.getString("is_add");
                    // The reply's "commission" field is stored as brokerage, defaulting to "0"
                    // when absent.
                    String brokerage = "0";
                    if (object_d.has("commission")) {
                        brokerage = object_d.getString("commission");
                    }
                    goodInfo info = new goodInfo();
                    // Each item carries its own copy of the page-level code, msg, count and
                    // add_count, so a caller can read them from any element.
                    info.setCode(code);
                    info.setMsg(msg);
                    info.setCount(count);
                    info.setId(id);
                    info.setUpid(upid);
                    info.setName(name);
                    info.setPrice(price);
                    info.setStock(stock);
                    info.setSale_count(sale_count);
                    info.setDesc(desc);
                    info.setThumb(thumb);
                    info.setImg(img);
                    info.setStatus(status);
                    info.setAddtime(addtime);
                    info.setAddtime(addtime);
                    info.setAdd_count(add_count);
                    info.setIs_add(is_add);
                    info.setBrokerage(brokerage);
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("prode+=", e.toString());
            list = null;
        }

        return list;
    }


    /**
     * Unlike getProviceGoods, this never returns null: on a JSONException the list keeps the items
     * added before the failure.
     */
    public static  ArrayList<Category> getCategory(Context context,
                                                  List<BasicNameValuePair> params) {
        ArrayList<Category> list = new ArrayList<Category>();
        // A synthetic first entry named "全部商品" with empty id and code 10000 is added before the
        // request, so the list always starts with it. A reply with three categories gives four
        // entries, with the synthetic one at index 0.
        Category info1=new Category();
        info1.setId("");
        info1.setPid("");
        info1.setName("全部商品");
        info1.setAddtime("");
        info1.setCode(10000);
        info1.setDesc("");
        info1.setMsg("");
        info1.setStatus("");
        list.add(info1);
        String doData = HttpClientUtil.GetUrlData(context, params,
                WebSite.CATEGORY_URL, true);
        Log.e("Category", doData);
        JSONObject obj;
        try {
            obj = new JSONObject(doData);
            // 解析json串,取出每个节点的值
            int code = obj.getJSONObject("result").getInt("code");
            String msg = obj.getJSONObject("result").getString("msg");
            // Here "data" is itself the array, whereas the provider reply nests its items under
            // data.list.
            JSONArray arrayData = obj.getJSONArray("data");
            for (int i = 0; i < arrayData.length(); i++) {
                JSONObject object_d = arrayData.getJSONObject(i);
                String id = object_d.getString("id");
                String pid = object_d.getString("pid");
                String desc = object_d.getString("desc");
                String name = object_d.getString("name");
                String status = object_d.getString("status");
                String addtime = object_d.getString("addtime");
                Category info = new Category();
                info.setId(id);
                info.setPid(pid);
                info.setName(name);
                info.setAddtime(addtime);
                info.setCode(code);
                info.setDesc(desc);
                info.setMsg(msg);
                info.setStatus(status);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("prode+=", e.toString());
        }
        return list;
    }


    /**
     * Takes gid before context, the reverse of the other request methods. info is created before
     * parsing, so on a JSONException the caller still gets a ResultInfo whose code and msg keep
     * their default values.
     */
    public static ResultInfo addProvice(String gid,
                                                  Context context) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("gid", gid));
        String doData = HttpClientUtil.GetUrlData(context, params,
                WebSite.ADD_PROVIDER_URL, true);
        Log.e("add", doData);
        JSONObject obj;
        ResultInfo info = new ResultInfo();
        try {
            obj = new JSONObject(doData);
            int code = obj.getJSONObject("result").getInt("code");
            String msg = obj.getJSONObject("result").getString("msg");
            info.setCode(code);
            info.setMsg(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }


    public static ResultInfo DelProvice(String gid,
                                        Context context) {
        // Same request and reply handling as addProvice; only the URL differs.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("gid", gid));
        String doData = HttpClientUtil.GetUrlData(context, params,
                WebSite.DELETE_PROVIDER_URL, true);
        Log.e("del", doData);
        JSONObject obj;
        ResultInfo info = new ResultInfo();
        try {
            obj = new JSONObject(doData);
            int code = obj.getJSONObject("result").getInt("code");
            String msg = obj.getJSONObject("result").getString("msg");
            info.setCode(code);
            info.setMsg(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }
    //获取Xwjr的分类数据
    public static ArrayList<XwjrClass> getXwjr(Context context) {
        // The list is returned even if parsing throws, so it may be empty or hold only the items
        // added before the failure.
        ArrayList<XwjrClass> list=new ArrayList<XwjrClass>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Sends an empty NameValuePair list through HttpUtils.postData with an explicit "utf-8"
        // encoding instead of GetUrlData.
        String string= HttpUtils.postData(params, "utf-8", WebSite.Xwjr,context);
        try {
            JSONObject object=new JSONObject(string);
            JSONObject result_object=object.getJSONObject("result");
            int status=result_object.getInt("code");
            String msg=result_object.getString("msg");
            // With code 10000 the items under data.list are read. Any other code adds one
            // placeholder holding only that code and msg, so for example a reply with code 20001
            // gives a one-element list whose id, sort, name and desc are left unset.
            if(status==10000)
            {
                JSONObject data_object = object.getJSONObject("data");
                JSONArray item=data_object.getJSONArray("list");
                for(int i=0;i<item.length();i++){
                    JSONObject item_object=item.getJSONObject(i);
                    String id=item_object.getString("id");
                    String sort=item_object.getString("sort");
                    String name=item_object.getString("name");
                    String desc = item_object.getString("desc");
                    XwjrClass x=new XwjrClass();
                    x.setStatus(status);
                    x.setMessage(msg);
                    x.setId(id);
                    x.setSort(sort);
                    x.setName(name);
                    x.setDesc(desc);
                    list.add(x);
                }

            }else{
                XwjrClass x=new XwjrClass();
                x.setStatus(status);
                x.setMessage(msg);
                list.add(x);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Success and failure callback pair; no method in this class calls it.
     */
    public interface OnResultListener {
        public void onSuccess(Object b);

        public void onFailure(String str);
    }


}
