/*
 * Stand-in for the QQ share SDK's UiError (com.tencent.tauth), which no registry serves.
 * Carries the three fields the app's IUiListener.onError implementations log.
 */
package com.tencent.tauth;

public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}

	@Override
	public String toString() {
		return "UiError[code=" + errorCode + ", msg=" + errorMessage + ", detail=" + errorDetail + "]";
	}
}
