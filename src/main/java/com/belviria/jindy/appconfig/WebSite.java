/*
 * Holds the server addresses the app's network calls use, each as a public static string joined
 * from one of two host values in AppConfig and a route. Fields built on AppConfig.SERVER_HOST all
 * use query routing (api.php?m=module&a=action, or index.php with g, m and a parameters). Fields
 * on SERVER_HOST_new use path routing (api.php/controller/action), except SmsUrl_daifubao. Each
 * string is built once, when WebSite is first initialized. Whatever the host fields hold at that
 * moment is kept, and a later change to a host does not reach strings already built here.
 */
package com.belviria.jindy.appconfig;

/**
 * The class has only static fields and no methods, so it is used purely by field name. No
 * initializer refers to another field of this class, so moving declarations around changes no
 * value. The routes have no leading slash, so a well-formed address needs a host value that ends
 * in one: a host H ending in "/" plus "api.php/user/logins" gives H followed by
 * api.php/user/logins.
 */
public class WebSite
{

    /**
     * The route is identical to banklist_kabin_two further down, and both use SERVER_HOST_new, so
     * the two fields hold equal strings. The creditsBins segment is a different route from
     * creditBin in banklist_kabin_new.
     */
    public static String banklist_bin_new_get           = AppConfig.SERVER_HOST_new
                                                          + "api.php/creditsBins/getcreditbankname";    //根据张贴获取银行名称
    /**
     * One of several cashback-wallet routes under the trade controller, with cashbackwallet_total,
     * cashbacksplitter and cashbackcashList. Their casing differs from one to the next, and each
     * segment is sent exactly as written.
     */
    public static String cashbackCash                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/cashbackCash";               //返现钱包提现
    public static String huoqu_mendian_static           = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/fixqrcodes";                   //门店二维码数量
    /**
     * uploadshopphoto here and uploadshopphotos in up_sp_renzheng_new differ only by a final "s".
     * A one-character edit to either literal therefore switches it to the other route.
     */
    public static String up_mendiansq_new               = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/uploadshopphoto";              //门店上传审请
    /**
     * Goods with a capital G is shared with shangchenglist_new (lists) and shanchu_sp_new_up
     * (remove). shangpinliebiao uses a separate lowercase mallgoods controller.
     */
    public static String up_shangpingsq_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/Goods/save";                     //商品上传审请
    public static String up_sp_renzheng_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/uploadshopphotos";             //完善商品门店
    /**
     * Uses the same route text as SmsUrl_daifubao below but joins it to SERVER_HOST rather than
     * SERVER_HOST_new. The two fields are equal only when both hosts hold the same value.
     */
    public static String SmsUrl                         = AppConfig.SERVER_HOST
                                                          + "api.php?m=user&a=regsms";
    /**
     * This is the only SERVER_HOST_new field built in the query form m=user&a=regsms. Its
     * neighbours on that host use path segments.
     */
    public static String SmsUrl_daifubao                = AppConfig.SERVER_HOST_new
                                                          + "api.php?m=user&a=regsms";                   //获取手机验证码接口
    public static String SmsUrl_daifubao_new            = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/C_sms";                        //获取手机验证码返现钱包
    /**
     * New-host path form of the same resetpwdsms and resetpwd actions that RESET_PASSWORD_MESSAGE
     * and RESET_PASSWORD build in query form on SERVER_HOST.
     */
    public static String SmsUrl_daifubao_zhaohui        = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/resetpwdsms";                  //找回密码
    /**
     * The old host reaches registration in two other ways: Register in api.php query form, and
     * Register_new through index.php with StoreApi parameters.
     */
    public static String zhuce_xin                      = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/register";                     //注册
    public static String forget_ps                      = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/resetpwd";                     //找回密码
    /**
     * Login has three addresses in this class: this path form on the new host, plus LoginUrl_old
     * and LoginUrl on SERVER_HOST.
     */
    public static String login_new                      = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/logins";                    //登录
    public static String save_xinyonka_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/creditCardInfo/savecreditinfos"; //保存信用卡信息
    public static String save_zd_msg_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/addBillInfo";           //保存账单信息
    public static String up_zhihang_ms_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/savingCardInfo/savebanksub";     //上传支行信息
    /**
     * The literal ends in a slash after the usid segment, so text appended directly becomes the
     * next path segment. Appending 42, for example, gives the route
     * api.php/yeepay/tLoginAccount/usid/42. zhangdan_new holds exactly the same string.
     */
    public static String tixian_new                     = AppConfig.SERVER_HOST_new
                                                          + "api.php/yeepay/tLoginAccount/usid/";                 //获取专属地址
    public static String user_static_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/userStatus";                //获取用户状态
    public static String huoqu_xiaji_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/subInfo";                   //获取下级
    public static String shengji_zidong_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/recommen";                  //推荐区间
    public static String shengji_xuyao_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/check_upgrade";             //是否需要升级
    public static String panduan_xinyonka_new           = AppConfig.SERVER_HOST_new
                                                          + "api.php/creditCardInfo/isbangcredit";    //判断信用卡是否有保存
    public static String panduan_zhangdan_new           = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/register";              //判断账单信息
    /**
     * gradeList here and gradeListnew in huoqu_myshanghu_new are separate routes on the user
     * controller that differ only by the suffix.
     */
    public static String huoqu_dengjixin_new            = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/gradeList";                 //获取我的等级信息
    public static String huoqu_myshanghu_new            = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/gradeListnew";              //我的商户信息
    /**
     * trade/wallet and trade/wallet_total in qianbao_yue_x are different routes, although both
     * concern the wallet.
     */
    public static String qianbao_message_new            = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/wallet";                   //钱包总金额
    public static String cashbackwallet_total           = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/cashbackwallet_total";     //返现钱包总金额
    public static String getvourdeclist                 = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/getVourDecList";           //获取抵用券列表
    /**
     * tixian_del_tm further down is built from the same host and the same route, so it holds an
     * equal string.
     */
    public static String qianbao_yue_x                  = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/wallet_total";             //钱包余额下拉
    /**
     * splitter_total uses snake case, and splitterTotalFilter in the next field uses camel case.
     * Each route is kept exactly as written.
     */
    public static String qianbao_fr_x                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/splitter_total";           //分润下拉
    public static String qianbao_fr_x_t                 = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/splitterTotalFilter";      //分润下拉时间
    public static String qianbao_sk_x                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/collection_total";         //收款金额下来
    public static String qianbao_message_two_new        = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/spli_count";               //钱包二级信息
    public static String cashbacksplitter               = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/cashbacksplitter";         //返现钱包下级
    public static String qianbao_message_pic_new        = AppConfig.SERVER_HOST_new
                                                          + "api.php/notecase/index";                //钱包活动图标
    public static String zhifu_order_type_new           = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/getPayType";               //订单支付类型
    public static String shangpinliebiao                = AppConfig.SERVER_HOST_new
                                                          + "api.php/mallgoods/GetGoodsList";         //商品列表
    /**
     * The appbg controller serves getBgInfo and getBgimg, while appsbg, one letter longer, serves
     * index and shareLink. The two names are easy to confuse when editing.
     */
    public static String zhifu_erweima_type_new         = AppConfig.SERVER_HOST_new
                                                          + "api.php/appbg/getBgInfo";                //二维码获取支付方式
    public static String zhifu_erweima_zhuce_new        = AppConfig.SERVER_HOST_new
                                                          + "api.php/appsbg/index";                   //二维码生成注册二维码
    public static String zhifu_erweima_get_new          = AppConfig.SERVER_HOST_new
                                                          + "api.php/appbg/getBgimg";                 //获取二维码信息
    public static String zhifu_erweima_get_zhuce_new    = AppConfig.SERVER_HOST_new
                                                          + "api.php/appsbg/shareLink";               //获取注册二维码信息
    /**
     * user/UploadPhoto, file/upload in up_zhaopian_new and the old-host UploadFileUrl are three
     * separate upload routes.
     */
    public static String up_zhaopian_add                = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/UploadPhoto";               //上传照片
    /**
     * trade/cash and trade/getfee in the next field sit side by side on the trade controller.
     * trade/ybcash in tixian_kuaijie_new is a separate withdrawal route.
     */
    public static String tixian_jiekou_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/cash";                     //提现接口
    public static String tixian_feiyon_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/getfee";                   //提现费用
    public static String tuison_new                     = AppConfig.SERVER_HOST_new
                                                          + "api.php/msg/pushForce";                  //推送
    public static String fenrun_detel_new               = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/splitter";                 //分润钱包详情
    public static String getcity_new                    = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/getArea";                  //获取地址信息
    /**
     * The qfpay controller is also used by zhifu_qianfang_new, for qrcode.
     */
    public static String getzhihang_new                 = AppConfig.SERVER_HOST_new
                                                          + "api.php/qfpay/getSubBank";               //获取掌灯支行
    /**
     * Unlike its neighbours, this literal is not joined to either AppConfig host, so it holds only
     * the relative route ending in isRunnings/123. Any code that needs an absolute address has to
     * add a host itself.
     */
    public static String feizhi_web                     = "api.php/user/isRunnings/123";               //获取是否是代理商
    /**
     * The orderFtf controller also serves yborderlist in zhanghuyue_kuaijie_new and lists in
     * zhangdan_weixin_new on this host. The old host reaches the same controller through
     * OrderFtfListUrl and FtfOrderUrl.
     */
    public static String zhifu_dindan_new               = AppConfig.SERVER_HOST_new
                                                          + "api.php/orderFtf/add";                   //订单生成
    /**
     * Three neighbouring routes on the order controller differ only in their action: qrcode,
     * qrcode_pay and ybqrcode.
     */
    public static String zhifu_yibao_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/qrcode";                   //一比一走码
    public static String shangchenglist_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/Goods/lists";                    //商城列表
    public static String zhifu_yibao_new_up = AppConfig.SERVER_HOST_new
            + "api.php/order/qrcode_pay";
    public static String shanchu_sp_new_up              = AppConfig.SERVER_HOST_new
                                                          + "api.php/Goods/remove";                   //商品删除
    public static String zhifu_yibao_new_kuaijie        = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/ybqrcode";                 //余额支付
    /**
     * Shares the plateManage controller with xinwenyuanlist_lei_new, which uses the getPlate
     * action.
     */
    public static String get_xinwenyuan                 = AppConfig.SERVER_HOST_new
                                                          + "api.php/plateManage/isExistArticle";
    public static String zhanghuyue_kuaijie_new         = AppConfig.SERVER_HOST_new
                                                          + "api.php/orderFtf/yborderlist";           //余额帐单列表
    public static String tixian_kuaijie_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/ybcash";                   //余额提现
    public static String zhifu_qianfang_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/qfpay/qrcode";                   //钱方二维码
    public static String shengji_tishi_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/version/upgrade";                //升级提示
    /**
     * user_privacy and Setuser_privacy differ only by the Set prefix and are separate actions on
     * the user controller.
     */
    public static String user_privacy                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/user_privacy";              //获取隐私设置
    public static String Setuser_privacy                = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/Setuser_privacy";           //隐私认证转账
    public static String shengji_user_new               = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/upgradeNew";                //升级申请
    public static String changpin_jiesao_new            = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/statement";                 //常品解说
    /**
     * shiyon_xieyi_new further down holds an identical string, built from the same host and
     * msg/agreement route.
     */
    public static String zhuce_xieyi_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/msg/agreement";                  //用户注册协议
    public static String zhangdan_new                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/yeepay/tLoginAccount/usid/";                 //账单信息
    public static String up_zhaopian_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/file/upload";                    //上传照片
    public static String getidcard_photo                = AppConfig.SERVER_HOST_new
                                                          + "api.php/perfectData/getBasicphoto";      //身份证信息
    /**
     * profiles and modifyPhoto in the next field are separate actions on the user controller.
     */
    public static String up_renzheng_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/profiles";                  //上传认证信息
    public static String up_renzheng_new_modify         = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/modifyPhoto";               //上传认证照片有一张修改
    public static String banklist_new                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/getBank";                  //银行列表
    public static String banklist_kabin_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/creditBin/getcreditbankname";    //根据卡号显示银行
    public static String banklist_kabin_two             = AppConfig.SERVER_HOST_new
                                                          + "api.php/creditsBins/getcreditbankname";  //根据卡号获取银行名称
    /**
     * The province, city, bank and sub-branch lookups all use the ysBank controller, with the
     * actions getProvice, getCity, getBank and getZBank. get_bank_list_two instead reaches
     * billList/getbanklist.
     */
    public static String get_shengfen_list_new          = AppConfig.SERVER_HOST_new
                                                          + "api.php/ysBank/getProvice";              //获取省份列表
    public static String get_shiqu_list_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/ysBank/getCity";                        ///获取市区列表
    public static String get_bank_list_xin_new          = AppConfig.SERVER_HOST_new
                                                          + "api.php/ysBank/getBank";                 //获取银行列表
    public static String get_bank_list_two              = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/getbanklist";           //根据城市获取银行
    public static String get_zhihang_list_xin_new       = AppConfig.SERVER_HOST_new
                                                          + "api.php/ysBank/getZBank";                //获取支行列表
    public static String my_shangpu_message_new         = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/getSubInfoTotal";           //商家申请 去取数量
    public static String my_shangpu_xiaji_new           = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/getSubInfo";                //获取下级信息
    /**
     * collectLister here and collectLists in the next field differ only in their endings and name
     * separate trade actions.
     */
    public static String shoukuandel_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/collectLister";            //收款信息
    public static String shoukuandel_new_guding         = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/collectLists";             //收款信息固定接口
    public static String fenrundel_new                  = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/splitterList";             //分润详情
    /**
     * The bill routes sit together on the billList controller, with the actions getBillList, del,
     * getBillDetail and plan. The repay action in zdanpai_huankan uses order/paybill instead.
     */
    public static String zd_new                         = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/getBillList";           //账单列表
    public static String zd_del_new                     = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/del";                   //账单删除接口
    public static String zdanpai_new                    = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/getBillDetail";         //账单安排列表
    public static String zdanpai_change_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/billList/plan";                  //账单安排列表
    public static String zdanpai_huankan                = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/paybill";                  //立即还款
    public static String cashbackcashList               = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/cashbackcashList";         //返现提现列表
    public static String zhifutongdao_new               = AppConfig.SERVER_HOST_new
                                                          + "api.php/order/getPayList";               //支付通道列表
    public static String my_feilv_new                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/myGrade";                   //我的费率
    public static String xinyonka_list_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/creditCardInfo/getcreditlist";   //信用卡列表
    /**
     * xinwenyuanlist_lei_to_new_x holds an identical string. xinwenyuanlist_lei_to_new between
     * them points to a different controller, posts/getLists.
     */
    public static String xinwenyuanlist_new             = AppConfig.SERVER_HOST_new
                                                          + "api.php/postInfo/PostsList";        //新闻懿列表
    public static String xinwenyuanlist_lei_new         = AppConfig.SERVER_HOST_new
                                                          + "api.php/plateManage/getPlate";           //新闻懿列表类型
    public static String xinwenyuanlist_lei_to_new      = AppConfig.SERVER_HOST_new
                                                          + "api.php/posts/getLists";           //新闻懿列表
    public static String xinwenyuanlist_lei_to_new_x    = AppConfig.SERVER_HOST_new
                                                          + "api.php/postInfo/PostsList";           //新闻懿列表
    public static String tixian_del_new                 = AppConfig.SERVER_HOST_new
                                                          + "api.php/trade/cashList";                 //提现单列表
    /**
     * Holds the same string as qianbao_yue_x, since it is built from the same host and route.
     */
    public static String tixian_del_tm = AppConfig.SERVER_HOST_new
            + "api.php/trade/wallet_total";
    public static String my_shangpu_weirenzheng_xiaji_new = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/getNoProfile";              //未完善信息商户
    public static String zhangdan_weixin_new            = AppConfig.SERVER_HOST_new
                                                          + "api.php/orderFtf/lists";                 //帐单信息列表
    /**
     * Points below an Upload/qr/ directory instead of api.php, and the trailing slash means a file
     * name appended directly lands inside that directory.
     */
    public static String fengxiang_tu_new               = AppConfig.SERVER_HOST_new
                                                          + "Upload/qr/";                             //分享图片列表
    /**
     * Also ends in a slash, after the mobile segment, so a value appended directly becomes the
     * final path segment.
     */
    public static String fengxiang_url_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/user/sharePic/mobile/";             //分享链接列表
    public static String get_message_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/msg/pushList";                   //推送消息列表
    public static String yijian_fankui_new              = AppConfig.SERVER_HOST_new
                                                          + "api.php/msg/opinionAdd";                 //提交意见反馈
    public static String shiyon_help_new                = AppConfig.SERVER_HOST_new
                                                          + "api.php/msg/help";                       //帮助中心
    public static String shiyon_xieyi_new               = AppConfig.SERVER_HOST_new
                                                          + "api.php/msg/agreement";                  //用户协议
    /**
     * From here most fields use SERVER_HOST with query routing, where m names the module and a the
     * action, so m=user&a=register picks the register action of user.
     */
    public static String Register                       = AppConfig.SERVER_HOST
                                                          + "api.php?m=user&a=register";
    public static String Register_new                   = AppConfig.SERVER_HOST
                                                          + "index.php?&g=Wap&m=StoreApi&a=registerHandle&token=YOUR_STORE_TOKEN&cid=3";//注册接口
    public static String LoginUrl_old                   = AppConfig.SERVER_HOST
                                                          + "api.php?m=user&a=login";
    public static String LoginUrl                       = AppConfig.SERVER_HOST
                                                          + "index.php?&g=Wap&m=StoreApi&a=loginHandle&token=YOUR_STORE_TOKEN&cid=3";//登录接口
    /**
     * Xwjr and Xwjrdel share the xwjr module and differ only in their actions, classList and add.
     */
    public static String Xwjr                           = AppConfig.SERVER_HOST
                                                          + "api.php?m=xwjr&a=classList";//获取新闻列表
    public static String Xwjrdel                        = AppConfig.SERVER_HOST
                                                          + "api.php?m=xwjr&a=add";
    public static String AccountUrl                     = AppConfig.SERVER_HOST
                                                          + "api.php?m=user&a=account";
    public static String RelationUrl                    = AppConfig.SERVER_HOST
                                                          + "api.php?m=user&a=relation";
    public static String LevelFeeUrl                    = AppConfig.SERVER_HOST
                                                          + "api.php?m=levelFee&a=lists";
    public static String SearchLevelFeeUrl              = AppConfig.SERVER_HOST
                                                          + "api.php?m=levelFee&a=rate";
    /**
     * One of the few fields in this old-host group that uses SERVER_HOST_new and path routing.
     * AD_URL is another.
     */
    public static String gettoken_Url                   = AppConfig.SERVER_HOST_new
                                                          + "api.php/base/accessAuth";
    /**
     * user/upgrade, and UPGRADE_DEPOSIT_URL with user/upgrade_deposit, are separate old-host
     * actions. The new-host upgrade request is shengji_user_new.
     */
    public static String User_UpdateUrl                 = AppConfig.SERVER_HOST
                                                          + "api.php?m=user&a=upgrade";

    /**
     * The old-host shop, goods and orderShop routes start here, each chosen only by its m and a
     * query values.
     */
    public static String Add_StoreUrl     = AppConfig.SERVER_HOST
                                            + "api.php?m=shop&a=add";
    public static String Add_GoodsUrl     = AppConfig.SERVER_HOST
                                            + "api.php?m=goods&a=add";
    public static String Get_GoodsListUrl = AppConfig.SERVER_HOST
                                            + "api.php?m=goods&a=lists";
    /**
     * PHURCHANSE_GOODS below is built from the same host and query, so the two fields hold equal
     * strings.
     */
    public static String ShopOrderUrl     = AppConfig.SERVER_HOST
                                            + "api.php?m=orderShop&a=add";
    public static String OrderListUrl     = AppConfig.SERVER_HOST
                                            + "api.php?m=orderShop&a=lists";
    public static String OrderQueren      = AppConfig.SERVER_HOST
                                            + "api.php?m=orderShop&a=confirmOrder";

    /**
     * Old-host query forms of the orderFtf list and add actions. On SERVER_HOST_new the same
     * controller is reached as orderFtf/lists and orderFtf/add.
     */
    public static String OrderFtfListUrl      = AppConfig.SERVER_HOST
                                                + "api.php?m=orderFtf&a=lists";
    public static String FtfOrderUrl          = AppConfig.SERVER_HOST
                                                + "api.php?m=orderFtf&a=add";
    public static String SearchOrderUrl       = AppConfig.SERVER_HOST
                                                + "api.php?m=order&a=search";
    public static String ShopOrderDetailUrl   = AppConfig.SERVER_HOST
                                                + "api.php?m=orderShop&a=info";
    public static String FtfOrderdetailUrl    = AppConfig.SERVER_HOST
                                                + "api.php?m=orderFtf&a=info";
    public static String IncomeUrl            = AppConfig.SERVER_HOST
                                                + "api.php?m=account&a=income";
    public static String CashListUrl          = AppConfig.SERVER_HOST
                                                + "api.php?m=account&a=cashlist";
    public static String getCashUrl           = AppConfig.SERVER_HOST
                                                + "api.php?m=account&a=cash";
    /**
     * The yeepay module has two actions, air and ftf. TFT_URL and TFTMDM_URL follow the same
     * pattern with the tftpay module and the spot and ftf actions.
     */
    public static String PayKongUrl           = AppConfig.SERVER_HOST
                                                + "api.php?m=yeepay&a=air";
    public static String PayFtfUrl            = AppConfig.SERVER_HOST
                                                + "api.php?m=yeepay&a=ftf";
    public static String PayUrl               = AppConfig.SERVER_HOST
                                                + "api.php?m=paySetting&a=pay";
    public static String CashUrl              = AppConfig.SERVER_HOST
                                                + "api.php?m=paySetting&a=cash";
    public static String UploadFileUrl        = AppConfig.SERVER_HOST
                                                + "api.php?m=file&a=upload";
    public static String UpdateUrl            = AppConfig.SERVER_HOST
                                                + "api.php?m=version&a=upgrade";
    /**
     * childLevels and childAccount in the next field are two actions of the user module that
     * differ only in their endings.
     */
    public static String LOWER_MERCHANT       = AppConfig.SERVER_HOST
                                                + "api.php?m=user&a=childLevels";
    public static String LOWER_MERCHANT_ACCOUNT = AppConfig.SERVER_HOST
                                                  + "api.php?m=user&a=childAccount";
    public static String IMPROVE_INFORMATION    = AppConfig.SERVER_HOST
                                                  + "api.php?m=user&a=profile";
    public static String GET_SHOP_INFORMATION   = AppConfig.SERVER_HOST
                                                  + "api.php?m=shop&a=info";
    public static String GET_NEW                = AppConfig.SERVER_HOST
                                                  + "api.php?m=cashType&&a=getCashType";
    public static String PHURCHANSE_GOODS       = AppConfig.SERVER_HOST
                                                  + "api.php?m=orderShop&a=add";
    /**
     * LevelFeeUrl above is built from the same host and query, so the two fields are equal.
     * SearchLevelFeeUrl uses the rate action instead.
     */
    public static String LEVEL_FREE             = AppConfig.SERVER_HOST
                                                  + "api.php?m=levelFee&a=lists";
    /**
     * DELETE_PROVIDER_URL below holds an identical string, since both use m=goods&a=delete on
     * SERVER_HOST.
     */
    public static String DELETE_GOOD            = AppConfig.SERVER_HOST
                                                  + "api.php?m=goods&a=delete";

    public static String EDIT_GOOD          = AppConfig.SERVER_HOST
                                              + "api.php?m=goods&a=edit";
    /**
     * Old-host query forms of the msg pushList and opinionAdd actions, which get_message_new and
     * yijian_fankui_new reach as paths on SERVER_HOST_new.
     */
    public static String PUSH_MESSAGE       = AppConfig.SERVER_HOST
                                              + "api.php?m=msg&a=pushList";
    public static String FEEDBACK           = AppConfig.SERVER_HOST
                                              + "api.php?m=msg&a=opinionAdd";
    public static String EDIT_SHOP          = AppConfig.SERVER_HOST
                                              + "api.php?m=shop&a=update";
    public static String GET_CONTENT        = AppConfig.SERVER_HOST
                                              + "api.php?m=setting&a=getContent";
    public static String GET_CASH           = AppConfig.SERVER_HOST
                                              + "api.php?m=account&a=splitCash";
    public static String GET_COMM           = AppConfig.SERVER_HOST
                                              + "api.php?m=account&a=commissionCash";
    /**
     * Uses SERVER_HOST_new with a single segment after api.php, unlike the controller/action pairs
     * used elsewhere on that host.
     */
    public static String AD_URL             = AppConfig.SERVER_HOST_new
                                              + "api.php/lbtimage";//广告图
    public static String BANK_UR            = AppConfig.SERVER_HOST
                                              + "api.php?m=setting&a=bankList";
    public static String PROVIDER           = AppConfig.SERVER_HOST
                                              + "api.php?m=goods&a=provider";
    public static String CATEGORY_URL       = AppConfig.SERVER_HOST
                                              + "api.php?m=goods&a=category";
    public static String ADD_PROVIDER_URL   = AppConfig.SERVER_HOST
                                              + "api.php?m=goods&a=add_from_provider";
    public static String DELETE_PROVIDER_URL = AppConfig.SERVER_HOST
                                               + "api.php?m=goods&a=delete";
    /**
     * RESET_PASSWORD_MESSAGE and RESET_PASSWORD use the api.php query form. RESET_PASSWORD_new and
     * RESET_PASSWORD_zhaohui use the index.php StoreApi form, with the getsmscode and
     * findPassHandle actions.
     */
    public static String RESET_PASSWORD_MESSAGE = AppConfig.SERVER_HOST
                                                  + "api.php?m=user&a=resetpwdsms";
    public static String RESET_PASSWORD_new     = AppConfig.SERVER_HOST
                                                  + "index.php?&g=Wap&m=StoreApi&a=getsmscode&token=YOUR_STORE_TOKEN&cid=3";
    public static String RESET_PASSWORD         = AppConfig.SERVER_HOST
                                                  + "api.php?m=user&a=resetpwd";
    public static String RESET_PASSWORD_zhaohui = AppConfig.SERVER_HOST
                                                  + "index.php?&g=Wap&m=StoreApi&a=findPassHandle&token=YOUR_STORE_TOKEN&cid=3";
    /**
     * The fav module's provider actions are listProvider, addProvider and delProvider.
     * PROVIDER_INFO reads provider details from the shop module instead.
     */
    public static String PROVIDER_SHOP          = AppConfig.SERVER_HOST
                                                  + "api.php?m=fav&a=listProvider";
    public static String ADD_PROVIDER_SHOP      = AppConfig.SERVER_HOST
                                                  + "api.php?m=fav&a=addProvider";
    public static String DELETE_PROVIDER_SHOP   = AppConfig.SERVER_HOST
                                                  + "api.php?m=fav&a=delProvider";
    public static String PROVIDER_INFO          = AppConfig.SERVER_HOST
                                                  + "api.php?m=shop&a=infoProvider";
    /**
     * The express module has two actions, lists and info, and both differ only in the a value.
     */
    public static String EXPRESS_LIST           = AppConfig.SERVER_HOST
                                                  + "api.php?m=express&a=lists";
    public static String EXPRESS_INFO           = AppConfig.SERVER_HOST
                                                  + "api.php?m=express&a=info";
    public static String TFT_URL                = AppConfig.SERVER_HOST
                                                  + "api.php?m=tftpay&a=spot";
    public static String TFTMDM_URL             = AppConfig.SERVER_HOST
                                                  + "api.php?m=tftpay&a=ftf";
    public static String UPGRADE_DEPOSIT_URL    = AppConfig.SERVER_HOST
                                                  + "api.php?m=user&a=upgrade_deposit";
    /**
     * The send action joins the other orderShop actions on this host, which are add, lists,
     * confirmOrder and info.
     */
    public static String SEND_URL  = AppConfig.SERVER_HOST
                                     + "api.php?m=orderShop&a=send";
    public static String LOW_USER  = AppConfig.SERVER_HOST
                                     + "api.php?m=user&a=own";
}
