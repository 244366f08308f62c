/*
 * Turns server time values into display strings. converttime shows an age in minutes, hours or
 * days for times up to five days old, and otherwise the yyyy-MM-dd date. converttime1 turns epoch
 * seconds into a full date-time.
 */
package com.leon.commons.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertTime {

	public static String converttime(String data) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		String ptime = null;
		Date ptime1 = null;
		long between = 0;
		try {
			ptime1 = df.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date ntime1 = new Date(System.currentTimeMillis());
		Log.e("ntim", ntime1.getTime() + "");
		ptime = format.format(ptime1);
		between = (ntime1.getTime() - ptime1.getTime()) / 1000;// 除以1000是为了转换成秒

		// Example: 200000 seconds apart gives day 2, so "2天前"; 5000 seconds gives day 0 and hour
		// 1, so "1小时前".
		long day = between / (24 * 3600);
		long hour = between % (24 * 3600) / 3600;
		long minute = between % 3600 / 60;

		// Older than five days, ptime keeps the yyyy-MM-dd string set earlier.
		if (day <= 5) {
			if(day <= 5&&day>0){
				ptime=day+"天前";
			}else{
				if (hour > 0) {
					ptime = hour + "小时前";
				} else {
					ptime = minute + "分钟前";
				}
			}

		}
		return ptime;
	}

	public static String converttime1(String data) {
		SimpleDateFormat  format=new   SimpleDateFormat   (   "yyyy-MM-dd HH:mm:ss");
		String   ptime="0";
		long   lcc_time=0;
		if (data!=null&&data.length()>0&&!data.equals("0")) {
			// The input is in seconds, so it is scaled to milliseconds; null, empty or "0" returns
			// "0" unformatted.
			lcc_time=Long.valueOf(data)*1000;
			Date   ptime1=new   Date(lcc_time);
			ptime=format.format(ptime1);
		}
		return ptime;
	}
}
