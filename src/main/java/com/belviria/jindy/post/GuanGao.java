/*
 * Holds a result object and a data object. Both fields are marked @Expose, so a Gson instance
 * restricted to exposed fields still reads and writes them.
 */
package com.belviria.jindy.post;

import com.google.gson.annotations.Expose;

public class GuanGao {
	@Expose
	private GuanGaoResult result;
	@Expose
	private GuanGaoData data;
	public GuanGaoResult getResult() {
		return result;
	}
	public void setResult(GuanGaoResult result) {
		this.result = result;
	}
	public GuanGaoData getData() {
		return data;
	}
	public void setData(GuanGaoData data) {
		this.data = data;
	}
}
