package com.belviria.jindy.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Picture helpers: the phone's pictures, a picture from the net, a drawable as a bitmap.
 */
public class ImageUtil {

	private static ImageUtil instance;

	private Context mContext;

	public static synchronized ImageUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ImageUtil();
		}
		// Keeps the application context so the shared instance does not hold on to an Activity;
		// each call replaces the stored context, falling back to the given one when there is no
		// application context.
		instance.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return instance;
	}

	private ImageUtil() {
	}

	/** File paths of all pictures on the phone, newest first. Slow: call it off the main thread. */
	@SuppressWarnings("deprecation")
	public ArrayList<String> getAllImageAddress() {
		ArrayList<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA },
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				while (cursor.moveToNext()) {
					String path = cursor.getString(column);
					// Rows without a path are skipped, so the list may be shorter than the cursor.
					if (path != null) {
						paths.add(path);
					}
				}
			}
		} catch (Exception e) {
			// On any failure the paths read so far are returned; the result is never null.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return paths;
	}

	/** Downloads the picture at url; null on failure. Blocking: call it off the main thread. */
	public Bitmap returnBitMap(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setDoInput(true);
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				// decodeStream gives null when the bytes are not a picture, which the caller sees
				// the same as a failed download.
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed before the outer finally disconnects the connection.
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The drawable drawn into a bitmap of its own size (a BitmapDrawable's bitmap as it is). */
	public Bitmap DrawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable's own bitmap is returned as it is, shared with the drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a size, a colour for one, report -1; at least 1 keeps createBitmap
		// from throwing.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
