package com.belviria.jindy.selectcity;

import com.google.gson.annotations.Expose;

/**
 * One province of the address picker data (assets/area.json, "province" array): its id and name.
 * The id is an Integer so that getPid().equals(int) compares by value.
 */
public class Province {
	/**
	 * Matched by value against the cities' pid in getCities; null when the JSON has no pid.
	 */
	@Expose
	private Integer pid;
	@Expose
	private String name;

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
