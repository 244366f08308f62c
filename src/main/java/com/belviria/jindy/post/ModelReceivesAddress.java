package com.belviria.jindy.post;

/**
 * Request about receiving addresses (list, save, delete) and other calls that send only the user id: the form fields sent.
 */
public class ModelReceivesAddress {
	/**
	 * The user id; calls that send only the user id leave every other field null.
	 */
	private String usid;
	/**
	 * Address to update or delete; null when adding.
	 */
	private String address_id;
	private String name;
	private String mobile;
	/**
	 * These are names, not ids: the text of the chosen province, city and area.
	 */
	private String province_name;
	private String city_name;
	private String area_name;
	/**
	 * Street address (some screens send another id here, e.g. the bank card to delete).
	 */
	private String address;
	/**
	 * "1" to make it the default address.
	 */
	private String is_default;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Only "1" is given a meaning here.
	 */
	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
