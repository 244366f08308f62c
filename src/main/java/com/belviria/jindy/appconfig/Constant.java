package com.belviria.jindy.appconfig;

/**
 * Ids for outside SDKs; it holds only the QQ share id.
 */
public class Constant {
	/** QQ share app id. */
	public static final String APPID = "YOUR_QQ_APP_ID";
}
