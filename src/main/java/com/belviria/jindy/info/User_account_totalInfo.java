/*
 * Mutable holder of eight String values: two identifiers and six totals. Each value is read and
 * written only through its own getter and setter, with no validation or conversion. Every field
 * starts as null and stays null until its setter runs, so callers must check before use.
 */
package com.belviria.jindy.info;

public class User_account_totalInfo {
    private String id;
    private String usid;
    /**
     * All six totals are kept as text exactly as set. Any sum or comparison needs the caller to
     * parse them first, and parsing fails on null or non-numeric text.
     */
    private String shop_total;
    private String ftf_total;
    private String split_total;
    /**
     * The split and commission pairs are stored independently, and nothing here keeps a usable
     * value at or below its total.
     */
    private String split_usable;
    private String commission_total;
    private String commission_usable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getShop_total() {
        return shop_total;
    }

    public void setShop_total(String shop_total) {
        this.shop_total = shop_total;
    }

    public String getFtf_total() {
        return ftf_total;
    }

    public void setFtf_total(String ftf_total) {
        this.ftf_total = ftf_total;
    }

    public String getSplit_total() {
        return split_total;
    }

    public void setSplit_total(String split_total) {
        this.split_total = split_total;
    }

    public String getSplit_usable() {
        return split_usable;
    }

    public void setSplit_usable(String split_usable) {
        this.split_usable = split_usable;
    }

    public String getCommission_total() {
        return commission_total;
    }

    public void setCommission_total(String commission_total) {
        this.commission_total = commission_total;
    }

    public String getCommission_usable() {
        return commission_usable;
    }

    public void setCommission_usable(String commission_usable) {
        this.commission_usable = commission_usable;
    }
}
