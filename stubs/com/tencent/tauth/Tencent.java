/*
 * Stand-in for the QQ share SDK's Tencent entry class (com.tencent.tauth), which no registry
 * serves. There is never a QQ client on the phone: every share is answered through the
 * listener's onError with a UiError that says so. Nothing is sent anywhere.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

	/** errorCode of the UiError that shareToQQ reports. */
	public static final int ERROR_NO_QQ_CLIENT = -1;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * This stub ignores context, which the real SDK uses.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * Answers at once, on the caller's thread, through listener.onError: no QQ client is
	 * installed. params is the share payload the caller built (targetUrl, title, ...).
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (listener == null) {
			return;
		}
		String target = params == null ? null : params.getString("targetUrl");
		listener.onError(new UiError(ERROR_NO_QQ_CLIENT, "未安装QQ客户端",
				"no QQ client on this phone; share of " + target + " for app " + appId
						+ " not sent (stand-in)"));
	}
}
