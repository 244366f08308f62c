/*
 * Mutable holder of ten String values, each read and written through a plain getter and setter
 * with no checks or conversion.
 */
package com.belviria.jindy.info;


public class fee_rateInfo {
    /**
     * ptid and ctid each sit beside a name field, but the class does not keep an id and its name
     * consistent.
     */
    private String ptid;
    private String pt_name;
    private String ctid;
    private String ct_name;
    /**
     * fee_rate, fee_static_rate, fee_static_min and fee_static_max are text. Callers must parse
     * them before arithmetic, and any null or malformed value fails at that point, not here.
     */
    private String fee_rate;
    private String fee_static_rate;
    private String fee_static_min;
    private String fee_static_max;
    /**
     * max and min are set independently. Nothing keeps min at or below max, so a range check
     * belongs to the caller.
     */
    private String max;
    private String min;

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getPt_name() {
        return pt_name;
    }

    public void setPt_name(String pt_name) {
        this.pt_name = pt_name;
    }

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
    }

    public String getFee_rate() {
        return fee_rate;
    }

    public void setFee_rate(String fee_rate) {
        this.fee_rate = fee_rate;
    }

    public String getFee_static_rate() {
        return fee_static_rate;
    }

    public void setFee_static_rate(String fee_static_rate) {
        this.fee_static_rate = fee_static_rate;
    }

    public String getFee_static_min() {
        return fee_static_min;
    }

    public void setFee_static_min(String fee_static_min) {
        this.fee_static_min = fee_static_min;
    }

    public String getFee_static_max() {
        return fee_static_max;
    }

    public void setFee_static_max(String fee_static_max) {
        this.fee_static_max = fee_static_max;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
