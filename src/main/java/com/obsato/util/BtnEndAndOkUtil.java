/*
 * Small dialog and parsing helpers: the two confirm methods pass a message and the OK listener to
 * BuilderUtil.btnTwoBuilder, one of them with a fixed question; the others compare dates and
 * rebuild a printed map.
 */
package com.obsato.util;

import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

public class BtnEndAndOkUtil {

	public static void btnAddOk(Context context, String msg, DialogInterface.OnClickListener ok) {
		BuilderUtil.btnTwoBuilder(context, ok, msg);
	}

	public static void endCheck(Context context, DialogInterface.OnClickListener ok) {
		BuilderUtil.btnTwoBuilder(context, ok, "确定要终止本次检查吗？");
	}

	/** True when the yyyyMMdd date lies before today (yyyyMMdd). */
	public static boolean isYuQi(String date, String time, String today) {
		// A plain string comparison is enough because yyyyMMdd text sorts in date order, e.g.
		// "20000131" < "20000201"; equal dates give false.
		return date.compareTo(today) < 0;
	}

	/**
	 * Reads back a HashMap.toString() text ("{a=1, b=2}"), split only where ", " comes before the next
	 * key and "="; the text null that toString writes for a missing value reads as empty. null gives an
	 * empty map.
	 */
	public static Map<String, String> StringToHashMap(String str) {
		Map<String, String> map = new HashMap<String, String>();
		if (str == null) {
			return map;
		}
		str = str.trim();
		if (str.startsWith("{") && str.endsWith("}")) {
			str = str.substring(1, str.length() - 1);
		}
		// The lookahead keeps a value that contains ", " whole unless the text after it looks like
		// key=, e.g. "{a=x, y, b=2}" gives a="x, y" and b="2".
		for (String entry : str.split(", (?=[\\w-]+=)")) {
			int eq = entry.indexOf('=');
			if (eq > 0) {
				String value = entry.substring(eq + 1);
				map.put(entry.substring(0, eq), "null".equals(value) ? "" : value);
			}
		}
		return map;
	}
}
