/*
 * Holds one lower merchant as four String fields with plain accessors and no checks.
 */
package com.belviria.jindy.info;

/**
 * One lower merchant: name, mobile, level id, total contributed.
 */
public class Shanghumsg_ListInfo {
    private String name;
    private String mobile;
    /**
     * lfid has the same name as the lfid field in RegisterInfo and is kept as text.
     */
    private String lfid;
    /**
     * total is text, so adding up several merchants means parsing each value.
     */
    private String total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLfid() {
        return lfid;
    }

    public void setLfid(String lfid) {
        this.lfid = lfid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
