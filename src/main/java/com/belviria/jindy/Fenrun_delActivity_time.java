/*
 * Lets the user pick a start and end date, then lists the records the server returns for that
 * range along with their total. On creation it reads the logged-in user's id from SPConfig, sets
 * up the title bar and opens a two-date picker at once. The right title-bar button reopens that
 * picker. Each chosen range is turned into second-level timestamps by dateToStamp_three and passed
 * to getdata. getdata sends the timestamps with the user id and, on reply, fills the total and
 * rebuilds the list adapter.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.adapter.Fenrun_type_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Fenrundel_x_ListInfo;
import com.belviria.jindy.info.Get_qianbaofr_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Fenrun_delActivity_time extends Activity implements
		View.OnClickListener {
	private TextView textV_fenrun_day;
	private TextView textV_fenrun_yesday;
	private String yuer;
	private DecimalFormat df;
	private TextView textV_fenrun_all;
	private TextView textV_yuer;
	private TextView textV_yuer_kuaijie;
	private String yuer_kuaijie; //快接余额;
	private ListView listV_fr;
	// 分润数据json
	private List<Fenrundel_x_ListInfo> list;
	private String id;
	private SPConfig spConfig;
	private Fenrun_type_threeAdapter fenrn_adapter;
	private DialogUtil dialogUtil;
	private ImageView imageV_right;
	/**
	 * Captured once in onCreate, so every reopening of the picker starts on the date the screen
	 * was created, not on the current date.
	 */
	private Calendar c;//获取当前日期
    private TextView textV_fr_t;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrunleiji_new_x_t);
		df = new DecimalFormat("0.00");
		c = Calendar.getInstance();
		// initview ends by showing the date picker, so nothing is fetched until the user confirms
		// a range.
		initview();
		
	}

	// 根据所选日期查询分润流水
	private void getdata(String startStamp,String endStamp) {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		// FeedBack carries the query: type holds the user id, title the start timestamp and
		// content the end timestamp, all as strings.
		params.setType(id);
		params.setTitle(startStamp);
		params.setContent(endStamp);
		RequestParam param = new RequestParam(WebSite.qianbao_fr_x_t, params,
				this, 895);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
				// Shows the list again after a failed query hid it, so a later successful range
				// displays its rows.
				listV_fr.setVisibility(View.VISIBLE);
				Get_qianbaofr_Info info_msg = (Get_qianbaofr_Info) result;
				String splitter_sum = info_msg.getData().getSplitter_sum();
				// Replaces the field with the server's list, so the list cleared before the
				// request is no longer the one in use.
				list = info_msg.getData().getList();
				// String concatenation turns a null sum into the text null instead of throwing.
				textV_fenrun_all.setText(""+splitter_sum);//累计收益
				fenrn_adapter = new Fenrun_type_threeAdapter(Fenrun_delActivity_time.this,
						listV_fr, list);
				listV_fr.setAdapter(fenrn_adapter);
			}

			@Override
			public void onFailure(String message) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
				// Hides the list so rows from an earlier range do not stay visible next to the
				// reset total.
				listV_fr.setVisibility(View.GONE);
				Toast.makeText(Fenrun_delActivity_time.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 初始化控件
	private void initview() {
		// titleBar左键
		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		// titleBar右键
		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.VISIBLE);
		imageV_right.setOnClickListener(this);
		// titleBar文本
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("分润列表");
		
	// 累计分润
		textV_fenrun_all = (TextView) findViewById(R.id.textV_lj_fenrun_all_t);
	// 分润日期
		textV_fr_t = (TextView) findViewById(R.id.textV_fr_t);
		listV_fr = (ListView) findViewById(R.id.listV_fr);
		// 数据
		list = new ArrayList<Fenrundel_x_ListInfo>();
		test();
	}

	@SuppressLint("DefaultLocale")
	private void test() {
DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(this, 0,
				new DoubleDatePickerDialog.OnDateSetListener() {
private String s;
					@Override
					@SuppressLint("DefaultLocale")
					public void onDateSet(DatePicker startDatePicker,
							int startYear, int startMonthOfYear,
							int startDayOfMonth, DatePicker endDatePicker,
							int endYear, int endMonthOfYear, int endDayOfMonth)
					{
						// The picker reports months from 0, as Calendar does, so 1 is added; a
						// month index of 2 becomes 3 in the text.
						int stam=startMonthOfYear+1;
						int endm=endMonthOfYear+1;
						// %d does not pad, so month 3 is written as 3 rather than 03; the
						// yyyy-MM-dd parser below still reads it.
						String textString_one = String.format("%d-%d-%d",
								startYear, stam, startDayOfMonth);
						String textString_two = String
								.format("%d-%d-%d", endYear, endm, endDayOfMonth);
						// The displayed range changes before parsing, so it updates even if
						// parsing then fails.
						textV_fr_t.setText(textString_one +" —— "+ textString_two);
						try {
							log.e("--%%"+textString_one + "  "+ textString_two);
							s_sat = dateToStamp_three(textString_one);
							s_end = dateToStamp_three(textString_two);
							log.e("%%"+s_sat + "  "+ s_end);
							// Done before the request so a failed query leaves the total at 0.00
							// rather than the previous range's sum.
							list.clear();//点击日期 按钮后 清空数据列表数据 及收益位0
							textV_fenrun_all.setText("0.00  元");
							getdata(s_sat,s_end);
						} catch (ParseException e) {
							// On a parse failure no request is sent, and the earlier list and
							// total stay as they were.
							e.printStackTrace();
						}
					
						log.e("$$"+startYear+startMonthOfYear+"1"+startDayOfMonth+"end"+ endYear +endMonthOfYear+"1"+endDayOfMonth);
					}
				}, //传入Calendar对象,得到当前的年月日
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH),true);
		dialog.show();
	}
	private String s_end;
	private String s_sat;

	/**
	 * 将日期字符串转换为秒级时间戳
	 */
	@SuppressLint("SimpleDateFormat")
	public static String dateToStamp_three(String s) throws ParseException{
		   // Parses in the device's default time zone, so the result is local midnight of that
		   // day.
		   SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		    Date date = simpleDateFormat.parse(s);
		    long ts = date.getTime();
		    // Integer division drops the milliseconds; for example 86400000 ms gives the string
		    // 86400.
		    String res_xin = String.valueOf(ts / 1000);
		    return res_xin;
		  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fenruntixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.head_img_right:
			// Reopens the picker on the date captured in onCreate; each confirmed range triggers a
			// fresh query.
			test();//点击选择日期按钮后
			break;
		default:
			break;

		}
	}

}
