/*
 * Wraps one List of Order_baseInfo. Because the field is public, it can also be read or replaced
 * without the accessors.
 */
package com.belviria.jindy.info;

import java.util.List;

public class OrderListData {

	public List<Order_baseInfo> list;

	public List<Order_baseInfo> getList() {
		return list;
	}

	public void setList(List<Order_baseInfo> list) {
		this.list = list;
	}
}
