/*
 * Wraps one List of Pay_typeInfo in a public field that also has a plain getter and setter.
 */
package com.belviria.jindy.info;

import java.util.List;

public class PayData {
	public List<Pay_typeInfo> list;

	public List<Pay_typeInfo> getList() {
		return list;
	}

	public void setList(List<Pay_typeInfo> list) {
		this.list = list;
	}
}
