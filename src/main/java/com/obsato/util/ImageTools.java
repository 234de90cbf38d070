/*
 * Saves bitmaps as JPEG files, deletes files, and decodes a file at reduced size;
 * checkSDCardAvailable reports whether external storage is mounted, and the other methods do not
 * check this themselves.
 */
package com.obsato.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Photo files on external storage: save, delete and decode.
 */
public class ImageTools {

	public static boolean checkSDCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Writes bitmap as path + photoName + ".jpg", making the folders. */
	public static void savePhotoToSDCard(Bitmap bitmap, String path, String photoName) {
		new File(path).mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(path, photoName + ".jpg"));
			// A failure here is only printed, so the caller is never told that the file is missing
			// or partial.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void deletePhotoAtPathAndName(String path, String fileName) {
		File f = new File(path, fileName);
		if (f.isFile()) {
			f.delete();
		}
	}

	/** Deletes the one file at path. */
	public static void deletePhotosAtPath(String path) {
		new File(path).delete();
	}

	/** Decodes the file, sub-sampled so its width is at most about maxWidth. */
	public static Bitmap decodeBitmap(String path, int maxWidth) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = 1;
		// The sample size doubles while one more halving would still keep the width at or above
		// maxWidth, e.g. width 4000 and maxWidth 1000 give 4, which decodes 1000 wide; a maxWidth
		// of 0 or less decodes at full size.
		while (maxWidth > 0 && opts.outWidth / (opts.inSampleSize * 2) >= maxWidth) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}
}
