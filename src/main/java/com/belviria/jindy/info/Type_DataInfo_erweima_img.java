/*
 * Holds one String, Sharelink. The field is capitalised, so the setter's lowercase parameter needs
 * no "this.".
 */
package com.belviria.jindy.info;

public class Type_DataInfo_erweima_img {
	private String Sharelink;

	public String getSharelink() {
		return Sharelink;
	}

	public void setSharelink(String sharelink) {
		Sharelink = sharelink;
	}
}
