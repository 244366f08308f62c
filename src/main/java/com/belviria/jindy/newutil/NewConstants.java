/*
 * Central table of server endpoint URLs for the network code. The face and OCR addresses are
 * absolute; every other entry is built once, when the class is initialised, by appending a
 * relative "api.php/..." path to HOST. The Chinese block comments group them into areas: payments
 * and credit cards, the mall (goods, orders, cart, addresses), merchant onboarding and shops,
 * image and avatar uploads, and credit profile data. Callers only read these public static final
 * Strings, so nothing here holds changing state or needs calls in a set order.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.appconfig.Clone;

/**
 * Holds only static constants and no instance state, so callers read them as NewConstants.X. The
 * values are fixed once the class is loaded and cannot be reassigned.
 */
public class NewConstants {

    /**
     * Each relative path below is joined to this value by plain concatenation with no separator,
     * so HOST must end with "/". If HOST is "X/", the result is "X/api.php/trade/isHadAuth";
     * without the slash, the host and "api.php" run together. If Clone.HOST is itself a
     * compile-time constant, its value is inlined into these constants when this class is
     * compiled, so changing it also requires recompiling this class.
     */
    public static final String HOST = Clone.HOST;
    /*
     * 人脸识别回调地址
     */
    public static final String face = "http://auth.example/api.php/renlAuth/renl_notify";
    /**
     * Like face above, this address is absolute and does not use HOST. Switching HOST to another
     * server therefore leaves both of these addresses pointing at the same fixed host, and they
     * must be edited separately.
     */
    public static final String OCR = "http://auth.example/api.php/ocrAuth/orc_notify";
    /*
     * 移除信用卡
     */
    public static final String BankDelete_Post = HOST + "api.php/creditCardInfo/del";
    /*
     * 判断是否需要认证,并查询出用户的征信卡信息
     */
    public static final String IsHadAuth_Post = HOST + "api.php/trade/isHadAuth";
    /*
     * 交易接口
     */
    public static final String Auth_Debit_Post = HOST + "api.php/trade/auth_debit";
    /*
    * 查询优惠券
    */
    public static final String VourInfo_Post = HOST + "api.php/vourInfo/getVourInfo";
    /*
     * 商城商品模块
     */
    /*
     * 商品列表
     */
    public static final String GoodsList_Post = HOST + "api.php/mallgoods/GetGoodsList";
    /*
     * 商品详细
     */
    public static final String GoodsInfo_Post = HOST + "api.php/mallgoods/GetGoodsInfo";
    /*
     * 订单列表
     */
    public static final String GetOrderList = HOST + "api.php/mallgoodsorder/GetOrderList";
    /*
     * 订单商品列表
     */
    public static final String GetOrderGoodsInfo = HOST + "api.php/mallgoodsorder/GetOrderGoodsInfo";
    /*
     * 删除订单
     */
    public static final String DelOrder = HOST + "api.php/mallgoodsorder/DelOrder";
    /*
     * 确认收货
     */
    public static final String CONFIRMRECEIPT = HOST + "api.php/mallgoodsorder/ConfirmReceipt";
    /*
     * 经营付款
     */
    public static final String GOODSORDERBUY = HOST + "api.php/mallgoodsorder/GoodsOrderBuy";
    /*
     *商品付款
     */
    public static final String GoodsBuy = HOST + "api.php/mallgoodsorder/GoodsBuy";
    /*
     * 购物车列表
     */
    public static final String GetGoodsCartList = HOST + "api.php/mallgoodscart/GetGoodsCartList";
    /*
     * 添加商品到购物车
     */
    public static final String AddGoodsCart = HOST + "api.php/mallgoodscart/AddGoodsCart";
    /*
     * 购物车减少一个数量
     */
    public static final String ReduceGoodsCart = HOST + "api.php/mallgoodscart/ReduceGoodsCart";
    /*
     * 移除购物车 商品
     */
    public static final String DelGoodsCart = HOST + "api.php/mallgoodscart/DelGoodsCart";
    /*
     * 添加收货地址
     */
    public static final String ReceivesAddress = HOST + "api.php/malluser/ReceivesAddress";
    /*
     * 收货地址设为默认
     */
    public static final String SetAddressDefault = HOST + "api.php/malluser/SetAddressDefault";
    /*
     * 删除收货地址
     */
    public static final String DelAddress = HOST + "api.php/malluser/DelAddress";
    /*
     * 收货地址列表
     */
    public static final String GetAddressList = HOST + "api.php/malluser/GetAddressList";
    /*
     * 收货地址详情
     */
    public static final String GetAddressInfo = HOST + "api.php/malluser/GetAddressInfo";
    /*
     * 商品分类
     */
    public static final String GetGoodsCategory = HOST + "api.php/mallgoods/GetGoodsCategory";


    /*
     * 入驻模块
     */
    /*
     * 行业分类
     */
    public static final String IndustryCategory = HOST + "api.php/user/getIndustry";
    /*
     * 入驻
     */
    public static final String uploadshop = HOST + "api.php/user/uploadshop";
    /*
     * 绑定
     */
    public static final String BindWxUser = HOST + "api.php/malluser/BindWxUser";
    /*
     * 申请入驻
     */
    public static final String InMesh = HOST + "api.php/mallbusiness/InMesh";
    /*
     * 编辑结算信息
     */
    public static final String EditBankInfo = HOST + "api.php/mallbusiness/EditBankInfo";
    /*
     * 获取入驻信息
     */
    public static final String GetInMesh = HOST + "api.php/mallbusiness/GetInMesh";

    /*
     * 创建门店
     */
    public static final String AddShop = HOST + "api.php/mallbusiness/AddShop";
    /*
     * 编辑门店
     */
    public static final String EditShop = HOST + "api.php/mallbusiness/EditShop";
    /*
     * 获取门店信息
     */
    public static final String GetShopInfo = HOST + "api.php/mallbusiness/GetShopInfo";
    /*
     * 获取商品分类
     */
    public static final String GetCategory = HOST + "api.php/mallbusiness/GetCategory";
    /*
     * 添加商品
     */
    public static final String AddGoods = HOST + "api.php/mallgoods/AddGoods";
    /*
     * 编辑商品
     */
    public static final String EditGoods = HOST + "api.php/mallgoods/EditGoods";
    /*
     * 删除商品
     */
    public static final String DelGoods = HOST + "api.php/mallgoods/DelGoods";
    /*
     * 商品图片上传
     */
    public static final String img = HOST + "api.php/upload/img";
    /*
     * 地区信息
     */
    public static final String getArea = HOST + "api.php/malluser/getArea";
    /*
     * 支付方式列表
     */
    public static final String ApiPayTypeList = HOST + "api.php/mallgoodsorder/ApiPayTypeList";
    /*
     *购物车付款
     */
    public static final String GoodsGoodsBuy = HOST + "api.php/mallgoodsorder/GoodsGoodsBuy";
    /*
     * 购物车再次付款
     */
    public static final String GoodsCartBuy = HOST + "api.php/mallgoodsorder/GoodsCartBuy";
    /*
     * 头部图文
     */
    public static final String getTw = HOST + "api.php/Graphic/getTw";
    /*
    * 广告
     */

    public static final String guangao = HOST + "api.php/base/getBackground";
    /*
    * 底部图文
     */
    public static final String getadd = HOST + "api.php/Graphic/InSec";
    /*
    * 图片上传
     */
    public static final String UPDLOAD = HOST + "api.php/file/upload";
    /*
    * 用户头像上传
     */
    public static final String UPLOADUSERHEADIMG = HOST + "api.php/user/uploadUserHeadImg";
    /*
     *获取头像接口
     */
    public static final String GETHEADIMG = HOST + "api.php/user/getHeadImg";
    /*
     * 征信
     */
    /*
    * 基本信息
    * */
    public static final String BASIC = HOST + "api.php/perfectData/profile_Basic";
    /*
    * 储蓄卡
    * */
    public static final String SAVINGS = HOST + "api.php/perfectData/profile_Savings";
    /*
    * 修改身份证
     */
    public static final String PROFILE_PHOTO = HOST + "api.php/perfectData/profile_Photo";
    /*
     *查询身份证
     */
    public static final String PROFILE_PHOTO1 = HOST + "api.php/perfectData/is_Photo";
    /**
     * This entry has no comment of its own and points at is_PhotoS, a path separate from the
     * is_Photo used by PROFILE_PHOTO1. The two constant names differ only by a trailing lowercase
     * s, so check which one a call site needs when editing either.
     */
    public static final String PROFILE_PHOTO1s = HOST + "api.php/perfectData/is_PhotoS";
    /*
     *获取银行key信息
     */
    public static final String BANK_KEY = HOST + "api.php/perfectData/getZBank_key";
    /*
    * 征信信息字段
     */
    public static final String PROFILE_CREDIT = HOST + "api.php/perfectData/profile_Credit";
    /*
    * 扫码
     */
    public static final String SAOMA = HOST + "api.php/order/scan_qrcode";
    /*
     * 查询当前征信需要补充的信息状态
     */
    public static final String CHECK_PROFILE = HOST + "api.php/perfectData/check_profile";
    /*
    * 活体检测
     */
    public static final String LIVENESS = HOST + "api.php/perfectData/profile_Auto";
}
