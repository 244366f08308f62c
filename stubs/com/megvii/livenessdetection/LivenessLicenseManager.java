/*
 * Stand-in for the face-liveness LivenessLicenseManager (com.megvii.livenessdetection), which no
 * registry serves. No licence is ever held: checkCachedLicense always refuses.
 */
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {

	public LivenessLicenseManager(Context context) {
	}

	/**
	 * Time the cached licence stays valid; callers treat a value above 0 as licensed. Always 0:
	 * there is no licence.
	 */
	public long checkCachedLicense() {
		return 0;
	}
}
