/*
 * Wraps one List of Order_jiluListInfo under the name orders. The reference is stored and returned
 * without copying.
 */
package com.belviria.jindy.info;

import java.util.List;

public class TixianOrderdata {
	private List<Order_jiluListInfo> orders;

	public List<Order_jiluListInfo> getOrders() {
		return orders;
	}

	public void setOrders(List<Order_jiluListInfo> orders) {
		this.orders = orders;
	}
}
