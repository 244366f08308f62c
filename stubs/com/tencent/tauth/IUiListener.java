/*
 * Stand-in for the QQ share SDK's IUiListener (com.tencent.tauth), which no registry serves.
 * Only the callbacks the app's share screens implement.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

	/** The share was completed; values is the client's answer. */
	void onComplete(JSONObject values);

	/** The share failed; e says why. */
	void onError(UiError e);

	/** The user cancelled the share. */
	void onCancel();
}
