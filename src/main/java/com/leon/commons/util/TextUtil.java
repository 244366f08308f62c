package com.leon.commons.util;

public class TextUtil {
	private static TextUtil instance;

	/**
	 * Created on first use; synchronized so two threads can't each make an instance.
	 */
	public static synchronized TextUtil getInstance() {
		if (instance == null) {
			instance = new TextUtil();
		}
		return instance;
	}

	/** True for null, "" and text of blanks only. */
	public boolean isEmpty(String text) {
		// trim() drops leading and trailing whitespace, so "  " is empty too.
		return text == null || text.trim().length() == 0;
	}
}
