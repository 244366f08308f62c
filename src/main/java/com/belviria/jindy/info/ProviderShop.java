/*
 * Describes one shop with six String fields. The fields include its own id and an upid value, and
 * the class records no relation between the two. Each getter returns what its setter stored, or
 * null if nothing was set. No field is derived from another.
 */
package com.belviria.jindy.info;

public class ProviderShop {

	/**
	 * id and upid are text, so comparing them numerically needs parsing: "10" sorts before "9" as
	 * text.
	 */
	private String id;
	private String upid;
	private String shop_name;
	private String vshop_logo;
	private String comp_add;
	private String comp_tel;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUpid() {
		return upid;
	}

	public void setUpid(String upid) {
		this.upid = upid;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getVshop_logo() {
		return vshop_logo;
	}

	public void setVshop_logo(String vshop_logo) {
		this.vshop_logo = vshop_logo;
	}

	public String getComp_add() {
		return comp_add;
	}

	public void setComp_add(String comp_add) {
		this.comp_add = comp_add;
	}

	public String getComp_tel() {
		return comp_tel;
	}

	public void setComp_tel(String comp_tel) {
		this.comp_tel = comp_tel;
	}
}
