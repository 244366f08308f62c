package com.leon.commons.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.leon.Appconfig.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking image loader: memory cache, then the disk cache file, then the network (the download
 * is stored in the disk cache first). Call it off the main thread.
 */
public class ImageLoader {

	/** Longest side a decoded bitmap is reduced to, to keep memory bounded. */
	private static final int MAX_SIDE = 2048;

	private Context mContext;

	public ImageLoader(Context context) {
		// Keeps the application context, so work on the pool holds no Activity.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** The bitmap for this url (an http(s) url or a local file path), or null when it can't be had. */
	public Bitmap getBitmap(String url) {
		if (url == null || url.trim().length() == 0) {
			return null;
		}
		Bitmap bitmap = ImageCache.getBitmapFromMemCache(url);
		if (bitmap != null) {
			return bitmap;
		}
		File file;
		// Only http(s) urls use the disk cache. Any other value is a local path that is read in
		// place and never deleted.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			file = new File(ImageCache.getDiskCacheDir(mContext, AppConfig.PATH_IMG),
					ImageCache.hashKeyForDisk(url));
			// A zero-length file counts as missing and is downloaded again.
			if (!file.exists() || file.length() == 0) {
				if (!download(url, file)) {
					return null;
				}
			}
		} else {
			file = new File(url);
			if (!file.exists()) {
				return null;
			}
		}
		bitmap = decode(file);
		if (bitmap == null) {
			// A file that does not decode is not kept, so the next call downloads it again.
			if (url.startsWith("http")) {
				file.delete();
			}
			return null;
		}
		ImageCache.addBitmapToMemoryCache(url, bitmap);
		return bitmap;
	}

	private boolean download(String url, File target) {
		HttpURLConnection conn = null;
		// The download goes to a ".part" file and is renamed at the end. A half-written file then
		// never sits under the cache name, where the check above would take it as complete.
		File part = new File(target.getPath() + ".part");
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setInstanceFollowRedirects(true);
			// Any status but 200 counts as a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			// If the rename fails, the result is false.
			return part.renameTo(target);
		} catch (Exception e) {
			log.e("image download failed " + url + ": " + e);
			// A partial file is removed so the next call starts clean.
			part.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static Bitmap decode(File file) {
		byte[] data;
		try {
			data = readAll(file);
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the size, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		int sample = 1;
		// The sample doubles until both sides fit, e.g. 5000x3000 gives 4, decoding 1250x750.
		while (opts.outWidth / sample > MAX_SIDE || opts.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		// Fresh options, so inJustDecodeBounds is off for the real decode.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		try {
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	private static byte[] readAll(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			// The buffer starts at the file's length, at least 32 bytes.
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
