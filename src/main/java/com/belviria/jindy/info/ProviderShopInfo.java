/*
 * Pairs a ResultInfo with a ProviderShopData payload. result is public and data is private, so
 * only data must go through its accessors.
 */
package com.belviria.jindy.info;

public class ProviderShopInfo {

	public ResultInfo result;
	private ProviderShopData data;

	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public ProviderShopData getData() {
		return data;
	}

	public void setData(ProviderShopData data) {
		this.data = data;
	}

}
