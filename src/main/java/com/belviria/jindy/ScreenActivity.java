/*
 * Lets the user choose filter conditions for a payment list and returns them to the caller.
 * Buttons set pay_type, pay_channel and a start/end range in milliseconds. The range comes either
 * from a preset day span through StartEnd or from dates picked in pvTime, where flag says which
 * end is being set. The confirm button packs all four as string extras, with the times in seconds,
 * and finishes with result code 101 unless nothing was chosen. A choice is highlighted by turning
 * its label blue_public and the others gray_a7.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvetix.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ScreenActivity extends Activity implements View.OnClickListener {
	private TextView tv_pay1, tv_pay2, tv_rece3, tv_rece1, tv_rece2, tv_day1,
			tv_day2, tv_day3, tv_time_before, tv_time_after, head_text_title;
	private LinearLayout btn_zf_1, btn_zf_2, btn_sk_1, btn_sk_2, btn_sk_3;
	private RelativeLayout btn_day_1, btn_day_2, btn_day_3, btn_time_1,
			btn_time_2;
	private TimePickerView pvTime;
	private Calendar c;

	private String pay_type = "";
	private String pay_channel = "";
	private long start_time, end_time;
	/**
	 * btn_time_1 and btn_time_2 set this before pvTime.show(), and onTimeSelect reads it; while it
	 * is 0, a picked date changes nothing.
	 */
	private int flag = 0;// 1:开始时间，2：结束时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		BaseApp();
		initUI();
	}

	private void BaseApp() {
		// The picker shows year, month and day only, opens on today and does not wrap around the
		// ends of its wheels.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {

				switch (flag) {
				case 1:
					tv_time_before.setTextColor(getResources().getColor(
							R.color.blue_public));
					tv_time_before.setText(getTime(date));
					// getTime formats the date as yyyy-MM-dd and getStringToDate1 parses it back;
					// btn_queding later divides the result by 1000 to send seconds.
					start_time = DateUtils.getStringToDate1(getTime(date));
					break;
				case 2:
					tv_time_after.setTextColor(getResources().getColor(
							R.color.blue_public));
					tv_time_after.setText(getTime(date));
					// Adding 86,400,000 ms moves the end to the start of the following day, so
					// picking day D includes all of D and ends the range where D+1 begins.
					end_time = DateUtils.getStringToDate1(getTime(date))
							+ (long) 24 * 3600 * 1000;
					break;
				}
			}
		});
	}

	/**
	 * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
	 */
	public static String getTime(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	private void initUI() {
		// c keeps the moment initUI ran; GetTime opens its dialog on that date.
		c = Calendar.getInstance();
		tv_pay1 = (TextView) findViewById(R.id.tv_pay1);
		tv_pay2 = (TextView) findViewById(R.id.tv_pay2);
		tv_rece3 = (TextView) findViewById(R.id.tv_rece3);
		tv_rece1 = (TextView) findViewById(R.id.tv_rece1);
		tv_rece2 = (TextView) findViewById(R.id.tv_rece2);
		tv_day1 = (TextView) findViewById(R.id.tv_day1);
		tv_day2 = (TextView) findViewById(R.id.tv_day2);
		tv_day3 = (TextView) findViewById(R.id.tv_day3);
		tv_time_before = (TextView) findViewById(R.id.tv_time_before);
		tv_time_after = (TextView) findViewById(R.id.tv_time_after);

		btn_zf_1 = (LinearLayout) findViewById(R.id.btn_zf_1);
		btn_zf_1.setOnClickListener(this);
		btn_zf_2 = (LinearLayout) findViewById(R.id.btn_zf_2);
		btn_zf_2.setOnClickListener(this);
		btn_sk_1 = (LinearLayout) findViewById(R.id.btn_sk_1);
		btn_sk_1.setOnClickListener(this);
		btn_sk_2 = (LinearLayout) findViewById(R.id.btn_sk_2);
		btn_sk_2.setOnClickListener(this);
		btn_sk_3 = (LinearLayout) findViewById(R.id.btn_sk_3);
		btn_sk_3.setOnClickListener(this);
		btn_day_1 = (RelativeLayout) findViewById(R.id.btn_day_1);
		btn_day_1.setOnClickListener(this);
		btn_day_2 = (RelativeLayout) findViewById(R.id.btn_day_2);
		btn_day_2.setOnClickListener(this);
		btn_day_3 = (RelativeLayout) findViewById(R.id.btn_day_3);
		btn_day_3.setOnClickListener(this);
		btn_time_1 = (RelativeLayout) findViewById(R.id.btn_time_1);
		btn_time_1.setOnClickListener(this);
		btn_time_2 = (RelativeLayout) findViewById(R.id.btn_time_2);
		btn_time_2.setOnClickListener(this);
		findViewById(R.id.btn_queding).setOnClickListener(this);
		findViewById(R.id.head_img_left).setOnClickListener(this);

		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText("筛选条件");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_queding:
			Intent intent = new Intent();
			// Integer division turns milliseconds into whole seconds; times never set stay 0 and
			// are sent as "0".
			intent.putExtra("start_time", "" + start_time / 1000);
			intent.putExtra("end_time", "" + end_time / 1000);
			intent.putExtra("pay_type", "" + pay_type);
			intent.putExtra("pay_channel", "" + pay_channel);
			// The toast appears only when all four are untouched; a single choice, such as one pay
			// type, is enough to return a result.
			if (pay_type.equals("") && pay_channel.equals("")
					&& start_time == 0 && end_time == 0) {
				Toast.makeText(this, "尚未选择筛选条件", Toast.LENGTH_SHORT).show();
			} else {
				setResult(101, intent);
				finish();
			}

			break;
		case R.id.head_img_left:
			finish();
			break;
		case R.id.btn_day_1:
			// 1209600000 ms is 14 × 86,400,000, so start_time becomes 14 days before the start of
			// today; this also replaces any dates picked in pvTime.
			StartEnd(1209600000L);
			day_1();

			break;
		case R.id.btn_day_2:
			StartEnd(1209600000L);
			day_2();

			break;
		case R.id.btn_day_3:
			// 2505600000 ms is 29 × 86,400,000, which puts the start 29 days before the start of
			// today.
			StartEnd(2505600000L);
			day_3();

			break;
		case R.id.btn_zf_1:
			zf_1();

			break;
		case R.id.btn_zf_2:
			zf_2();

			break;
		case R.id.btn_sk_1:
			sk_1();

			break;
		case R.id.btn_sk_2:
			sk_2();

			break;
		case R.id.btn_sk_3:
			sk_3();

			break;
		case R.id.btn_time_1:
			flag = 1;
			pvTime.show();
			break;
		case R.id.btn_time_2:
			flag = 2;
			pvTime.show();
			break;
		}

	}

	/**
	 * start_time is set to the passed duration before today's date, and end_time to the end of
	 * today: today's date plus 24*3600*1000 = 86,400,000 ms.
	 */
	private void StartEnd(long day) {
		start_time = DateUtils.getStringToDate(DateUtils.getCurrentDate()) - day;
		end_time = DateUtils.getStringToDate(DateUtils.getCurrentDate())
				+ (long) 24 * 3600 * 1000;
	}

	/**
	 * Marks the third preset and puts both custom date labels back to their placeholder text in
	 * gray, since StartEnd has just replaced those times.
	 */
	private void day_3() {
		tv_day1.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_day2.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_day3.setTextColor(getResources().getColor(R.color.blue_public));
		tv_time_before.setText("开始时间");
		tv_time_after.setText("结束时间");
		tv_time_before.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_time_after.setTextColor(getResources().getColor(R.color.gray_a7));
	}

	/**
	 * Same reset as day_3, with the second preset highlighted.
	 */
	private void day_2() {
		tv_day1.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_day2.setTextColor(getResources().getColor(R.color.blue_public));
		tv_day3.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_time_before.setText("开始时间");
		tv_time_after.setText("结束时间");
		tv_time_before.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_time_after.setTextColor(getResources().getColor(R.color.gray_a7));
	}

	/**
	 * Same reset as day_3, with the first preset highlighted.
	 */
	private void day_1() {
		tv_day1.setTextColor(getResources().getColor(R.color.blue_public));
		tv_day2.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_day3.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_time_before.setText("开始时间");
		tv_time_after.setText("结束时间");
		tv_time_before.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_time_after.setTextColor(getResources().getColor(R.color.gray_a7));
	}

	private void sk_2() {
		tv_rece3.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_rece2.setTextColor(getResources().getColor(R.color.blue_public));
		tv_rece1.setTextColor(getResources().getColor(R.color.gray_a7));
		// pay_type is "1", "2" or "3" for sk_1, sk_2 and sk_3; the last tap wins.
		pay_type = "2";
	}

	private void sk_3() {
		tv_rece3.setTextColor(getResources().getColor(R.color.blue_public));
		tv_rece2.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_rece1.setTextColor(getResources().getColor(R.color.gray_a7));
		pay_type = "3";
	}

	private void sk_1() {
		tv_rece3.setTextColor(getResources().getColor(R.color.gray_a7));
		tv_rece1.setTextColor(getResources().getColor(R.color.blue_public));
		tv_rece2.setTextColor(getResources().getColor(R.color.gray_a7));
		pay_type = "1";
	}

	private void zf_2() {
		tv_pay2.setTextColor(getResources().getColor(R.color.blue_public));
		tv_pay1.setTextColor(getResources().getColor(R.color.gray_a7));
		// zf_2 sets channel "1" and zf_1 sets "2"; whichever was tapped last is sent.
		pay_channel = "1";
	}

	private void zf_1() {
		tv_pay1.setTextColor(getResources().getColor(R.color.blue_public));
		tv_pay2.setTextColor(getResources().getColor(R.color.gray_a7));
		pay_channel = "2";
	}

	private void GetTime() {
		DoubleDatePickerDialog.OnDateSetListener od = new DoubleDatePickerDialog.OnDateSetListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onDateSet(DatePicker startDatePicker, int startYear,
					int startMonthOfYear, int startDayOfMonth,
					DatePicker endDatePicker, int endYear, int endMonthOfYear,
					int endDayOfMonth) {
				// before and after are rough day counts (365 per year, 30 per month) used only to
				// order the two dates; e.g. start month 0 day 15 against end month 1 day 1 in the
				// same year gives 15 against 31, so the range is accepted.
				int before = startYear * 365 + startMonthOfYear * 30
						+ startDayOfMonth, after = endYear * 365 + endMonthOfYear
						* 30 + endDayOfMonth;
				// DatePicker months count from zero, so 1 is added for the displayed text only
				// after the comparison has used the raw values.
				startMonthOfYear = startMonthOfYear + 1;
				endMonthOfYear = endMonthOfYear + 1;
				String textString_one = String.format("%d年%d月%d日", startYear,
						startMonthOfYear, startDayOfMonth);

				String textString_two = String.format("%d年%d月%d日", endYear,
						endMonthOfYear, endDayOfMonth);
				end_time = DateUtils.getStringToDate(textString_one)
						+ (long) 24 * 3600 * 1000;
				start_time = DateUtils.getStringToDate(textString_two);

				if (before < after) {

					tv_day1.setTextColor(getResources().getColor(
							R.color.gray_a7));
					tv_day2.setTextColor(getResources().getColor(
							R.color.gray_a7));
					tv_day3.setTextColor(getResources().getColor(
							R.color.gray_a7));
					tv_time_before.setText(textString_one);
					tv_time_after.setText(textString_two);
					tv_time_before.setTextColor(getResources().getColor(
							R.color.blue_public));
					tv_time_after.setTextColor(getResources().getColor(
							R.color.blue_public));

				} else {
					Toast.makeText(ScreenActivity.this, "错误时间",
							Toast.LENGTH_SHORT).show();
				}

			}
		};

		// The dialog opens on the year, month and day that initUI saved in c.
		DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(this,

		0, od, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH), true);

		dialog.show();

	}

}
