/*
 * Holds the seven string fields of a payment request: signature, amount, merchant order number,
 * merchant id, serial number, trade time and version. They are set together by the constructor or
 * one at a time by setters. Every value is stored exactly as given, with no validation or
 * formatting.
 */
package com.ralbevex.utils;

public class RequestParams4PayBean {
	private String Sign;// 签名
	private String Amount;// 金额
	private String MerchOrderId;// 订单号
	private String MerchantId;// 支持商户号
	private String OrderId;// 流水号
	private String TradeTime;
	private String Version;// 版本号
	
	/**
	 * All seven parameters are Strings, so swapping two arguments still compiles. The order is
	 * sign, amount, merchOrderId, merchantId, orderId, tradeTime, version.
	 */
	public RequestParams4PayBean(String sign, String amount,
			String merchOrderId, String merchantId, String orderId,
			String tradeTime, String version) {
		super();
		Sign = sign;
		Amount = amount;
		MerchOrderId = merchOrderId;
		MerchantId = merchantId;
		OrderId = orderId;
		TradeTime = tradeTime;
		Version = version;
	}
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
