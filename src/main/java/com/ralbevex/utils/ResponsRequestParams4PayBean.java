/*
 * Holds the twelve string fields of a payment response. They are a response description and code,
 * status, pay time, settle date and extra data, plus the same order, amount, merchant, signature
 * and version fields as the request bean. Values are stored as given; the class does not parse,
 * validate or compare any of them.
 */
package com.ralbevex.utils;

public class ResponsRequestParams4PayBean {
	private String respDesc;
	private String respCode;
	private String MerchOrderId;// 订单号
	private String Status;
	private String PayTime;
	private String SettleDate;
	/**
	 * The signature is only stored here. Nothing in this class recomputes it or checks it against
	 * the other fields.
	 */
	private String Sign;// 签名
	private String OrderId;// 流水号
	private String ExtData;
	private String Amount;// 金额
	private String MerchantId;// 支持商户号
	private String Version;// 版本号
	/**
	 * Twelve String parameters, in the same order as the field declarations. That order differs
	 * from the request bean's constructor, where the signature comes first, and a misplaced
	 * argument still compiles, so match names carefully when calling.
	 */
	public ResponsRequestParams4PayBean(String respDesc, String respCode,
			String merchOrderId, String status, String payTime,
			String settleDate, String sign, String orderId, String extData,
			String amount, String merchantId, String version) {
		super();
		this.respDesc = respDesc;
		this.respCode = respCode;
		MerchOrderId = merchOrderId;
		Status = status;
		PayTime = payTime;
		SettleDate = settleDate;
		Sign = sign;
		OrderId = orderId;
		ExtData = extData;
		Amount = amount;
		MerchantId = merchantId;
		Version = version;
	}
	public String getRespDesc() {
		return respDesc;
	}
	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getPayTime() {
		return PayTime;
	}
	public void setPayTime(String payTime) {
		PayTime = payTime;
	}
	public String getSettleDate() {
		return SettleDate;
	}
	public void setSettleDate(String settleDate) {
		SettleDate = settleDate;
	}
	public String getExtData() {
		return ExtData;
	}
	public void setExtData(String extData) {
		ExtData = extData;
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
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	
}
