/*
 * Holds a single String, is_upgrade. A flag kept as text must be compared as a string, and it
 * reads null when unset.
 */
package com.belviria.jindy.info;

public class Shengji_xuyao_zt_Del {
	private String is_upgrade;

	public String getIs_upgrade() {
		return is_upgrade;
	}

	public void setIs_upgrade(String is_upgrade) {
		this.is_upgrade = is_upgrade;
	}
}
