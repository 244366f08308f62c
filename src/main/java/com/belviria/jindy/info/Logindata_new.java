/*
 * Groups a nested Loginuser_info with two String values. Each getter returns exactly what its
 * setter stored, or null before that.
 */
package com.belviria.jindy.info;

public class Logindata_new {
	private Loginuser_info userinfo;
	private String wecha_id;

	private String url;


	/**
	 * Returns the stored Loginuser_info reference itself, not a copy.
	 */
	public Loginuser_info getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(Loginuser_info userinfo) {
		this.userinfo = userinfo;
	}

	public String getWecha_id() {
		return wecha_id;
	}

	public void setWecha_id(String wecha_id) {
		this.wecha_id = wecha_id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
