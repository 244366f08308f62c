/*
 * Collects ten String values for a payment request, each with an independent getter and setter.
 * There is no validation, no order of calls and no check that related values agree. Because every
 * value is kept as text, leading zeros survive: a year of "05" or a number starting with "0" stays
 * exactly as given. Converting to an int would drop the zero, turning "05" into 5.
 */
package com.belviria.jindy.info;

public class PayParams {
	private String mobile;
	private String order_sn;
	private String order_type;
	private String credit_no;
	/**
	 * Stored as text with no range or format check, so a value like "2" and a value like "02" are
	 * kept distinct.
	 */
	private String credit_year;
	private String credit_cvv;
	private String credit_mobile;
	private String card_no;
	private String card_name;
	private String bank_id;

	/**
	 * Getters and setters here are not in field order. card_name and bank_id come first, but each
	 * pair still touches only its own field.
	 */
	public String getCard_name() {
		return card_name;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
	      	this.bank_id = bank_id;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getCredit_no() {
		return credit_no;
	}

	public void setCredit_no(String credit_no) {
		this.credit_no = credit_no;
	}

	public String getCredit_year() {
		return credit_year;
	}

	public void setCredit_year(String credit_year) {
		this.credit_year = credit_year;
	}

	public String getCredit_cvv() {
		return credit_cvv;
	}

	public void setCredit_cvv(String credit_cvv) {
		this.credit_cvv = credit_cvv;
	}

	public String getCredit_mobile() {
		return credit_mobile;
	}

	public void setCredit_mobile(String credit_mobile) {
		this.credit_mobile = credit_mobile;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
}
