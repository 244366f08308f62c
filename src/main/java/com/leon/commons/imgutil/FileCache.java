package com.leon.commons.imgutil;

import android.content.Context;
import android.os.Environment;

import com.leon.Appconfig.AppConfig;

import java.io.File;

/**
 * Where GifLoader keeps a downloaded file: the image disk cache (ImageCache.getDiskCacheDir with
 * AppConfig.PATH_IMG) when storage is mounted, else the app's cache folder, under the name
 * ImageCache.hashKeyForDisk(url) - the two places GifLoader reads the file back from.
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// This is the same folder and naming as ImageLoader's downloads, so a file saved by
			// either one is found by the other.
			cacheDir = new File(ImageCache.getDiskCacheDir(context, AppConfig.PATH_IMG));
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	/** The cache file for this url; it may not exist yet. */
	public File getFile(String url) {
		// The MD5 hex name gives 32 characters that are valid in a file name, whatever the url
		// contains.
		return new File(cacheDir, ImageCache.hashKeyForDisk(url));
	}
}
