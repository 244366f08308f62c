/*
 * Wraps one ArrayList of LogistcsList. setList keeps the caller's list reference rather than
 * copying it.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class LogistiscData {
	private ArrayList<LogistcsList> list;

	public ArrayList<LogistcsList> getList() {
		return list;
	}

	public void setList(ArrayList<LogistcsList> list) {
		this.list = list;
	}
}
