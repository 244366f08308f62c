package com.leon.commons.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Image cache shared by the loaders: a memory cache of decoded bitmaps (an eighth of the heap) and
 * the disk folder where downloads are kept, each file named by hashKeyForDisk(url). Screens that
 * preview a loaded picture build the same name: getDiskCacheDir(context, PATH_IMG) + "/" + key.
 */
public class ImageCache {

	private static LruCache<String, Bitmap> memoryCache;

	/**
	 * Created lazily. The method is synchronized so the loading pool's threads all get the same
	 * instance.
	 */
	private static synchronized LruCache<String, Bitmap> memory() {
		if (memoryCache == null) {
			int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// The size is in KB: an eighth of the heap, and at least 1024. For example, a 256 MB
			// heap gives 32768 KB.
			memoryCache = new LruCache<String, Bitmap>(Math.max(maxKb / 8, 1024)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Counted in KB to match the maximum size, and at least 1 so that even a tiny
					// bitmap counts.
					return Math.max(bitmap.getByteCount() / 1024, 1);
				}
			};
		}
		return memoryCache;
	}

	/** The bitmap kept in memory for this url, or null. */
	public static Bitmap getBitmapFromMemCache(String url) {
		if (url == null) {
			return null;
		}
		return memory().get(url);
	}

	public static void addBitmapToMemoryCache(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			memory().put(url, bitmap);
		}
	}

	/**
	 * The cache folder uniqueName under the external cache when storage is mounted, else under
	 * the app's own cache. The folder is created when missing.
	 */
	public static String getDiskCacheDir(Context context, String uniqueName) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can return null even when storage is mounted; the app's internal
			// cache is then used.
			base = context.getExternalCacheDir();
		}
		if (base == null) {
			base = context.getCacheDir();
		}
		File dir = new File(base, uniqueName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/** The file name a url is cached under: the MD5 of the url in hex. */
	public static String hashKeyForDisk(String key) {
		if (key == null) {
			key = "";
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The url's bytes come from the platform's default charset.
			digest.update(key.getBytes());
			byte[] bytes = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// 0xFF & b makes the byte unsigned, and a leading 0 keeps each byte at two
				// characters, e.g. 0x0A gives "0a".
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Without MD5 the name is the decimal hashCode, which can be negative.
			return String.valueOf(key.hashCode());
		}
	}
}
