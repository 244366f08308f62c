/*
 * Holds three String values, myaccount, removiming and removed, each with its own getter and
 * setter. No sum or difference among them is computed here. Callers needing arithmetic must parse
 * each string, since "5" + "3" would give "53".
 */
package com.belviria.jindy.info;

public class Tixiandata {
	private String myaccount;
	private String removiming;
	private String removed;

	public String getRemoved() {
		return removed;
	}

	public void setRemoved(String removed) {
		this.removed = removed;
	}

	public String getRemoviming() {
		return removiming;
	}

	public void setRemoviming(String removiming) {
		this.removiming = removiming;
	}

	public String getMyaccount() {
		return myaccount;
	}

	public void setMyaccount(String myaccount) {
		this.myaccount = myaccount;
	}
}
