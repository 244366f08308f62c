/*
 * Stand-in for the face-liveness library's SharedUtil (com.megvii.livenesslib.util), which no
 * registry serves. Keeps the library's values in SharedPreferences.
 */
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

	private static final String PREFS = "liveness_shared";
	private final SharedPreferences prefs;

	public SharedUtil(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	String getStringValue(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	void saveStringValue(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
