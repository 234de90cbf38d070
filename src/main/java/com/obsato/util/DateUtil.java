/*
 * Converts between the compact text the database stores (yyyyMMdd, HHmmss) and display forms, and
 * computes day and second differences. Each method builds its own SimpleDateFormat in the device's
 * default time zone, and a parse failure gives 0 rather than an exception.
 */
package com.obsato.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getSysDate() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static String getSysTime() {
		return new SimpleDateFormat("HHmmss").format(new Date());
	}

	/** Whole days from one yyyyMMdd date to another. */
	public static int dateMargin(String from, String to) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			long ms = f.parse(to).getTime() - f.parse(from).getTime();
			// Rounding rather than cutting off keeps a 23-hour or 25-hour day across a
			// daylight-saving change counted as one day, e.g. 82800000 ms rounds to 1; a to that
			// is earlier than from gives a negative count.
			return (int) Math.round(ms / 86400000.0);
		} catch (ParseException e) {
			return 0;
		}
	}

	/** a − b in seconds, both yyyyMMddHHmmss (a shorter text is taken as padded with zeros). */
	public static int getSecsDiff(String a, String b) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			return (int) ((f.parse(pad(a)).getTime() - f.parse(pad(b)).getTime()) / 1000);
		} catch (ParseException e) {
			return 0;
		}
	}

	private static String pad(String s) {
		// Non-digits are stripped first, so dashes, spaces and colons drop out before padding,
		// e.g. 12 digits gain two trailing zeros for the seconds; anything over 14 digits is cut
		// to 14.
		s = s == null ? "" : s.replaceAll("[^0-9]", "");
		while (s.length() < 14) {
			s += "0";
		}
		return s.substring(0, 14);
	}

	/** yyyyMMdd → yyyy-MM-dd; other text passes unchanged, null gives "". */
	public static String formatFromDB(String date) {
		if (date == null) {
			return "";
		}
		if (date.length() == 8 && date.matches("\\d{8}")) {
			return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
		}
		return date;
	}

	/** HHmmss → HH:mm:ss; other text passes unchanged, null gives "". */
	public static String formatTimeFromDB(String time) {
		if (time == null) {
			return "";
		}
		if (time.length() == 6 && time.matches("\\d{6}")) {
			return time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4);
		}
		return time;
	}

	/** yyyy-MM-dd → yyyyMMdd; null gives "". */
	public static String format2DB(String date) {
		return date == null ? "" : date.replace("-", "");
	}

	/**
	 * Text shorter than eight characters passes through unchanged; otherwise the first eight are
	 * read as yyyyMMdd and labelled with 年, 月 and 日, and anything after them is dropped.
	 */
	public static String getCNDate(String date) {
		if (date == null || date.length() < 8) {
			return date == null ? "" : date;
		}
		return date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
	}

	public static String getCNTime(String time) {
		if (time == null || time.length() < 4) {
			return time == null ? "" : time;
		}
		return time.substring(0, 2) + "时" + time.substring(2, 4) + "分";
	}
}
