/*
 * Sends error and info messages to Android's log under one fixed tag; a null message is logged as
 * "null".
 */
package com.leon.commons.imgutil;

import android.util.Log;

/** Debug log under one tag. */
public class log {
	private static final String TAG = "jindy";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
