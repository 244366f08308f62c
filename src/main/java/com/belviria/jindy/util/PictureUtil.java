package com.belviria.jindy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading photos in a reduced size (about 480x800) so a camera picture does not fill the memory.
 */
public class PictureUtil {

	/**
	 * The largest power of two that, used as inSampleSize, keeps both sides of the picture whose
	 * bounds options holds at or above the requested size, e.g. 4000x3000 for 480x800 gives 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// A picture already within the requested size keeps 1.
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// Halving first keeps each side at or above the request: 4000x3000 for 480x800 gives
			// halves 2000 and 1500; 1500/2 = 750 is below 800, so the loop stops at 2 and decodes
			// 2000x1500. Width is compared only with width, so a landscape picture is not matched
			// against a portrait request.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/** The picture at filePath reduced toward 480x800, or null when there is none. */
	public static Bitmap getSmallBitmap(String filePath) {
		if (filePath == null || !new File(filePath).exists()) {
			return null;
		}
		// The file is read once and decoded twice from the bytes.
		byte[] data = readFile(filePath);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the size into options; if the bytes are not a picture, outWidth and outHeight
		// are -1, the sample size stays 1 and the second decode gives null.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// Left true, the second decode would give no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** The bytes of the file at path, or null when it can't be read. */
	static byte[] readFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// The whole file is held in memory at once.
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
	}
}
