/*
 * Opens the private jindy_sp preferences file once per helper. The getters return an empty string,
 * false or 0 for a missing key, and each put commits before returning.
 */
package com.belviria.jindy.newutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept between starts (the user id, names, flags) in one preferences file.
 */
public class SharedPreferencesHelper {
	private static final String FILE = "jindy_sp";
	private SharedPreferences sp;

	public SharedPreferencesHelper(Context context) {
		sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putString(String key, String value) {
		// commit() blocks until the value is written, so a read right after, even through a new
		// helper, sees the value.
		sp.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public long getLong(String key) {
		return sp.getLong(key, 0);
	}
}
