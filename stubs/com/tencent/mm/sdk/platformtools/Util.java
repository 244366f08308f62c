/*
 * Stand-in for the WeChat SDK's Util (com.tencent.mm.sdk.platformtools), which no registry
 * serves. Does the byte work util/ShareUtil asks of it for real.
 */
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	private Util() {
	}

	/**
	 * Encodes bmp as PNG and returns the bytes; recycles bmp afterwards when needRecycle is set.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
