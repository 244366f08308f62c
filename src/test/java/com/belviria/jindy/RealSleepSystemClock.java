package com.belviria.jindy;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, except that SystemClock.sleep on a thread of the app's own sleeps for real
 * instead of moving the clock on at once: a ticker thread that sleeps between messages (the
 * promotion tab's) would otherwise post without pause and the main looper would never be idle.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long millis) {
		// On the main looper it keeps Robolectric's behaviour: the clock moves on without blocking
		// the test thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		try {
			// Blocks only the app's own thread, so its messages come at real intervals.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the app's thread can still see it and stop.
			Thread.currentThread().interrupt();
		}
	}
}
