/*
 * Reads assets/area.json once at construction, parses it with Gson into an Info, and asks
 * CitycodeUtil for the province list; the three wheels come from the city_picker layout. Selection
 * flows one way. A province change calls fillCities, which rebuilds the city wheel and then calls
 * fillAreas; a city change calls fillAreas alone. The provinces, cities and areas lists are
 * replaced together with their wheel adapters, so a wheel's current index picks the matching
 * object. The getters read those indexes and return names, or ids with 0 when a level is empty.
 */
package com.belviria.jindy.selectcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belviria.jindy.R;
import com.dalvetix.pickerview.adapter.ArrayWheelAdapter;
import com.dalvetix.pickerview.lib.WheelView;
import com.dalvetix.pickerview.listener.OnItemSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker: province, city and area wheels over the bundled address data (assets/area.json).
 * Choosing a province fills the city wheel with its cities, choosing a city fills the area wheel
 * with its areas; the first of each is chosen at first.
 */
public class CityPicker extends LinearLayout {

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView areaWheel;
	private Info info;
	private List<Province> provinces = new ArrayList<Province>();
	private List<City> cities = new ArrayList<City>();
	private List<Area> areas = new ArrayList<Area>();

	public CityPicker(Context context) {
		super(context);
		init(context);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.city_picker, this, true);
		provinceWheel = (WheelView) findViewById(R.id.province_wheel);
		cityWheel = (WheelView) findViewById(R.id.city_wheel);
		areaWheel = (WheelView) findViewById(R.id.area_wheel);

		String json = FileUtil.readAssets(context, "area.json");
		// When readAssets returns null, info stays null and is passed as null to CitycodeUtil.
		info = json == null ? null : new Gson().fromJson(json, Info.class);
		provinces = CitycodeUtil.getSingleton().getProvinces(info);
		// The province adapter is set once here; later selections rebuild only the city and area
		// wheels.
		provinceWheel.setAdapter(new ArrayWheelAdapter<String>(provinceNames()));
		provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				fillCities();
			}
		});
		cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				fillAreas();
			}
		});
		// Fills the city and area wheels for the province shown at start.
		fillCities();
	}

	private List<String> provinceNames() {
		List<String> names = new ArrayList<String>();
		for (Province p : provinces) {
			names.add(p.getName());
		}
		return names;
	}

	private void fillCities() {
		Province province = selectedProvince();
		// With no provinces, the pid passed is null.
		cities = CitycodeUtil.getSingleton().getCities(info, province == null ? null : province.getPid());
		List<String> names = new ArrayList<String>();
		for (City c : cities) {
			names.add(c.getName());
		}
		cityWheel.setAdapter(new ArrayWheelAdapter<String>(names));
		// Resetting to the first row keeps the index inside the new, possibly shorter list before
		// fillAreas reads it through selectedCity. A stale index of 5 on a 3-city list would make
		// get throw.
		cityWheel.setCurrentItem(0);
		// The area list must be rebuilt after every city list change, because the old areas belong
		// to the previous city.
		fillAreas();
	}

	private void fillAreas() {
		City city = selectedCity();
		areas = CitycodeUtil.getSingleton().getAreas(info, city == null ? null : city.getCid());
		List<String> names = new ArrayList<String>();
		for (Area a : areas) {
			names.add(a.getName());
		}
		areaWheel.setAdapter(new ArrayWheelAdapter<String>(names));
		// Same reset, so that selectedArea never indexes past the new list.
		areaWheel.setCurrentItem(0);
	}

	private Province selectedProvince() {
		// An empty list gives null instead of calling get(0), which would throw.
		return provinces.isEmpty() ? null : provinces.get(provinceWheel.getCurrentItem());
	}

	private City selectedCity() {
		return cities.isEmpty() ? null : cities.get(cityWheel.getCurrentItem());
	}

	private Area selectedArea() {
		return areas.isEmpty() ? null : areas.get(areaWheel.getCurrentItem());
	}

	/** The chosen names joined without a separator, e.g. "广东省深圳市南山区". */
	public String getCity_string() {
		StringBuilder sb = new StringBuilder();
		Province p = selectedProvince();
		City c = selectedCity();
		Area a = selectedArea();
		// Empty levels are skipped, so with no areas the text is the province name followed by the
		// city name.
		if (p != null) {
			sb.append(p.getName());
		}
		if (c != null) {
			sb.append(c.getName());
		}
		if (a != null) {
			sb.append(a.getName());
		}
		return sb.toString();
	}

	/** The chosen province's id, 0 when there is none. */
	public int getProvinceId() {
		Province p = selectedProvince();
		// Checks both the province and its pid before unboxing; either one missing gives 0.
		return p == null || p.getPid() == null ? 0 : p.getPid();
	}

	/** The chosen city's id, 0 when there is none. */
	public int getCityId() {
		City c = selectedCity();
		return c == null || c.getCid() == null ? 0 : c.getCid();
	}

	/** The chosen area's id, 0 when there is none. */
	public int getAreaId() {
		Area a = selectedArea();
		return a == null || a.getAid() == null ? 0 : a.getAid();
	}
}
