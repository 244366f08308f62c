package com.belviria.jindy.appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviria.jindy.info.Get_dj_list_payeInfo;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RateData;
import com.belviria.jindy.info.fee_rateInfo;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The logged-in user and the login settings, kept between starts: the account and password, the
 * "remember password" and push switches, and the last login answer.
 */
public class SPConfig {
	/**
	 * Renaming the file loses every stored setting and the saved login.
	 */
	private static final String FILE = "jindy_config";
	private static SPConfig instance;
	private SharedPreferences sp;
	private Gson gson = new Gson();

	private SPConfig(Context context) {
		sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that two threads cannot build two instances. The application context keeps
	 * the static from holding an Activity.
	 */
	public static synchronized SPConfig getInstance(Context context) {
		if (instance == null) {
			instance = new SPConfig(context.getApplicationContext());
		}
		return instance;
	}

	public HashMap<String, String> getAccountInfo() {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("username", sp.getString("username", ""));
		info.put("password", sp.getString("password", ""));
		return info;
	}

	public void setAccountInfo(String username, String password) {
		// commit() writes at once and returns only when the write is done.
		sp.edit().putString("username", username).putString("password", password).commit();
	}

	public boolean getKeepPassword() {
		// Off until the user turns it on.
		return sp.getBoolean("keep_password", false);
	}

	public void setKeepPassword(boolean keep) {
		sp.edit().putBoolean("keep_password", keep).commit();
	}

	public boolean getPush() {
		// Push is on when it has never been set.
		return sp.getBoolean("push", true);
	}

	public void setPush(boolean push) {
		sp.edit().putBoolean("push", push).commit();
	}

	/** Keeps the last login answer; the screens read the user's profile from it. */
	public void saveUserInfo(LoginInfo_old info) {
		sp.edit().putString("user_info", gson.toJson(info)).commit();
	}

	/** The last login answer, or null before the first login. */
	public LoginInfo_old getUserInfo_new() {
		// Gson returns null for null input, so no login has been saved yet when this gives null.
		return gson.fromJson(sp.getString("user_info", null), LoginInfo_old.class);
	}

	public LoginInfo_old getUserInfo() {
		return getUserInfo_new();
	}

	/**
	 * The stored fee list; when none is kept, the rates of the logged-in user's level from the last
	 * login answer (a percent there, a fraction here); null when there are none.
	 */
	public RateData getLevelFree() {
		RateData free = gson.fromJson(sp.getString("level_free", null), RateData.class);
		LoginInfo_old user = getUserInfo_new();
		// Every link is checked, because the login answer may lack any of them.
		if (free == null && user != null && user.getData() != null && user.getData().getProfile() != null
				&& user.getData().getProfile().getLevel() != null && user.getData().getProfile().getLevel().getPay_type() != null) {
			ArrayList<fee_rateInfo> list = new ArrayList<fee_rateInfo>();
			for (Get_dj_list_payeInfo pay : user.getData().getProfile().getLevel().getPay_type()) {
				fee_rateInfo rate = new fee_rateInfo();
				rate.setPt_name(pay.getName());
				// A percent such as "0.55" becomes "0.0055". BigDecimal keeps the exact digits,
				// but a null or non-numeric rate throws here.
				rate.setFee_rate(new BigDecimal(pay.getRate()).movePointLeft(2).toPlainString());
				list.add(rate);
			}
			// The built list is not written back to level_free, so it is rebuilt on every call.
			free = new RateData();
			free.setList(list);
		}
		return free;
	}
}
