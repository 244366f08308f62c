package com.belviria.jindy.info;

/**
 * One ad entry of the home screen's banner (ADInfo's data list).
 */
public class AD_DataInfo {
    private String picurl;

    /**
     * Null when the answer omits it.
     */
    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
