/*
 * Stand-in for the face-liveness library's ConUtil (com.megvii.livenesslib.util), which no
 * registry serves. getUUIDString gives this install's id: made once, then kept in SharedUtil.
 */
package com.megvii.livenesslib.util;

import android.content.Context;

import java.util.UUID;

public class ConUtil {

	private static final String KEY_UUID = "key_uuid";

	private ConUtil() {
	}

	public static String getUUIDString(Context context) {
		SharedUtil shared = new SharedUtil(context);
		String uuid = shared.getStringValue(KEY_UUID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			shared.saveStringValue(KEY_UUID, uuid);
		}
		return uuid;
	}
}
