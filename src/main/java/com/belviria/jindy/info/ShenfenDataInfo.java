package com.belviria.jindy.info;

/**
 * One province of the province list.
 */
public class ShenfenDataInfo {
    /**
     * The only field; null until set.
     */
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
