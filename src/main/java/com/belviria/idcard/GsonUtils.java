package com.belviria.idcard;

import com.google.gson.Gson;

/**
 * Gson shorthand for the ID-card reading screens.
 */
public class GsonUtils {

	/**
	 * One shared instance, reused by every call. Gson is thread-safe, so this needs no locking.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * Parses json into an object of cls. Throws JsonSyntaxException when json is malformed.
	 */
	public static <T> T parseJSON(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
