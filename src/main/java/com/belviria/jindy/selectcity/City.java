package com.belviria.jindy.selectcity;

import com.google.gson.annotations.Expose;

/**
 * One city of the address picker data ("city" array): its id, the id of the province it belongs
 * to and its name.
 */
public class City {
	@Expose
	private Integer cid;
	/**
	 * Id of the owning Province.
	 */
	@Expose
	private Integer pid;
	@Expose
	private String name;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	/**
	 * CityPicker asks for cities by the chosen province's pid, so this must equal that Province's
	 * pid.
	 */
	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
