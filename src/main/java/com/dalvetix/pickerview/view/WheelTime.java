/*
 * The year wheel's index is year - startYear, the month wheel's is the Calendar month 0 to 11 and
 * the day wheel's is day - 1. Year and month selections, and setPicker, call updateDays to rebuild
 * the day adapter; getDate reads the three indexes back into a date.
 */
package com.dalvetix.pickerview.view;

import android.view.View;

import com.dalvetix.pickerview.adapter.NumericWheelAdapter;
import com.dalvetix.pickerview.lib.WheelView;
import com.dalvetix.pickerview.listener.OnItemSelectedListener;
import com.belviria.jindy.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The year, month and day wheels of a TimePickerView. The day wheel always holds the days of the
 * chosen month (28 to 31), so no impossible date can be chosen.
 */
public class WheelTime {

	public static final int DEFAULT_START_YEAR = 1990;
	public static final int DEFAULT_END_YEAR = 2100;

	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private int startYear = DEFAULT_START_YEAR;
	private int endYear = DEFAULT_END_YEAR;

	public WheelTime(View view, TimePickerView.Type type) {
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_year.setLabel("年");
		wv_month.setLabel("月");
		wv_day.setLabel("日");
		wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		OnItemSelectedListener refreshDays = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				updateDays();
			}
		};
		wv_year.setOnItemSelectedListener(refreshDays);
		wv_month.setOnItemSelectedListener(refreshDays);
	}

	/** Puts the wheels on year, month (0 to 11, as Calendar has it) and day. */
	public void setPicker(int year, int month, int day) {
		// Years outside the wheel's range are clamped: 1985 shows as 1990 (index 0), 2150 as 2100
		// (index 110).
		year = Math.max(startYear, Math.min(year, endYear));
		wv_year.setCurrentItem(year - startYear);
		wv_month.setCurrentItem(month);
		// The day adapter must match the new month before the day is set: for February 2024 it
		// gets 29 items, so day 29 is index 28.
		updateDays();
		wv_day.setCurrentItem(day - 1);
	}

	private void updateDays() {
		// Before the first adapter is set there is no day to keep, so index 0.
		int keep = wv_day.getAdapter() == null ? 0 : wv_day.getCurrentItem();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		wv_day.setAdapter(new NumericWheelAdapter(1, maxDay));
		// A day past the new month's end falls to its last day: 31 March (index 30) moved to April
		// becomes index 29, 30 April.
		wv_day.setCurrentItem(Math.min(keep, maxDay - 1));
	}

	public void setCyclic(boolean cyclic) {
		wv_year.setCyclic(cyclic);
		wv_month.setCyclic(cyclic);
		wv_day.setCyclic(cyclic);
	}

	/** The chosen day at midnight. */
	public Date getDate() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), wv_day.getCurrentItem() + 1);
		return c.getTime();
	}
}
