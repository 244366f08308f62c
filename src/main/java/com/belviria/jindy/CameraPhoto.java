package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The picture that the system camera (MediaStore.ACTION_IMAGE_CAPTURE) hands back to
 * CameraActivity and Camera2ctivity, saved as a file: a file path in the "imgPath" extra, the
 * picture's Uri, or the small "data" bitmap.
 */
class CameraPhoto {

	/** Saves the returned picture as fileName in the cache dir; the file's path, or null. */
	static String save(Context context, Intent data, String fileName) {
		if (data == null) {
			return null;
		}
		String path = data.getStringExtra("imgPath");
		if (path != null && new File(path).exists()) {
			return path;
		}
		File file = new File(context.getCacheDir(), fileName);
		try {
			Uri uri = data.getData();
			if (uri != null) {
				InputStream in = context.getContentResolver().openInputStream(uri);
				if (in == null) {
					return null;
				}
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				return file.getAbsolutePath();
			}
			Bundle extras = data.getExtras();
			Object bitmap = extras == null ? null : extras.get("data");
			if (bitmap instanceof Bitmap) {
				OutputStream out = new FileOutputStream(file);
				((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				return file.getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
