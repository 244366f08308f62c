package com.leon.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApplicationUtil {
	/** The versionCode of the installed app, or 0 when it can't be read. */
	public static int getLocalVersionCode(Context context) {
		try {
			// versionCode is the int field; it reads the app's own package, so flags 0 is enough.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when the app's own package name can't be resolved.
			return 0;
		}
	}
}
