/*
 * Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which no registry serves.
 * Only the calls util/ShareUtil makes.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	/** Registers appId with the WeChat client; false when it could not be done. */
	boolean registerApp(String appId);

	/** Hands req to the WeChat client; false when it was not sent. */
	boolean sendReq(SendMessageToWX.Req req);
}
