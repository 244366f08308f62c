/*
 * Pairs a ResultInfo with an ArrayList of ShenfenDataInfo. Both fields are public, so they can be
 * read directly as well as through the getters.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class Shenfen_listInfo {
	public ResultInfo result;
	public ArrayList<ShenfenDataInfo> data;


	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public ArrayList<ShenfenDataInfo> getData() {
		return data;
	}

	public void setData(ArrayList<ShenfenDataInfo> data) {
		this.data = data;
	}
}
