/*
 * Wraps one List of fee_rateInfo. The stored reference is returned unchanged by getList.
 */
package com.belviria.jindy.info;

import java.util.List;

public class RateData {
	private List<fee_rateInfo> list;

	public List<fee_rateInfo> getList() {
		return list;
	}

	public void setList(List<fee_rateInfo> list) {
		this.list = list;
	}
}
