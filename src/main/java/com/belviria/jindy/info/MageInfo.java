/*
 * Holds two String values, common and sameday. Each has its own getter and setter, and both are
 * null until set.
 */
package com.belviria.jindy.info;

public class MageInfo {

	private String common;

	public String getCommon() {
		return common;
	}

	public void setCommon(String common) {
		this.common = common;
	}

	public String getSameday() {
		return sameday;
	}

	public void setSameday(String sameday) {
		this.sameday = sameday;
	}

	/**
	 * Declared after the methods that use it. Java allows fields anywhere in a class body, so
	 * getSameday and setSameday compile regardless of this order.
	 */
	private String sameday;
}
