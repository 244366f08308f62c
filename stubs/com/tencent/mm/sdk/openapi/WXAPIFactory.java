/*
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which no registry
 * serves. There is never a WeChat client on the phone: the IWXAPI it makes answers false to
 * registerApp and sendReq, and sends nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	/**
	 * This stub ignores context and checkSignature, which the real SDK uses.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NoClientApi(appId);
	}

	/** The IWXAPI of a phone without WeChat. */
	private static class NoClientApi implements IWXAPI {
		private final String appId;

		NoClientApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			android.util.Log.w("WXAPI", "no WeChat client on this phone; app " + appId + " not registered (stand-in)");
			return false;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			android.util.Log.w("WXAPI", "no WeChat client on this phone; request "
					+ (req == null ? null : req.transaction) + " of app " + appId + " not sent (stand-in)");
			return false;
		}
	}
}
