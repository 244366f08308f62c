package com.belviria.jindy.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ad shown on the start screen.
 */
public class GuanGaoData {
	/**
	 * 0: no ad to show; 1: show the ad, and a tap on it opens jump.
	 */
	@Expose
	private Integer status;
	/**
	 * Address of the ad image.
	 */
	@SerializedName("img_url")
	@Expose
	private String imgUrl;
	/**
	 * Address opened when the ad is tapped.
	 */
	@Expose
	private String jump;

	/**
	 * Null when the status key is absent; unboxing it into an int then throws
	 * NullPointerException.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getJump() {
		return jump;
	}

	public void setJump(String jump) {
		this.jump = jump;
	}
}
