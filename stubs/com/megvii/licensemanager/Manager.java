/*
 * Stand-in for the face-liveness licence Manager (com.megvii.licensemanager), which no registry
 * serves. The licence server can't be had: takeLicenseFromNetwork never obtains a licence, so
 * the registered LivenessLicenseManager keeps refusing.
 */
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class Manager {

	private LivenessLicenseManager licenseManager;

	public Manager(Context context) {
	}

	public void registerLicenseManager(LivenessLicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}

	/** Would fetch a licence for uuid; there is no licence server, so none is taken. */
	public void takeLicenseFromNetwork(String uuid) {
		Log.w("LicenseManager", "no licence for " + uuid + ": no licence server (stand-in)"
				+ (licenseManager == null ? ", and no licence manager registered" : ""));
	}
}
