package com.getui.com.zzss.jindy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service class ExitDialog hands to PushManager.initialize when the user turns push on.
 * The push SDK is a stand-in that starts no service, so this one has nothing to run.
 */
public class DemoPushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null offers no binding; the service can only be started.
		return null;
	}
}
