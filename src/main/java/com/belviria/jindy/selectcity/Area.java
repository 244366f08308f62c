package com.belviria.jindy.selectcity;

import com.google.gson.annotations.Expose;

/**
 * One district of the address picker data ("area" array): its id, the id of the city it belongs
 * to and its name.
 */
public class Area {
	@Expose
	private Integer aid;
	/**
	 * Id of the owning City.
	 */
	@Expose
	private Integer cid;
	@Expose
	private String name;

	public Integer getAid() {
		return aid;
	}

	public void setAid(Integer aid) {
		this.aid = aid;
	}

	/**
	 * CityPicker asks for areas by the chosen city's cid, so this must equal that City's cid.
	 */
	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
