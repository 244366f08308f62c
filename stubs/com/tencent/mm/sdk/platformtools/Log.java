/*
 * Stand-in for the WeChat SDK's Log (com.tencent.mm.sdk.platformtools), which no registry
 * serves. Writes to android.util.Log.
 */
package com.tencent.mm.sdk.platformtools;

public class Log {

	private Log() {
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg == null ? "null" : msg);
	}
}
