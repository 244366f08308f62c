/*
 * Pairs two String values, logistics and logistics_no, that are set and read independently. Both
 * stay null until their setters are called.
 */
package com.belviria.jindy.info;

public class Logistics_noInfo {
	private String logistics;
	private String logistics_no;
	public String getLogistics() {
		return logistics;
	}
	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
	public String getLogistics_no() {
		return logistics_no;
	}
	public void setLogistics_no(String logistics_no) {
		this.logistics_no = logistics_no;
	}

}
