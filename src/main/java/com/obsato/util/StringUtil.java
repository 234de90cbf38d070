/*
 * Null-tolerant string helpers: comparison, capitalisation, a literal splitter and two-decimal
 * formatting.
 */
package com.obsato.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {

	public static boolean equals(String a, String b) {
		// Two nulls are equal; a null and any string are not.
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static String upperFirstWord(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

	public static String upperWord(String str) {
		return str == null ? null : str.toUpperCase();
	}

	/** null and the text "null" give "", other text is trimmed. */
	public static String getString(String str) {
		if (str == null) {
			return "";
		}
		return str.replace("null", "").trim();
	}

	/** A literal (not regex) split that keeps no trailing empty piece. */
	public static String[] split(String str, String sep) {
		List<String> parts = new ArrayList<String>();
		if (str == null) {
			return new String[0];
		}
		int start = 0;
		int pos;
		// indexOf keeps separators such as "|" and ";" literal, unlike String.split; empty pieces
		// between separators are kept, e.g. "a||b|" gives a, "", b.
		while ((pos = str.indexOf(sep, start)) >= 0) {
			parts.add(str.substring(start, pos));
			start = pos + sep.length();
		}
		if (start < str.length()) {
			parts.add(str.substring(start));
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static String format2Decimal(String str) {
		if (str == null || str.trim().length() == 0) {
			return "0.00";
		}
		// Non-numeric text makes BigDecimal throw NumberFormatException; otherwise, e.g. "3" gives
		// "3.00".
		return format2Decimal(new BigDecimal(str.trim()).doubleValue());
	}

	public static String format2Decimal(double d) {
		return new DecimalFormat("0.00").format(d);
	}
}
