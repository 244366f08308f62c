/*
 * Holds one lowercase sharelink String. The setter uses "this." because its parameter has the same
 * name.
 */
package com.belviria.jindy.info;

public class Type_DataInfo_erweima_img_x {
	private String sharelink;

	public String getSharelink() {
		return sharelink;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}
}
