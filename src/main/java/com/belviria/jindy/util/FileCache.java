package com.belviria.jindy.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's picture files: bitmaps saved under its own folder before an upload or a share,
 * pictures read from the phone in a size fit for upload, and pictures saved to the album.
 */
public class FileCache {

	/** Longest side of a picture read by getImageFromLocal. */
	private static final int MAX_SIDE = 1280;

	private static FileCache instance;

	/**
	 * Cached once found; looked up again if the folder has been deleted.
	 */
	private File dir;

	public static synchronized FileCache getInstance() {
		if (instance == null) {
			instance = new FileCache();
		}
		return instance;
	}

	private FileCache() {
	}

	/**
	 * The app's folder: L_jindy_IMG on the external storage, or the app's temp folder when that
	 * can't be written.
	 */
	private synchronized File getDir() {
		if (dir != null && dir.isDirectory()) {
			return dir;
		}
		// The external folder is used only when storage is mounted, the folder exists or can be
		// made, and it can be written.
		File external = new File(Environment.getExternalStorageDirectory(), "L_jindy_IMG");
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& (external.isDirectory() || external.mkdirs()) && external.canWrite()) {
			dir = external;
		} else {
			dir = new File(System.getProperty("java.io.tmpdir"), "L_jindy_IMG");
			// If this mkdirs fails, later writes fail and saveBitmapToFile returns null.
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Writes bitmap to name (e.g. "/image0.jpg") in the app's folder, replacing an older file:
	 * PNG when the name ends in .png, else JPEG. Returns the file, or null when the bitmap is null
	 * or can't be written.
	 */
	public File saveBitmapToFile(String name, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// File(parent, child) joins the names, so "/image0.jpg" lands in the app's folder; 804
		// makes any subfolders in the name.
		File file = new File(getDir(), name);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		// The test ignores case, so ".PNG" is saved as PNG too.
		boolean png = name.toLowerCase().endsWith(".png");
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 85 applies to JPEG only; PNG is lossless and ignores it.
			bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85, out);
			out.flush();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The picture at path, reduced by powers of two until its longest side is at most 1280 px;
	 * null when there is no such picture.
	 */
	public Bitmap getImageFromLocal(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		byte[] data = PictureUtil.readFile(path);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Reads only the size into outWidth and outHeight, without decoding the pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		int sample = 1;
		// For 4000x3000 the sample goes 1, 2, 4 and stops at 1000x750. Undecodable data leaves the
		// sizes at -1, sample stays 1, and the decode below returns null.
		while (opts.outWidth / sample > MAX_SIDE || opts.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		// New options so that inJustDecodeBounds is false again and the pixels are really decoded.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	/**
	 * Saves bitmap as a JPEG to the phone's album (Pictures), named after title and the time.
	 * Returns false when the bitmap is null or can't be saved.
	 */
	public boolean saveToAlbum(Bitmap bitmap, String title, Context context) {
		if (bitmap == null || context == null) {
			return false;
		}
		// The time keeps two saves with the same title from replacing each other.
		String fileName = (title == null ? "image" : title) + "_" + System.currentTimeMillis() + ".jpg";
		ContentResolver resolver = context.getContentResolver();
		try {
			// From API 29 the picture goes through MediaStore with RELATIVE_PATH, which exists
			// only from that level.
			if (Build.VERSION.SDK_INT >= 29) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
				Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				if (uri == null) {
					return false;
				}
				OutputStream out = resolver.openOutputStream(uri);
				if (out == null) {
					return false;
				}
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} finally {
					out.close();
				}
				return true;
			}
			File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			album.mkdirs();
			File file = new File(album, fileName);
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			// Asks the media scanner to index the file so the album shows it; the MediaStore route
			// above needs no scan.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
