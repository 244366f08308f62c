package com.fenvatia.cc.idcard.vo;

import java.io.Serializable;

/**
 * What the id card scan screen recognised: the raw text of OcrEngine.GetResult (GBK bytes). It
 * travels back to the caller in the "idcardinfo" extra, so it is Serializable.
 */
public class IdCardInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the "idcardinfo" extra readable regardless of the computed
	 * default.
	 */
	private static final long serialVersionUID = 1L;

	/** Recognised text as GBK bytes. */
	private byte[] charInfo;

	/**
	 * Null until set. Decode it as GBK, not with the platform's default charset.
	 */
	public byte[] getCharInfo() {
		return charInfo;
	}

	public void setCharInfo(byte[] charInfo) {
		this.charInfo = charInfo;
	}
}
