package com.belviria.jindy.info;

/**
 * One entry of the "more" screen's list (ADInfo_two's data list): a web page's title and address.
 */
public class AD_DataInfo_two {
    private String remark;
    private String picurl;

    /**
     * The text More_threeAdapter shows in the grid cell.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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
