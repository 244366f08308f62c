package com.dalvetix.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker over the bottom of the screen: year, month and day wheels under a bar with cancel
 * and confirm. Confirm hands the chosen day to the OnTimeSelectListener and closes the picker.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

	/** Which wheels the picker shows. */
	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";

	private WheelTime wheelTime;
	private OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Type type) {
		super(context);
		// Inflated into contentContainer, so BasePickerView's slide animations move the bar and
		// the wheels together.
		LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
		View btnSubmit = contentContainer.findViewById(R.id.btnSubmit);
		// The tags tell the two buttons apart in onClick().
		btnSubmit.setTag(TAG_SUBMIT);
		btnSubmit.setOnClickListener(this);
		View btnCancel = contentContainer.findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnCancel.setOnClickListener(this);
		((TextView) contentContainer.findViewById(R.id.tvTitle)).setText("");
		wheelTime = new WheelTime(contentContainer.findViewById(R.id.timepicker), type);
		// Starts on today.
		setTime(null);
	}

	/** Puts the wheels on date (today for null). */
	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/** Whether the wheels run round (after December comes January). */
	public void setCyclic(boolean cyclic) {
		wheelTime.setCyclic(cyclic);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	@Override
	public void onClick(View v) {
		// Any click but submit, which means cancel, only closes. Submit reports the date first
		// when a listener is set, and closes even without one.
		if (TAG_SUBMIT.equals(v.getTag()) && timeSelectListener != null) {
			timeSelectListener.onTimeSelect(wheelTime.getDate());
		}
		dismiss();
	}
}
