/*
 * Static helpers: an "error^" prefix convention for error strings, the installed version of a
 * fixed package, attachment rows written and deleted through BaseDao, and bitmaps loaded from file
 * paths.
 */
package com.obsato.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obsato.data.ImageClass;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CommonUtil {

	public static boolean initFlag = false;
	public static String versionName = "1.0";

	/**
	 * Pairs with getMessage: "error^timeout" gives "timeout", while null, empty or unmarked input
	 * gives "". The cut always skips the marker's length from the string start, even when the
	 * marker appears later.
	 */
	public static String isDataError(String data) {
		String strErrorMsg = "";
		if (!ObjectUtil.isEmpty(data) && data.indexOf("error^") != -1){
			strErrorMsg = data.substring("error^".length(), data.length());
		}
		return strErrorMsg;
	}

	public static String getMessage(Exception e) {
		String strErrorMsg = "error^" + e.getMessage();
		return strErrorMsg;
	}

	public static String getMessage(String e) {
		String strErrorMsg = "error^" + e;
		return strErrorMsg;
	}

	/**
	 * Reads the fixed package "com.obsato.view", not the caller's own package. Returns -1, or ""
	 * for the name, when that package is not installed.
	 */
	public static int getVerCode(Context context) {
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					"com.obsato.view", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verCode;
	}

	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					"com.obsato.view", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

	/**
	 * Each map entry becomes one column of a single inserted row. Failures are swallowed, and the
	 * connection this call opens is always closed.
	 */
	public static void saveFileInDb(Context c,
			HashMap<String, String> hmParams, String tablename) {
		BaseDao<ImageClass> bd = new BaseDao<ImageClass>(c);
		try {
			ContentValues cvs = new ContentValues();
			Iterator<String> it = hmParams.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				cvs.put(key, hmParams.get(key));
			}
			bd.insert(tablename, cvs);
		} catch (Exception e) {
		} finally {
			if (bd != null){
				bd.close();
			}
		}
	}

	/**
	 * For each path, the file is removed first and then its row matched on AttachmentPath. The
	 * first exception silently stops the loop, leaving later paths untouched.
	 */
	public static void delFileInDb(Context c, List<String> lstUrls,
			String tablename) {
		BaseDao<ImageClass> bd = new BaseDao<ImageClass>(c);
		try {
			for (String s : lstUrls) {
				ImageTools.deletePhotosAtPath(s);
				bd.delete(tablename, " AttachmentPath = ?", new String[] { s });
			}
		} catch (Exception e) {
		} finally {
			if (bd != null){
				bd.close();
			}
		}
	}

	/**
	 * Returns null when the path does not exist or decoding throws.
	 */
	public static Bitmap getBitmapByUrl(String url) {
		Bitmap bm = null;
		try {
			File f = new File(url);
			if (f.exists()) {
				bm = BitmapFactory.decodeFile(url);
			}
		} catch (Exception e) {
			bm = null;
		}
		return bm;
	}
}
