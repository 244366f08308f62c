/*
 * Stand-in for the ID-card OCR engine NativeOcr (com.ym.idcard.reg), whose native library can't
 * be had; no library is loaded. Only the calls of com.fenvatia.cc.idcard.engine.OcrEngine.
 * It recognises nothing: recognition calls return 0 (nothing found), handle calls return 0 (no
 * engine or image), and output buffers are left untouched (all zero as the engine allocates them).
 */
package com.ym.idcard.reg;

import android.os.Handler;

public class NativeOcr {

	/** No engine runs, so handler is never sent a state message. */
	public NativeOcr(Handler handler) {
	}

	/** Writes no licence into actKey. */
	public int LicenseStr(byte[] actKey) {
		return 0;
	}

	/** Recognises nothing in the frame. */
	public int RecYuvImg(byte[] yuv, int width, int height, int[] cardRect, byte[] license) {
		return 0;
	}

	/** No card number: buffer stays empty. */
	public int GetCardNum(byte[] buffer, int len) {
		return 0;
	}

	/** No result: buffer stays empty. */
	public int GetResult(byte[] buffer, int len) {
		return 0;
	}

	/** No card bin: buffer stays empty. */
	public int GetCardBinInfo(long engine, byte[] buffer, int len) {
		return 0;
	}

	/** No processed image. */
	public long GetTrnImageThread() {
		return 0;
	}

	/** No number area found. */
	public int GetCardNumRectThread(int[] rect) {
		return 0;
	}

	/** No characters found. */
	public int GetCharInfoThread(int[] charInfo, int len) {
		return 0;
	}

	/** No head area found. */
	public long GetHeadInfo(int[] rect) {
		return 0;
	}

	/** No copy: there is no image. */
	public long DupImage(long image, int[] rect) {
		return 0;
	}

	/** Saves nothing: there is no image. */
	public int SaveImage(long image, byte[] path) {
		return 0;
	}

	public int freeImage(long engine, long[] image) {
		return 0;
	}

	public int closeOCR(long[] engine) {
		return 0;
	}

	public void ClearAll(int what) {
	}
}
