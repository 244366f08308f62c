package com.getui.com.zzss.jindy;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * The service ExitDialog registers with PushManager to receive push messages. With the push SDK
 * a stand-in no push arrives; an intent that does reach it is only logged.
 */
public class DemoIntentService extends IntentService {

	public DemoIntentService() {
		// IntentService names its worker thread with this.
		super("DemoIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Intents are handled one at a time on the worker thread, off the main thread.
		Log.i("DemoIntentService", "push intent: " + intent);
	}
}
