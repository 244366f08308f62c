/*
 * Holds the form fields of the cash-back request. Every value is text, and an empty string is a
 * real value here, as for cash_type and p, so null and "" must not be mixed up. Each field carries
 * @Expose, so a Gson instance that honours @Expose writes all of them.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;

/**
 * Request for the cash-back records: the form fields sent.
 */
public class CashBackSplitterModel {
    @Expose
    private String usid;
    /**
     * "" all, "1" register, "2" real-name, "3" trade.
     */
    @Expose
    private String cash_type;
    /**
     * Start and end of the period, sent as the text given; nothing here checks that the start
     * comes before the end.
     */
    @Expose
    private String starttime;
    @Expose
    private String endtime;
    /**
     * Both flags are passed through as text, and no default is set here.
     */
    @Expose
    private String is_direct;
    @Expose
    private String is_mid;
    /**
     * Page number, from 1; "" for no paging.
     */
    @Expose
    private String p;

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getCash_type() {
        return cash_type;
    }

    public void setCash_type(String cash_type) {
        this.cash_type = cash_type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIs_direct() {
        return is_direct;
    }

    public void setIs_direct(String is_direct) {
        this.is_direct = is_direct;
    }

    public String getIs_mid() {
        return is_mid;
    }

    public void setIs_mid(String is_mid) {
        this.is_mid = is_mid;
    }

    /**
     * Read as text; for the next page, parse it, add 1 and set it back, so "1" becomes "2".
     */
    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
