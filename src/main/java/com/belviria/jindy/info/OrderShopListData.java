/*
 * Wraps one List of Order_ShopbaseInfo. The public field lets callers bypass getList and setList.
 */
package com.belviria.jindy.info;

import java.util.List;

public class OrderShopListData {
	public List<Order_ShopbaseInfo> list;

	public List<Order_ShopbaseInfo> getList() {
		return list;
	}

	public void setList(List<Order_ShopbaseInfo> list) {
		this.list = list;
	}
}
