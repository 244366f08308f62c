package com.leon.commons.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers.
 */
public class ToolUtil {

	/** Shows msg in a short toast. */
	public static void ShowToast(Context context, String msg) {
		// A null context or message shows nothing instead of throwing.
		if (context == null || msg == null) {
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
