/*
 * Pairs a ResultInfo with an ArrayList of ShiquDataInfo in public fields. The getters and setters
 * are therefore optional for access.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class Shiqu_listInfo {
	public ResultInfo result;
	public ArrayList<ShiquDataInfo> data;


	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public ArrayList<ShiquDataInfo> getData() {
		return data;
	}

	public void setData(ArrayList<ShiquDataInfo> data) {
		this.data = data;
	}
}
