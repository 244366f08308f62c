package com.belviria.jindy.appconfig;

/**
 * The server that the app talks to. This is the one setting for it: the hosts in AppConfig and
 * NewConstants are built from HOST. It points at the server stand-in on this machine.
 */
public class Clone {
	/**
	 * Scheme, host, port and trailing slash form one string. Replace it whole when moving servers.
	 */
	public static final String HOST = "http://127.0.0.1:18080/";
}
