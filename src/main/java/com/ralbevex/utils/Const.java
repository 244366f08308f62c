/*
 * Shared static configuration for the app. Server addresses are built by string concatenation onto
 * base hosts. The class also holds password-keyboard settings, length limits, network status
 * codes, page sizes, database name and version, broadcast action names, cookie header names,
 * timeouts and travel redirect links. Most values are compile-time constants, but IS_LOGIN,
 * PAY_PWD, SETCOOKIE, COOKIE and the two timeouts are plain mutable statics, so any class that
 * writes them changes what every other reader sees.
 */
package com.ralbevex.utils;

/**
 * 全局常量
 * 
 */
public class Const {
	/**
	 * 主机地址
	 * */
	public static final String HOST = "http://203.0.113.9/yueshenghuo";

	/**
	 * MOBILE_HOST already carries a path, so every mobile constant below appends its own path
	 * and/or query after that path rather than after a bare host.
	 */
	public static final String MOBILE_HOST = "http://pay.example/api.php/order/qianhttest";
	// 商户登录
	public static final String LOGIN = "/app/login";
	/**
	 * The value ends with an open "reqJson=" parameter, so whatever is concatenated onto it
	 * becomes that parameter's value.
	 */
	public static final String MOBILE_FRONT_SERVER_HOST = MOBILE_HOST
			+ "?reqJson=";
	/**
	 * The result is the full MOBILE_HOST path followed by "/mobileFront/synOrder.do?reqJson=",
	 * with the same open parameter at the end.
	 */
	public static final String MOBILE_FRONT_SERVER_HOST_ORDER_TEST = MOBILE_HOST
			+ "/mobileFront/synOrder.do?reqJson=";// 订单记录列表接口
	public static final String MOBILE_PAY_FRONT_SERVER_HOST = MOBILE_HOST
			+ "/mobilePayFront/mobPayFrontBusiness.do?reqJson=";// 支付接口
	
	public static final String MOBILE_PAY_FRONT_SERVER_HOST1 = MOBILE_HOST
			+ "/mobilePayFront/mobaoPayFrontBusiness.do?reqJson=";// 支付接口----信通支付
	
	/**
	 * Unlike its neighbours, this address has no "?reqJson=" suffix, so nothing should be appended
	 * to it as a query value.
	 */
	public static final String MOBILE_PAY_FRONT_UP_LOAD_PICTURE = MOBILE_HOST
			+ "/mobilePayFront/uploadPicture.do";// 上传接口
	
	// 请求参数数据加密
	public static final String PASS_GUARD_EDIT_CipherKey = "YOUR_PASS_GUARD_CIPHER_KEY";
	// 密码控件加密key
	public static final String PASS_GUARD_EDIT_LICENSE = "bnhSOTBsem40TXhDNkfEiF6vMTbihWHqDtmMr4Iuo7uqHUuPm2k0A2HrS9SOlrlCoVD8M3VdZYNSmMJcLGGljLQOixj1ttNTFBE0j6bIRXM8LRMVWO1YBemtY0ScCUNRC6OLM6DWTofrnshON0UFsYc2aI1rTBSDkQCvdsbjQu4JUQo2hAPjGeLlUSXQuVesOsPyCCFSiYIpBFODa6tcuFrXMJCnMM9tAhGUBRehaNRiFnEdXaU9jBOhTlLmru2izKN3NxvajPIid8JaXZP1RhAsz04gkHuvJtg1LIOqkDIqOSKrNDlxYEGaoEriOS9lJgrwMdeOzeCAvnPAjHMmZNTrxSU7Iz8jhUR5Tw5=";
	// 设置控件支持的键盘的内容 ，其中如下为只支持数字
	public static final String PASS_GUARD_INPUT_REGEX_NUMBER = "[0-9]";
	// 设置控件支持的键盘的内容 ， 其中如下为支持数字 和 字符
	public static final String PASS_GUARD_INPUT_REGEX_DEFAULT = "[a-zA-Z0-9@_\\.]";
	/**
	 * 判断是否登陆
	 */
	public static boolean IS_LOGIN = false;

	/**
	 * Starts as null and stays null until some caller assigns it; every reader shares the same
	 * value.
	 */
	public static String PAY_PWD = null;
	/**
	 * The pay password length and the minimum password length are both 6 but are separate
	 * constants, so changing one leaves the other as it is.
	 */
	public static final int PAY_PWD_LENGTH = 6;
	public static final int MIN_PWD_LENGTH = 6;
	/**
	 * The three network states are distinct small integers, 0, 1 and 2; compare against these
	 * names rather than the raw numbers.
	 */
	public final static int NET_STATUS_OFFLINE = 0; // 无网络
	public final static int NET_STATUS_WIFI = 1; // wifi
	public final static int NET_STATUS_MOBI = 2; // 移动网络
	// 操作符电信
	public static final String GF_MOBI = "01";
	// 操作符联通
	public static final String MS_MOBI = "02";
	public final static String NET_STATUS_XML_KEY = "net_info";
	public static final int DEFAULT_PIN_LENGTH = 6;

	/**
	 * General lists use 12 items per page, while order and account lists, declared further down,
	 * use 20.
	 */
	public static final int PAGE_SIZE = 12;

	/**
	 * Database file name and schema version, currently 1.
	 */
	public static final String DATABASES_NAME = "BB_APPS.db";
	public static final int DATABASES_VERSION = 1;

	/**
	 * Each action name starts with the same dotted prefix. ACTION ends with a dot, so a suffix
	 * concatenated onto it forms a complete action name.
	 */
	public static final String ACTION_BALANCE_CHANGE = "com.liangka.pay.balance_change";
	public static final String ACTION_LOGGED_IN = "com.liangka.pay.logged_in";
	public static final String ACTION_LOGGED_OUT = "com.liangka.pay.logged_out";
	public static final String ACTION_ORDER_LIST_CHANGE = "com.liangka.pay.order_list.change";
	public static final String ACTION = "com.liangka.pay.action.";

	public static final int ORDER_PAGE_SIZE = 20;
	public static final int ACCOUNT_PAGE_SIZE = 20;

	/**
	 * These header names are not final, so an assignment anywhere changes them for all readers.
	 */
	public static String SETCOOKIE = "Set-Cookie";
	public static String COOKIE = "cookie";
	/**
	 * 连接超时时间
	 * */
	public static int C_TIMEOUT = 10 * 1000;
	/**
	 * 响应超时时间
	 * */
	public static int S_TIMEOUT = 10 * 1000;

	private static final String CTRIP_URL = "http://u.ctrip.com/union/CtripRedirect.aspx";
	private static final String CTRIP_SID = "YOUR_CTRIP_SID";
	private static final String CTRIP_ALLIANCEID = "YOUR_CTRIP_ALLIANCE_ID";
	private static final String CTRIP_OUID = "";
	/**
	 * Joins the three fixed values as sid, allianceid and ouid query parameters, in that order.
	 * Each travel link below prepends its own TypeId parameter to this string.
	 */
	private static final String CTRIP_FIX_PARAMS = "sid=" + CTRIP_SID
			+ "&allianceid=" + CTRIP_ALLIANCEID + "&ouid=" + CTRIP_OUID;

	/**
	 * 携程-机票联盟
	 */
	public static final String CTRIP_FLIGHT_INDEX = CTRIP_URL + "?TypeId="
			+ "615&" + CTRIP_FIX_PARAMS;
	/**
	 * 携程-酒店联盟
	 */
	public static final String CTRIP_HOTEL_INDEX = CTRIP_URL + "?TypeId="
			+ "636&" + CTRIP_FIX_PARAMS;

	/**
	 * 携程-火车票联盟
	 */
	public static final String CTRIP_TRAIN_INDEX = CTRIP_URL + "?TypeId="
			+ "670&"
			+ "departcity=&arrivecity=&time=&traintype=&sourceid=1&"
			+ CTRIP_FIX_PARAMS;

	/**
	 * 绑定支付信息 */
	public static final String BindPayInfo = "/app/user/bindPayInfo";
	
}
