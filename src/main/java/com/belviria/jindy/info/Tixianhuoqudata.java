/*
 * Holds a paytype String, a nested Tixianhuoqumessageinfo, a weixincode String and a max String.
 * Each pair of accessors touches only its own field.
 */
package com.belviria.jindy.info;

public class Tixianhuoqudata {
	private String paytype;
	private Tixianhuoqumessageinfo removeset;



	private String weixincode;
	/**
	 * max is text, so ordering by string puts "100" before "99". Any limit check against an amount
	 * must parse both values as numbers.
	 */
	private String max;

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}



	public String getWeixincode() {
		return weixincode;
	}

	public void setWeixincode(String weixincode) {
		this.weixincode = weixincode;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	/**
	 * Returns the stored Tixianhuoqumessageinfo reference, which is null until setRemoveset is
	 * called.
	 */
	public Tixianhuoqumessageinfo getRemoveset() {
		return removeset;
	}

	public void setRemoveset(Tixianhuoqumessageinfo removeset) {
		this.removeset = removeset;
	}
}
