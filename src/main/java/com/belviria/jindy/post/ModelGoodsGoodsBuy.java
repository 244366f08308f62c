package com.belviria.jindy.post;

/**
 * Request to buy goods (one item or the cart): the form fields sent.
 */
public class ModelGoodsGoodsBuy {
	/**
	 * The buyer's user id.
	 */
	private String usid;
	/**
	 * Receiving address chosen.
	 */
	private String address_id;
	/**
	 * Goods bought directly; not set when buying the cart.
	 */
	private String goods_id;
	/**
	 * Quantity; when buying the cart, the joined cart ids.
	 */
	private String num;
	/**
	 * show_type of the payment method chosen.
	 */
	private String paytype;
	private String remark;

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	/**
	 * When goods_id is null this holds the joined cart ids, not a count.
	 */
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Send the show_type value of the chosen payment method, not its name.
	 */
	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
