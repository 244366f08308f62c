/*
 * Stand-in for the payment plugin's PayecoPluginPayCallBack (com.payeco.android.plugin), which no
 * registry serves. The answer to PayecoPluginPayIn.doPay.
 */
package com.payeco.android.plugin;

public interface PayecoPluginPayCallBack {

	/**
	 * resultStr is the order's result as JSON when errCode is null; errCode and errMsg say why
	 * the plugin could not handle the request otherwise.
	 */
	void callBack(String resultStr, String errCode, String errMsg);
}
