/*
 * Stand-in for the payment plugin's PayecoPluginPayIn (com.payeco.android.plugin), which no
 * registry serves. Billing stand-in: no money can move, so every order is answered unpaid
 * through the callback. Only a test may make it answer paid, with setPaidForTests(true).
 */
package com.payeco.android.plugin;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PayecoPluginPayIn {

	/** respCode of a paid order. */
	public static final String RESP_PAID = "0000";
	/** respCode of an order that was not paid. */
	public static final String RESP_UNPAID = "0001";
	/** errCode when the request holds no readable "upPay.Req" order. */
	public static final String ERR_BAD_REQUEST = "PARAM_ERROR";

	private static boolean paidForTests = false;

	private PayecoPluginPayIn() {
	}

	/** For tests only: true makes the following orders answer paid, false restores unpaid. */
	public static void setPaidForTests(boolean paid) {
		paidForTests = paid;
	}

	/**
	 * Answers at once, on the caller's thread. params must hold the order JSON under
	 * "upPay.Req"; the answer echoes its MerchOrderId, OrderId, Amount, MerchantId and Version
	 * with respCode RESP_UNPAID (or RESP_PAID and a PayTime when a test set it paid).
	 */
	public static void doPay(Activity activity, Map<String, Object> params, PayecoPluginPayCallBack callBack) {
		Object req = params == null ? null : params.get("upPay.Req");
		JSONObject order;
		try {
			order = new JSONObject(String.valueOf(req));
		} catch (JSONException e) {
			callBack.callBack(null, ERR_BAD_REQUEST, "支付参数有误");
			return;
		}
		try {
			JSONObject result = new JSONObject();
			String[] echoed = { "MerchOrderId", "OrderId", "Amount", "MerchantId", "Version" };
			for (String key : echoed) {
				if (order.has(key)) {
					result.put(key, order.get(key));
				}
			}
			if (paidForTests) {
				result.put("respCode", RESP_PAID);
				result.put("respDesc", "支付成功");
				result.put("PayTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
			} else {
				result.put("respCode", RESP_UNPAID);
				result.put("respDesc", "订单未支付");
			}
			callBack.callBack(result.toString(), null, null);
		} catch (JSONException e) {
			callBack.callBack(null, ERR_BAD_REQUEST, "支付参数有误");
		}
	}
}
