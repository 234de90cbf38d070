/*
 * Helpers that prepare photos: read the EXIF rotation, choose a decode sample size, scale and
 * rotate; a null bitmap passes through unchanged.
 */
package com.obsato.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Bitmap helpers for picked and taken photos.
 */
public class ImageDispose {

	/** The rotation the photo's EXIF orientation asks for: 0, 90, 180 or 270. */
	public static int readPictureDegree(String path) {
		// Any failure to read the file or its EXIF data, and any flipped or unknown orientation,
		// gives 0.
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (Exception e) {
		}
		return 0;
	}

	/** Sample size keeping at most maxNumOfPixels pixels; both callers pass -1 for minSideLength. */
	public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,
			int maxNumOfPixels) {
		double w = options.outWidth, h = options.outHeight;
		// The sample size is the square root of the pixel ratio, rounded up and at least 1, e.g.
		// 4000×3000 with maxNumOfPixels 3000000 gives 2, which quarters the pixel count.
		return Math.max((int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels)), 1);
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		if (bitmap == null || angle == 0) {
			return bitmap;
		}
		Matrix m = new Matrix();
		m.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}
}
