package com.fenvatia.cc.bank.card.vo;

import java.io.Serializable;

/**
 * What the bank card scan screen recognised (OcrEngine.GetCardNum / GetCardBinInfo and the saved
 * picture). It travels back to the caller in the "bankcardinfo" extra, so it is Serializable.
 */
public class BankCardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Card number as recognised. */
	private String num;
	/** Bank name from the card's bin info, e.g. "ABC Bank(Debit)". */
	private String bankName;
	/** Path of the saved card picture; "" when none was saved. */
	private String imgPath = "";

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
