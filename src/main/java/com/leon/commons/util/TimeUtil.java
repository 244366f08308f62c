package com.leon.commons.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for list rows.
 */
public class TimeUtil {

	/**
	 * The calendar date "yyyy-MM-dd" of a server time given in Unix seconds (as the server's
	 * addtime fields are, see ConvertTime.converttime1), e.g. 1500000000 gives "2017-07-14".
	 */
	public static String getCaladener(long seconds) {
		// A new formatter on each call, since SimpleDateFormat isn't thread-safe; it uses the
		// device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return format.format(new Date(seconds * 1000L));
	}
}
