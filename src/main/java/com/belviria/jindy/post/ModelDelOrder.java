/*
 * A plain holder for an order id and a user id, with a getter and setter for each.
 */
package com.belviria.jindy.post;

public class ModelDelOrder {
	private String orderid;
	private String usid;
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getUsid() {
		return usid;
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}

}
