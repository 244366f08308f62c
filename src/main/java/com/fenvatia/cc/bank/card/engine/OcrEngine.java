/*
 * Wraps a native bank-card recognizer. It passes camera YUV frames and rectangles to it and reads
 * back the card number, character data, bin info and the license text as Java values. One-element
 * long arrays hold native engine and image handles so the native close and free calls can take
 * them by reference, while the matching long fields keep plain copies for calls that take a handle
 * value. Recognition runs through RecYuvImg, and results are read through the getters. closeOCR
 * and freeImage release the native state; finalize only drops references.
 */
package com.fenvatia.cc.bank.card.engine;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import ym.bankcard.ocr.NativeBcOcr;

public class OcrEngine {

	/**
	 * Single-slot arrays act as by-reference handles; closeOCR and freeImage zero slot 0 and the
	 * mirror field after the native call.
	 */
	protected long[] m_ppEngine = null;
	protected long[] m_ppImage = null;
	protected long[] m_ppField = null;
	protected long m_pEngine = 0;
	protected long m_pImage = 0;
	protected long m_pField = 0;
	protected long m_pCurField = 0;
	protected NativeBcOcr mOcr = null;
	
	public OcrEngine(Handler handler) {
		m_ppEngine = new long[1];
		m_ppImage = new long[1];
		mOcr = new NativeBcOcr(handler);
	}
	
	/**
	 * Clears references and zeroes handles without any native release, so closeOCR and freeImage
	 * are the methods that reach the native release calls.
	 */
	public void finalize(){
		m_ppEngine = null;
		m_ppImage = null;
		m_ppField = null;
		mOcr = null;
		m_pEngine = 0;
		m_pImage = 0;
		m_pField = 0;
	}
	public void closeOCR() {
		if (m_ppEngine != null && mOcr != null) {
			mOcr.closeOCR(m_ppEngine);
			m_ppEngine[0] = 0;
			m_pEngine = 0;
		}
	}
	public void freeImage() {
		if (mOcr != null) {
			mOcr.freeImage(m_pEngine, m_ppImage);
			m_ppImage[0] = 0;
			m_pImage = 0;
		}
	}
	public void saveImgJpg(long pImage, String filePath) {
		if (mOcr != null) {
			// A placeholder character is appended and the last encoded byte is then overwritten
			// with zero, so the native saver gets a zero-terminated path.
			StringBuffer s = new StringBuffer(filePath);
			s.append('0');
			byte[] buffer1 = (byte[]) null;
			try {
				buffer1 = s.toString().getBytes("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			buffer1[buffer1.length - 1] = (byte) 0;
			mOcr.SaveImageJpg(pImage, buffer1);
		}
	}
	/**
	 * Same as the overload above, but saves the image whose handle is held in m_pImage.
	 */
	public void saveImgJpg(String filePath) {
		if (mOcr != null) {
			StringBuffer s = new StringBuffer(filePath);
			s.append('0');
			byte[] buffer1 = (byte[]) null;
			try {
				buffer1 = s.toString().getBytes("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			buffer1[buffer1.length - 1] = (byte) 0;
			mOcr.SaveImageJpg(m_pImage, buffer1);
		}
	}

	public int RecYuvImg(byte[] yuvBuffer, int witdh, int height, Rect rect,Rect linerect,
			byte[] license) {
		// Rects are flattened as left, top, right, bottom; for example Rect(10, 20, 110, 60)
		// becomes {10, 20, 110, 60}.
		int[] r = { rect.left, rect.top, rect.right, rect.bottom };
		int[] line = { linerect.left, linerect.top, linerect.right, linerect.bottom };
		int result = mOcr.RecYuvImg(yuvBuffer, witdh, height, r, line, license);
		return result;
	}

	public String GetCardNum() {
		// All 32 bytes go into the string, so bytes the native call leaves at zero remain as zero
		// characters.
		byte[] num = new byte[32];
		mOcr.GetCardNum(num, num.length);
		return new String(num);
	}

	public long GetTrnImageThread(){
		return mOcr.GetTrnImageThread();
	}
	
	public int GetCardNumRectThread(int[] rect){
		return mOcr.GetCardNumRectThread(rect);
	}
	
	public int GetCharInfoThread(int[] charInfo){
		// The array length tells the native side how many ints it may write.
		return mOcr.GetCharInfoThread(charInfo, charInfo.length);
	}

	public int GetCardBinInfo(byte[] binInfo) {
		int ret = mOcr.GetCardBinInfo(m_pEngine, binInfo, binInfo.length);
		Log.d("tag", "--x-bin-------->>"+ret);
		return ret;
	}

	public String getLicense() {
		// If decoding fails, the exception text is returned instead of the license.
		byte[] b = new byte[1024];
		mOcr.LicenseStr(b);
		String result = null;
		try {
			result = new String(b, "");
		} catch (UnsupportedEncodingException e) {
			result = e.toString();
			e.printStackTrace();
		}
		return result;
	}
}
