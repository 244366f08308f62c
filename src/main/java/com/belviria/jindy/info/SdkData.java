/*
 * Holds seven String values, including an amount, identifiers, a time, a version and a signature.
 * None is computed or checked here.
 */
package com.belviria.jindy.info;

public class SdkData {

	/**
	 * Field names start with capitals. Each setter's lowercase parameter therefore does not shadow
	 * its field, and the assignments work without "this.".
	 */
	private String Amount;
	/**
	 * Amount and TradeTime are plain text, so "10.00" and "10" are different values here. Any
	 * numeric or time comparison must parse them first.
	 */
	private String MerchOrderId;
	private String MerchantId;
	private String OrderId;
	private String TradeTime;
	private String Version;
	private String Sign;
	



	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getMerchOrderId() {
		return MerchOrderId;
	}

	public void setMerchOrderId(String merchOrderId) {
		MerchOrderId = merchOrderId;
	}

	public String getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(String merchantId) {
		MerchantId = merchantId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}
}
