package com.belviria.jindy.post;

import com.google.gson.annotations.Expose;

/**
 * Result part of a GuanGao answer: {"code":10000,"msg":"..."}.
 */
public class GuanGaoResult {
	/**
	 * 10000 for success.
	 */
	@Expose
	private Integer code;
	@Expose
	private String msg;

	/**
	 * Null when the code key is absent; check it before comparing with 10000.
	 */
	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
