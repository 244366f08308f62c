/*
 * Plain holder for the shop registration form. Every field is a String that is set and read only
 * through its paired setter and getter. Nothing is checked or defaulted here, so an unset field
 * stays null. Field names keep the form keys exactly as written, including the mixed case of
 * hand_BLicense and store_small_ticket, so renaming a field changes the key sent.
 */
package com.belviria.jindy.post;

/**
 * Request to register a shop: the form fields sent.
 */
public class ModelShop {
	private String usid;
	private String name;
	private String code;
	private String shopname;
	private String province;
	private String city;
	private String address;
	private String industry_type;
	/**
	 * Address of the first uploaded picture (the shop photo, imageView1).
	 */
	private String hand_BLicense;
	/**
	 * Address of the second uploaded picture (the shop's certificate, imageView2).
	 */
	private String store_small_ticket;

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIndustry_type() {
		return industry_type;
	}

	public void setIndustry_type(String industry_type) {
		this.industry_type = industry_type;
	}

	/**
	 * Both picture fields hold addresses of uploaded pictures, so the uploads must finish before
	 * their setters are called.
	 */
	public String getHand_BLicense() {
		return hand_BLicense;
	}

	public void setHand_BLicense(String hand_BLicense) {
		this.hand_BLicense = hand_BLicense;
	}

	public String getStore_small_ticket() {
		return store_small_ticket;
	}

	public void setStore_small_ticket(String store_small_ticket) {
		this.store_small_ticket = store_small_ticket;
	}
}
