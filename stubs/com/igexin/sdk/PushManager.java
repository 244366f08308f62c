/*
 * Stand-in for the push SDK's PushManager (com.igexin.sdk), which no registry serves.
 * Only the calls LoginActivity and ExitDialog make. No push service runs and no push ever
 * arrives: the calls are accepted and logged, nothing is started or sent.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.util.Log;

public class PushManager {

	private static final String TAG = "PushManager";
	private static PushManager instance;

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	/** Would start the push service; the stand-in starts nothing. */
	public void initialize(Context context, Class<? extends Service> pushService) {
		Log.i(TAG, "push service " + name(pushService) + " not started (stand-in, no push)");
	}

	/** Would route received pushes to intentService; none ever arrive. */
	public void registerPushIntentService(Context context, Class<? extends Service> intentService) {
		Log.i(TAG, "push intent service " + name(intentService) + " registered (stand-in, no push)");
	}

	/** Would bind this device to alias on the push server; false: there is no push server. */
	public boolean bindAlias(Context context, String alias) {
		Log.i(TAG, "alias " + alias + " not bound (stand-in, no push)");
		return false;
	}

	/** Would stop the push service; nothing runs. */
	public void stopService(Context context) {
		Log.i(TAG, "push service stopped (stand-in, no push)");
	}

	private static String name(Class<?> c) {
		return c == null ? null : c.getName();
	}
}
