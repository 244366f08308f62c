/*
 * Runs every request through one shared instance. httpUtil hands the work to a thread pool. There,
 * post turns the request bean into form fields by reflection and sends them, and parse checks the
 * answer's result code and picks the target class from the request code. The outcome is then
 * posted to the main looper. The constructor installs a process-wide CookieManager once, so later
 * HttpURLConnection requests send back cookies the server set. The two code tables are filled once
 * when the class loads and are only read after that; getVedio is separate and downloads on the
 * caller's own thread.
 */
package com.belviria.jindy.util;

import android.os.Handler;
import android.os.Looper;

import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the server for every screen. httpUtil posts the request bean's fields as a form
 * (multipart when a field is a File), off the main thread, and answers on the main thread: the
 * JSON answer parsed into the class that the request code stands for, or a message when the
 * network fails or the answer's result code is not OK. The session cookie that login sets is
 * kept for the requests after it.
 */
public class Connect {
	/**
	 * Callbacks of httpUtil: exactly one of the two is called per request, always on the main
	 * thread.
	 */
	public interface OnResponseListener {
		/**
		 * result is the parsed bean, an ArrayList for codes in LISTS, or the raw body text when
		 * the code has no entry in either table.
		 */
		void onSuccess(Object result);

		/**
		 * message is the server's msg, an empty string when a failing answer has no msg, or
		 * NETWORK_ERROR for any other exception.
		 */
		void onFailure(String message);
	}

	/** The result code of an answer that went well. */
	public static final int OK = 10000;
	/**
	 * Passed to onFailure for every failure that is not a server result code: no connection, a
	 * timeout, an HTTP status other than 200, an answer that can't be parsed into its class, or a
	 * mapped class that can't be loaded.
	 */
	private static final String NETWORK_ERROR = "网络连接失败，请检查网络";
	/** Request code -> the class its answer is parsed into. */
	private static final Map<Integer, String> TYPES = new HashMap<Integer, String>();
	/** Request code -> the class of the items of the answer's "data" list. */
	private static final Map<Integer, String> LISTS = new HashMap<Integer, String>();
	static {
		// Several codes share one class; for example 2, 27, 256, 257 and 611 all map to
		// LoginInfo_old. A class name that can't be loaded only fails when parse reaches
		// Class.forName, and it then ends as NETWORK_ERROR.
		TYPES.put(2, "com.belviria.jindy.info.LoginInfo_old");
		TYPES.put(22, "com.belviria.jindy.info.Shenji_all_Info");
		TYPES.put(23, "com.belviria.jindy.info.ResultUrl");
		TYPES.put(27, "com.belviria.jindy.info.LoginInfo_old");
		TYPES.put(28, "com.belviria.jindy.info.ShopInfo");
		TYPES.put(36, "com.belviria.jindy.info.ContentData");
		TYPES.put(156, "com.belviria.jindy.info.Fenxiao_Info");
		TYPES.put(162, "com.belviria.jindy.info.PushMessageInfo");
		TYPES.put(212, "com.belviria.jindy.info.zhifubaodownInfo");
		TYPES.put(213, "com.belviria.jindy.info.zhifubaodownInfo");
		TYPES.put(256, "com.belviria.jindy.info.LoginInfo_old");
		TYPES.put(257, "com.belviria.jindy.info.LoginInfo_old");
		TYPES.put(322, "com.belviria.jindy.info.Shengji_old");
		TYPES.put(324, "com.belviria.jindy.info.Shanghu_xiajimsg_Info");
		TYPES.put(325, "com.belviria.jindy.info.Zhangdan_weixinInfo");
		TYPES.put(363, "com.belviria.jindy.info.Tuisong_message_Info");
		TYPES.put(502, "com.belviria.jindy.info.Shoukuandel_msg_Info");
		TYPES.put(503, "com.belviria.jindy.info.Fenrundel_msg_Info");
		TYPES.put(504, "com.belviria.jindy.info.Fenrun_tixiandel_msg_Info");
		TYPES.put(505, "com.belviria.jindy.info.Tixian_yuemessage_Info");
		TYPES.put(506, "com.belviria.jindy.info.Get_yuangongmsg_Info");
		TYPES.put(507, "com.belviria.jindy.info.Get_messagedengjixin_Info");
		TYPES.put(611, "com.belviria.jindy.info.LoginInfo_old");
		TYPES.put(660, "com.belviria.jindy.info.Fenrun_oneInfo");
		TYPES.put(701, "com.belviria.jindy.info.Get_yuangongZT_Info");
		TYPES.put(721, "com.belviria.jindy.info.Token_infoData");
		TYPES.put(771, "com.belviria.jindy.info.Get_zhangyumessage_Info");
		TYPES.put(772, "com.belviria.jindy.info.Get_zhangyumessage_Info");
		TYPES.put(841, "com.belviria.jindy.info.Get_mendianmessage_Info");
		TYPES.put(842, "com.belviria.jindy.info.zhifubaodownInfo_two");
		TYPES.put(843, "com.belviria.jindy.info.ADInfo_two");
		TYPES.put(844, "com.belviria.jindy.info.zhifubaodownInfo");
		TYPES.put(845, "com.belviria.jindy.info.Get_zidong_xuyao_Info");
		TYPES.put(846, "com.belviria.jindy.info.XinwenyuanInfo");
		TYPES.put(847, "com.belviria.jindy.info.Fenrundel_msg_Info");
		TYPES.put(850, "com.belviria.jindy.info.Shangcheng_shuju_msg_Info");
		TYPES.put(853, "com.belviria.jindy.info.Tongdao_msg_Info");
		TYPES.put(859, "com.belviria.jindy.info.Bank_shuju_msg_Info");
		TYPES.put(860, "com.belviria.jindy.info.Get_is_bang_Info");
		TYPES.put(861, "com.belviria.jindy.info.ZhihangData_downInfo");
		TYPES.put(862, "com.belviria.jindy.info.Save_xinyonInfo");
		TYPES.put(863, "com.belviria.jindy.info.Xinyonlist_msg_Info");
		TYPES.put(865, "com.belviria.jindy.info.Get_is_haszhangdan_Info");
		TYPES.put(866, "com.belviria.jindy.info.Zddel_msg_Info");
		TYPES.put(868, "com.belviria.jindy.info.Save_ZDInfo");
		TYPES.put(869, "com.belviria.jindy.info.Zd_anpai_msg_Info");
		TYPES.put(870, "com.belviria.jindy.info.Zd_anpai_msg_Info");
		TYPES.put(871, "com.belviria.jindy.info.KuaijiezhifubaodownInfo");
		TYPES.put(872, "com.belviria.jindy.info.Zddel_msg_Info");
		TYPES.put(874, "com.belviria.jindy.info.Zd_huankan_msg_Info");
		TYPES.put(875, "com.belviria.jindy.info.MyTongdao_msg_Info");
		TYPES.put(878, "com.belviria.jindy.info.Getsdk_old");
		TYPES.put(879, "com.belviria.jindy.info.Fenrundel_msg_Info");
		TYPES.put(880, "com.belviria.jindy.info.Get_qianbaoyue_Info");
		TYPES.put(881, "com.belviria.jindy.info.Get_qianbaosk_Info");
		TYPES.put(882, "com.belviria.jindy.info.Get_qianbaofr_Info");
		TYPES.put(883, "com.belviria.jindy.info.Fenrundel_msg_Info");
		TYPES.put(884, "com.belviria.jindy.info.TypeInfo_two");
		TYPES.put(885, "com.belviria.jindy.info.TypeInfo_erweima");
		TYPES.put(886, "com.belviria.jindy.info.TypeInfo_erweima_img");
		TYPES.put(887, "com.belviria.jindy.info.TypeInfo_erweima");
		TYPES.put(888, "com.belviria.jindy.info.TypeInfo_erweima_img_x");
		TYPES.put(889, "com.belviria.jindy.info.ShanchudownInfo");
		TYPES.put(890, "com.belviria.jindy.info.Fenrun_tixiandel_msg_Info");
		TYPES.put(891, "com.belviria.jindy.info.Xinwen_lei_Info");
		TYPES.put(892, "com.belviria.jindy.info.Xinwen_lei_to_Info");
		TYPES.put(893, "com.belviria.jindy.info.Tixian_feiyon_Info");
		TYPES.put(894, "com.belviria.jindy.info.Xinwen_lei_to_Info");
		TYPES.put(895, "com.belviria.jindy.info.Get_qianbaofr_Info");
		TYPES.put(897, "com.belviria.jindy.newutil.OrderList");
		TYPES.put(898, "com.belviria.jindy.newutilutil.PayUrl");
		TYPES.put(899, "com.belviria.jindy.newutil.GoodsCartList");
		TYPES.put(901, "com.belviria.jindy.newutil.Sult");
		TYPES.put(902, "com.belviria.jindy.newutil.Area");
		TYPES.put(903, "com.belviria.jindy.newutil.AddressId");
		TYPES.put(904, "com.belviria.jindy.newutil.AddressList");
		TYPES.put(905, "com.belviria.jindy.newutil.Sult");
		TYPES.put(908, "com.belviria.jindy.info.TypeInfo_two");
		TYPES.put(910, "com.belviria.jindy.newutilutil.PayUrl");
		TYPES.put(911, "com.belviria.jindy.newutilutil.PayUrl");
		TYPES.put(912, "com.belviria.jindy.info.zhifubaodownInfo");
		TYPES.put(913, "com.belviria.jindy.newutil.TuWen");
		TYPES.put(914, "com.belviria.jindy.newutil.ZhangDan");
		TYPES.put(917, "com.belviria.jindy.newutil.GetImage");
		TYPES.put(918, "com.belviria.jindy.newutilutil.VourInfo");
		TYPES.put(919, "com.belviria.jindy.newutilutil.Vour");
		TYPES.put(920, "com.belviria.jindy.newutilutil.DataSult");
		TYPES.put(921, "com.belviria.jindy.newutilutil.DataSult");
		TYPES.put(922, "com.belviria.jindy.newutilutil.DataSult");
		TYPES.put(923, "com.belviria.jindy.newutilutil.DataSult");
		TYPES.put(925, "com.belviria.jindy.newutilutil.ProfileStatus");
		TYPES.put(926, "com.belviria.jindy.newutilutil.PayUrl");
		TYPES.put(927, "com.belviria.jindy.newutilutil.DataSult");
		TYPES.put(929, "com.belviria.jindy.newutil.Debit");
		TYPES.put(930, "com.belviria.jindy.newutil.HadAuth");
		TYPES.put(931, "com.belviria.jindy.newutil.Sult");
		TYPES.put(933, "com.belviria.jindy.newutil.Sult");
		TYPES.put(934, "com.belviria.jindy.post.GuanGao");
		TYPES.put(936, "com.belviria.jindy.newutil.Industry");
		TYPES.put(937, "com.belviria.jindy.newutil.Sult");
		TYPES.put(938, "com.belviria.jindy.newutil.CashBackSplitter");
		TYPES.put(939, "com.belviria.jindy.newutilutil.CashBack");
		TYPES.put(323, "com.belviria.jindy.info.ShanghuxiajiadownInfo");
		TYPES.put(940, "com.belviria.jindy.newutilutil.UserPrivacy");
		TYPES.put(896, "com.belviria.jindy.newutil.GoodsList");
		TYPES.put(906, "com.belviria.jindy.newutil.GoodsCategory");
		TYPES.put(915, "com.belviria.jindy.info.Get_messagedengjixin_Info");
		// parse checks LISTS before TYPES, so the answer's "data" array becomes an ArrayList of
		// the named class; for example, code 25 gives a list of User_child_accountInfo.
		LISTS.put(951, "com.belviria.jindy.info.ZhihangData_xinInfo");
		LISTS.put(25, "com.belviria.jindy.info.User_child_accountInfo");
		LISTS.put(39, "com.belviria.jindy.info.AD_DataInfo");
		LISTS.put(855, "com.belviria.jindy.info.ShenfenDataInfo");
		LISTS.put(856, "com.belviria.jindy.info.ShiquDataInfo");
		LISTS.put(857, "com.belviria.jindy.info.BankData_xinInfo");
		LISTS.put(858, "com.belviria.jindy.info.ZhihangData_xinInfo");
		LISTS.put(867, "com.belviria.jindy.info.BankData_xinInfo_two");
		LISTS.put(873, "com.belviria.jindy.info.BankData_binInfo");
		LISTS.put(942, "com.belviria.jindy.info.ShenfenDataInfo");
		TYPES.put(9, "com.belviria.jindy.info.GoodsData");
	}

	private static Connect instance;
	/**
	 * A cached pool gives each request an idle or new thread with no upper bound, so answers can
	 * arrive in a different order than the requests were made.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper, so listener callbacks run where they can touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One Gson serves every worker thread; Gson instances can be shared between threads.
	 */
	private final Gson gson = new Gson();

	private Connect() {
		// Installs a manager only when none is set, so a handler set earlier is kept. A default
		// CookieManager accepts cookies only from the server that sent them.
		if (CookieHandler.getDefault() == null) {
			CookieHandler.setDefault(new CookieManager());
		}
	}

	/**
	 * Synchronized so two threads asking at once still get one instance, and with it one thread
	 * pool.
	 */
	public static synchronized Connect getInstance() {
		if (instance == null) {
			instance = new Connect();
		}
		return instance;
	}

	/**
	 * Returns at once. The network work and parsing run on a pool thread, and the listener is
	 * called later on the main thread.
	 */
	public void httpUtil(final RequestParam param, final OnResponseListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Object result;
				String message = null;
				try {
					// Both the send and the parse run here, off the main thread; parse uses the
					// request's code and URL to choose the answer's class.
					result = parse(param, post(param.getUrl(), param.getRequestBean()));
				} catch (AnswerError e) {
					result = null;
					// AnswerError is caught before Exception so that the server's own msg reaches
					// onFailure instead of NETWORK_ERROR.
					message = e.getMessage();
				} catch (Exception e) {
					result = null;
					message = NETWORK_ERROR;
				}
				final Object answer = result;
				final String failure = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null message is the only success signal, so an AnswerError with an
						// empty msg still goes to onFailure with "".
						if (failure == null) {
							listener.onSuccess(answer);
						} else {
							listener.onFailure(failure);
						}
					}
				});
			}
		});
	}

	/** Downloads the file at url into a temporary file and returns its path, or null. */
	public String getVedio(String url) {
		// Runs on the calling thread, not on the pool. Any IOException, including a failed
		// connection, gives null, and on success the temp file is left for the caller to use and
		// delete.
		try {
			File file = File.createTempFile("vedio", ".mp4");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			copy(in, out);
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	private Object parse(RequestParam param, String body) throws Exception {
		JsonElement tree = JsonParser.parseString(body);
		// The result code is checked only when the answer is an object whose "result" member is
		// itself an object holding "code". For example, {"result":{"code":10001,"msg":"x"}} throws
		// AnswerError("x"), while code 10000 or no result object goes on to parsing.
		if (tree.isJsonObject() && tree.getAsJsonObject().get("result") instanceof JsonObject) {
			JsonObject result = tree.getAsJsonObject().getAsJsonObject("result");
			if (result.has("code") && result.get("code").getAsInt() != OK) {
				throw new AnswerError(result.has("msg") ? result.get("msg").getAsString() : "");
			}
		}
		int code = param.getCode();
		String type = TYPES.get(code);
		// Two codes parse differently by URL: code 22 sent to WebSite.UpdateUrl becomes updataData
		// instead of Shenji_all_Info, and code 212 sent to a URL ending in yeepay/SKBOrderSubmit
		// becomes YibaodownInfo instead of zhifubaodownInfo.
		if (code == 22 && WebSite.UpdateUrl.equals(param.getUrl())) {
			type = "com.belviria.jindy.info.updataData";
		} else if (code == 212 && param.getUrl().endsWith("yeepay/SKBOrderSubmit")) {
			type = "com.belviria.jindy.info.YibaodownInfo";
		}
		// Checked before type, so a LISTS code ignores any TYPES entry. The list is read from
		// "data" only, and getAsJsonObject throws when the answer is not an object; httpUtil then
		// reports NETWORK_ERROR.
		if (LISTS.containsKey(code)) {
			return gson.fromJson(tree.getAsJsonObject().get("data"),
					TypeToken.getParameterized(ArrayList.class, Class.forName(LISTS.get(code))).getType());
		}
		// An unmapped code hands back the body string unparsed, so its caller receives a String in
		// onSuccess.
		return type == null ? body : gson.fromJson(tree, Class.forName(type));
	}

	private String post(String url, Object bean) throws IOException, IllegalAccessException {
		Map<String, Object> fields = fields(bean);
		// A single File among the fields switches the whole body to multipart; otherwise the body
		// is a URL-encoded form.
		boolean multipart = false;
		for (Object value : fields.values()) {
			multipart |= value instanceof File;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// The limits are 15 s to connect and 30 s to read; running out of either throws an
		// IOException, which is reported as NETWORK_ERROR.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		// Built from the current time in milliseconds; writeMultipart opens every part and writes
		// the end marker with this same string.
		String boundary = "----jindy" + System.currentTimeMillis();
		connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
				: "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		if (multipart) {
			writeMultipart(out, fields, boundary);
		} else {
			StringBuilder form = new StringBuilder();
			// For example, fields phone=138 and name=a b give phone=138&name=a+b: URLEncoder turns
			// the space into +, and the pairs follow the LinkedHashMap's insertion order.
			for (Map.Entry<String, Object> field : fields.entrySet()) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
			}
			out.write(form.toString().getBytes("UTF-8"));
		}
		out.close();
		// Any status other than 200 is thrown as an IOException, so httpUtil shows NETWORK_ERROR
		// rather than the server's error body.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		copy(in, body);
		in.close();
		// The body is decoded as UTF-8 whatever charset the server declares.
		return body.toString("UTF-8");
	}

	/** The bean's non-null fields by their JSON names; nested beans are sent as JSON text. */
	private Map<String, Object> fields(Object bean) throws IllegalAccessException {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		// Walks from the bean's class up to, but not including, Object, so inherited fields are
		// sent too. A null bean starts at Object and yields an empty map, which posts an empty
		// form.
		for (Class<?> c = bean == null ? Object.class : bean.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Statics belong to the class, not to the request, and synthetic fields such as an
				// inner class's outer reference are compiler-made, so both are skipped.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				// Needed to read private fields.
				field.setAccessible(true);
				Object value = field.get(bean);
				SerializedName name = field.getAnnotation(SerializedName.class);
				// Null fields are left out, so the server sees them as absent rather than as the
				// text "null".
				if (value != null) {
					// Files stay as File objects for the multipart check and for writeMultipart.
					// Other non-text values, such as a List, are sent as Gson JSON text like
					// ["a","b"].
					boolean plain = value instanceof File || value instanceof CharSequence
							|| value instanceof Number || value instanceof Boolean;
					// The @SerializedName value wins over the Java name, so the form keys match
					// the JSON names. If two fields map to the same key, the one read later
					// replaces the earlier value.
					fields.put(name != null ? name.value() : field.getName(), plain ? value : gson.toJson(value));
				}
			}
		}
		return fields;
	}

	/**
	 * Each part is --boundary, a Content-Disposition line, a blank line, the content and a CRLF;
	 * after the last part, the body ends with --boundary--.
	 */
	private void writeMultipart(OutputStream out, Map<String, Object> fields, String boundary) throws IOException {
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(field.getKey()).append('"');
			if (field.getValue() instanceof File) {
				File file = (File) field.getValue();
				// File parts carry the file's name and a generic binary type, and their bytes are
				// streamed from disk through copy.
				head.append("; filename=\"").append(file.getName()).append("\"\r\n")
						.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				copy(in, out);
				in.close();
			} else {
				// Text values go in with no per-part Content-Type and are written as UTF-8.
				head.append("\r\n\r\n").append(field.getValue());
				out.write(head.toString().getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}

	/**
	 * Leaves both streams open; each caller closes them itself.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
	}

	/** An answer whose result code says the request failed; the message is the server's. */
	private static class AnswerError extends Exception {
		/**
		 * Thrown only by parse for a result code other than OK, and caught apart from other
		 * exceptions in httpUtil.
		 */
		AnswerError(String message) {
			super(message);
		}
	}
}
