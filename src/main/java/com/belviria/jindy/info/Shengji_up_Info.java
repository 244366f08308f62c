/*
 * Holds two String ids, usid and toid, set and read independently. Nothing checks that they differ
 * or are present.
 */
package com.belviria.jindy.info;

public class Shengji_up_Info {
	private String usid;
	private String toid;

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}
}
