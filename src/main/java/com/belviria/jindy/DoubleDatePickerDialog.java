package com.belviria.jindy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

/**
 * Dialog for a date range: a start day and an end day, both set to the given day at first.
 * "确定" hands both to the OnDateSetListener (months 0 to 11, as DatePicker has them);
 * "取消" just closes it.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
				DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
	}

	private final DatePicker mDatePicker_start;
	private final DatePicker mDatePicker_end;
	private final OnDateSetListener mCallBack;

	/**
	 * @param theme        the dialog theme, 0 for the default
	 * @param isDayVisible false shows only year and month
	 */
	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, boolean isDayVisible) {
		super(context, theme);
		mCallBack = callBack;
		setButton(BUTTON_POSITIVE, "确 定", this);
		setButton(BUTTON_NEGATIVE, "取 消", this);
		setIcon(0);
		// Inflated with the dialog's themed context and no parent; setView places it.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);
		setView(view);
		mDatePicker_start = (DatePicker) view.findViewById(R.id.datePickerStart);
		mDatePicker_end = (DatePicker) view.findViewById(R.id.datePickerEnd);
		mDatePicker_start.init(year, monthOfYear, dayOfMonth, null);
		// Nothing holds the end day at or after the start day; the listener gets both as picked.
		mDatePicker_end.init(year, monthOfYear, dayOfMonth, null);
		if (!isDayVisible) {
			hideDay(mDatePicker_start);
			hideDay(mDatePicker_end);
		}
	}

	private static void hideDay(DatePicker picker) {
		// The day spinner's id is looked up by name in the platform resources. An id of 0, or a
		// picker without that view (e.g. a calendar-style one), leaves the day showing.
		int id = Resources.getSystem().getIdentifier("day", "id", "android");
		View day = id == 0 ? null : picker.findViewById(id);
		if (day != null) {
			day.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative button needs no code, since AlertDialog closes itself on either button.
		if (which == BUTTON_POSITIVE && mCallBack != null) {
			// Clearing focus commits a value still being typed into a spinner before it is read.
			mDatePicker_start.clearFocus();
			mDatePicker_end.clearFocus();
			mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(),
					mDatePicker_start.getMonth(), mDatePicker_start.getDayOfMonth(), mDatePicker_end,
					mDatePicker_end.getYear(), mDatePicker_end.getMonth(), mDatePicker_end.getDayOfMonth());
		}
	}
}
