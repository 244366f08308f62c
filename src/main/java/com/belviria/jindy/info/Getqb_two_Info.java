/*
 * Holds twenty-one string fields, each with one getter and one setter that read or replace it
 * directly; the fields are declared in two groups, with the last eight placed after methods that
 * use several of them, which Java permits since field order does not constrain method bodies.
 */
package com.belviria.jindy.info;

public class Getqb_two_Info {
    /**
     * Names in this group match fields in Getqb_frtwo_Info, yet the two classes share no common
     * type, so neither can stand in for the other.
     */
    private String splitter_sum;
    private String splitter_weixin;
    private String splitter_alipay;
    private String splitter_upgrade;
    private String splitter_isfix;

    /**
     * These totals are separate strings; nothing here computes collection_sum, collect_total or
     * remain_sum from the others, so they agree only if the producer made them agree.
     */
    private String yeepay_total;
    private String alipay_total;
    private String isfix_total;
    private String collection_sum;
    private String collect_total;
    /**
     * The _remain fields and remain_sum are stored independently; setting one leaves the rest
     * unchanged.
     */
    private String yeepay_remain;
    private String splitter_remain;
    private String remain_sum;

    public String getRemain_sum() {
        return remain_sum;
    }

    public void setRemain_sum(String remain_sum) {
        this.remain_sum = remain_sum;
    }

    public String getSplitter_remain() {
        return splitter_remain;
    }

    public void setSplitter_remain(String splitter_remain) {
        this.splitter_remain = splitter_remain;
    }

    public String getYeepay_remain() {
        return yeepay_remain;
    }

    public void setYeepay_remain(String yeepay_remain) {
        this.yeepay_remain = yeepay_remain;
    }

    public String getCollection_sum() {
        return collection_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    public String getCollect_total() {
        return collect_total;
    }

    public void setCollect_total(String collect_total) {
        this.collect_total = collect_total;
    }

    public String getYeepay_total() {
        return yeepay_total;
    }

    public void setYeepay_total(String yeepay_total) {
        this.yeepay_total = yeepay_total;
    }

    public String getAlipay_total() {
        return alipay_total;
    }

    public void setAlipay_total(String alipay_total) {
        this.alipay_total = alipay_total;
    }

    public String getIsfix_total() {
        return isfix_total;
    }

    public void setIsfix_total(String isfix_total) {
        this.isfix_total = isfix_total;
    }

    public String getSplitter_sum() {
        return splitter_sum;
    }

    public void setSplitter_sum(String splitter_sum) {
        this.splitter_sum = splitter_sum;
    }

    public String getSplitter_weixin() {
        return splitter_weixin;
    }

    public void setSplitter_weixin(String splitter_weixin) {
        this.splitter_weixin = splitter_weixin;
    }

    public String getSplitter_alipay() {
        return splitter_alipay;
    }

    public void setSplitter_alipay(String splitter_alipay) {
        this.splitter_alipay = splitter_alipay;
    }

    public String getSplitter_upgrade() {
        return splitter_upgrade;
    }

    public void setSplitter_upgrade(String splitter_upgrade) {
        this.splitter_upgrade = splitter_upgrade;
    }

    public String getSplitter_isfix() {
        return splitter_isfix;
    }

    public void setSplitter_isfix(String splitter_isfix) {
        this.splitter_isfix = splitter_isfix;
    }

    /**
     * splitter_total is declared below with the second field group; this getter and the others
     * above work regardless of that placement.
     */
    public String getSplitter_total() {
        return splitter_total;
    }

    public void setSplitter_total(String splitter_total) {
        this.splitter_total = splitter_total;
    }

    public String getCash_total() {
        return cash_total;
    }

    public void setCash_total(String cash_total) {
        this.cash_total = cash_total;
    }

    public String getSplitter_rate_diff() {
        return splitter_rate_diff;
    }

    public void setSplitter_rate_diff(String splitter_rate_diff) {
        this.splitter_rate_diff = splitter_rate_diff;
    }


    /**
     * Second group of fields: each starts null, and a missing value comes back from its getter as
     * null rather than zero, so numeric callers must check before parsing.
     */
    private String splitter_total;
    private String cash_total;
    private String splitter_rate_diff;
    /**
     * The yesterday, day and month values are independent fields, and the class never rolls one
     * into another.
     */
    private String splitterByYesterday;
    private String splitterByDay;
    private String splitterByMonth;
    private String collectByDay;
    private String collectByMonth;

    public String getSplitterByYesterday() {
        return splitterByYesterday;
    }

    public void setSplitterByYesterday(String splitterByYesterday) {
        this.splitterByYesterday = splitterByYesterday;
    }

    public String getSplitterByDay() {
        return splitterByDay;
    }

    public void setSplitterByDay(String splitterByDay) {
        this.splitterByDay = splitterByDay;
    }

    public String getSplitterByMonth() {
        return splitterByMonth;
    }

    public void setSplitterByMonth(String splitterByMonth) {
        this.splitterByMonth = splitterByMonth;
    }


    /**
     * Like the getters above, this returns the stored String as it is, with no trimming or
     * formatting.
     */
    public String getCollectByDay() {
        return collectByDay;
    }

    public void setCollectByDay(String collectByDay) {
        this.collectByDay = collectByDay;
    }


    /**
     * collectByMonth pairs with collectByDay; both are plain text and change only through their
     * setters.
     */
    public String getCollectByMonth() {
        return collectByMonth;
    }

    public void setCollectByMonth(String collectByMonth) {
        this.collectByMonth = collectByMonth;
    }
}
