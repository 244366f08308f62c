package com.belviria.jindy.selectcity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The whole address picker data as read from assets/area.json:
 * {"province":[{"pid","name"}],"city":[{"cid","pid","name"}],"area":[{"aid","cid","name"}]}.
 * The three levels are flat lists joined by the parent ids.
 */
public class Info {
	/**
	 * A level absent from the JSON leaves its field null, which is why CitycodeUtil checks each
	 * list for null.
	 */
	@Expose
	private List<Province> province;
	@Expose
	private List<City> city;
	@Expose
	private List<Area> area;

	public List<Province> getProvince() {
		return province;
	}

	public void setProvince(List<Province> province) {
		this.province = province;
	}

	public List<City> getCity() {
		return city;
	}

	public void setCity(List<City> city) {
		this.city = city;
	}

	public List<Area> getArea() {
		return area;
	}

	public void setArea(List<Area> area) {
		this.area = area;
	}
}
