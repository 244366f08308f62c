package com.belviria.jindy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the lists and the date filters. Times are milliseconds since the epoch (the
 * callers multiply the server's seconds by 1000); day texts are parsed as local midnight.
 */
public class DateUtils {

	private static String format(String pattern, long time) {
		// A new SimpleDateFormat is made on every call, as SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	private static long parse(String pattern, String text) {
		// Null, empty and unreadable text all give 0, the epoch.
		if (text == null) {
			return 0;
		}
		try {
			// parse(String) reads from the start and ignores text after the date.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** "yyyy-MM-dd HH:mm", e.g. for an account flow row. */
	public static String getDateToString(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/** "yyyy-MM-dd HH:mm:ss", e.g. for a trade's detail. */
	public static String getDateToString3(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	/** "yyyy-MM-dd HH:mm:ss", for an order row. */
	public static String getDateToString5(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	/** "yyyy-MM-dd", for a picture-and-text post. */
	public static String getDateToString6(long time) {
		return format("yyyy-MM-dd", time);
	}

	/** Today as "yyyy年MM月dd日", the form getStringToDate reads. */
	public static String getCurrentDate() {
		return format("yyyy年MM月dd日", System.currentTimeMillis());
	}

	/** Midnight of a day written "yyyy年M月d日" (e.g. "2016年5月10日"); 0 when it can't be read. */
	public static long getStringToDate(String time) {
		// When parsing, MM and dd also accept one digit, so "2016年5月10日" reads as well as
		// "2016年05月10日".
		return parse("yyyy年MM月dd日", time);
	}

	/** Midnight of a day written "yyyy-MM-dd" (e.g. "2016-05-10"); 0 when it can't be read. */
	public static long getStringToDate1(String time) {
		return parse("yyyy-MM-dd", time);
	}
}
