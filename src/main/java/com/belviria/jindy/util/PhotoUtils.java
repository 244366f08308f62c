package com.belviria.jindy.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turning camera photos upright by the orientation the camera wrote into them.
 */
public class PhotoUtils {

	/** How far the photo at path is turned (0, 90, 180 or 270), read from its EXIF data. */
	public static int getPhotoDegree(String path) {
		if (path == null) {
			return 0;
		}
		try {
			// An unreadable file throws IOException and counts as upright.
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Mirrored orientations are not listed and come out as 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		} catch (RuntimeException e) {
			// An unreadable file counts as upright.
			return 0;
		}
	}

	/** bitmap turned clockwise by degree; the same bitmap for 0 or a null bitmap. */
	public static Bitmap getRotateBitmap(Bitmap bitmap, int degree) {
		// Any multiple of 360, negative ones too, returns the same bitmap, not a copy.
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// For 90 and 270 the width and height swap; true filters the turned pixels.
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			// When memory runs short, the unturned bitmap is returned.
			return bitmap;
		}
	}
}
