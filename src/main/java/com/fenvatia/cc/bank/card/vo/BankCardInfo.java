package com.fenvatia.cc.bank.card.vo;

import java.io.Serializable;

/**
 * What the bank card scan screen recognised (OcrEngine.GetCardNum / GetCardBinInfo and the saved
 * picture). It travels back to the caller in the "bankcardinfo" extra, so it is Serializable.
 */
public class BankCardInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the "bankcardinfo" extra readable regardless of the computed
	 * default.
	 */
	private static final long serialVersionUID = 1L;

	/** Card number as recognised. */
	private String num;
	/** Bank name from the card's bin info, e.g. "ABC Bank(Debit)". */
	private String bankName;
	/** Path of the saved card picture; "" when none was saved. */
	private String imgPath = "";
	/** Left, top, right, bottom of the card-number area in the picture. */
	private int[] numRect = new int[4];
	/** Five ints per recognised digit: the digit, then its position within the number area. */
	private int[] charInfo = new int[0];

	/**
	 * Returns the array itself, so changes made through it show in this object.
	 */
	public int[] getNumRect() {
		return numRect;
	}

	/**
	 * Expected to hold four ints, as the default does.
	 */
	public void setNumRect(int[] numRect) {
		this.numRect = numRect;
	}

	public int[] getCharInfo() {
		return charInfo;
	}

	/**
	 * The length is five ints per digit, e.g. 80 for a 16-digit number; the default empty array
	 * means no digits.
	 */
	public void setCharInfo(int[] charInfo) {
		this.charInfo = charInfo;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
