package com.belviria.jindy.selectcity;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading the app's bundled files (src/main/assets).
 */
public class FileUtil {

	/** The whole asset fileName as UTF-8 text, or null when it can't be read. */
	public static String readAssets(Context context, String fileName) {
		// The text is decoded only after all bytes are read, so a UTF-8 character split across two
		// 4096-byte reads stays whole.
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// Callers must handle null, which covers a missing asset as well as a failed read.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
