package com.belviria.jindy.selectcity;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of the address data (Info): the cities of a province and the areas of a city,
 * joined by their parent ids, in the data's order.
 */
public class CitycodeUtil {

	/**
	 * Created lazily on the first getSingleton call; the lock keeps two threads from each making
	 * one.
	 */
	private static CitycodeUtil model;

	private CitycodeUtil() {
	}

	public static synchronized CitycodeUtil getSingleton() {
		if (model == null) {
			model = new CitycodeUtil();
		}
		return model;
	}

	/** All provinces. */
	public List<Province> getProvinces(Info info) {
		if (info == null || info.getProvince() == null) {
			return new ArrayList<Province>();
		}
		// The Info's own list is returned, so adding to or removing from it changes the data
		// itself.
		return info.getProvince();
	}

	/** The cities whose pid is provinceId. */
	public List<City> getCities(Info info, Integer provinceId) {
		List<City> result = new ArrayList<City>();
		if (info == null || info.getCity() == null || provinceId == null) {
			return result;
		}
		for (City city : info.getCity()) {
			// Integer.equals compares by value; a city whose pid is null never matches.
			if (provinceId.equals(city.getPid())) {
				result.add(city);
			}
		}
		return result;
	}

	/** The areas whose cid is cityId. */
	public List<Area> getAreas(Info info, Integer cityId) {
		List<Area> result = new ArrayList<Area>();
		if (info == null || info.getArea() == null || cityId == null) {
			return result;
		}
		for (Area area : info.getArea()) {
			if (cityId.equals(area.getCid())) {
				result.add(area);
			}
		}
		return result;
	}
}
