/*
 * Carries five independent String values with plain getters and setters. All of them are null
 * until set.
 */
package com.belviria.jindy.info;

public class LowUser {
	/**
	 * page is a String, so paging arithmetic needs parsing first: "2" + 1 yields "21", not 3.
	 */
	private String page;
	private String area_id;

	private String lf_type;
	private String p_usid;
	private String owntype;

	public String getOwntype() {
		return owntype;
	}

	public void setOwntype(String owntype) {
		this.owntype = owntype;
	}

	public String getP_usid() {
		return p_usid;
	}

	public void setP_usid(String p_usid) {
		this.p_usid = p_usid;
	}

	public String getLf_type() {
		return lf_type;
	}

	public void setLf_type(String lf_type) {
		this.lf_type = lf_type;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
