/*
 * Holds a list of Fenrundel_x_ListInfo rows plus nine splitter strings; the accessors are declared
 * in a different order than the fields, which has no effect, and each one only reads or replaces
 * one field.
 */
package com.belviria.jindy.info;

import java.util.List;

public class Getqb_frtwo_Info {
    /**
     * The list reference is stored and returned as given, so the caller and this object share it;
     * it is null until setList runs.
     */
    private List<Fenrundel_x_ListInfo> list;
    /**
     * The two period fields and the seven splitter_ fields are all text, so numeric work needs
     * parsing, and a missing key leaves null.
     */
    private String splitterByYesterday;
    private String splitterByDay;
    /**
     * No method relates splitter_sum to the other fields; each is stored independently, so keeping
     * them consistent is the producer's job.
     */
    private String splitter_sum;
    private String splitter_weixin;
    private String splitter_alipay;
    private String splitter_kj;
    private String splitter_upgrade;
    private String splitter_isfix;
    private String splitter_rate_diff;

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

    public String getSplitter_kj() {
        return splitter_kj;
    }

    public void setSplitter_kj(String splitter_kj) {
        this.splitter_kj = splitter_kj;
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

    public String getSplitter_rate_diff() {
        return splitter_rate_diff;
    }

    public void setSplitter_rate_diff(String splitter_rate_diff) {
        this.splitter_rate_diff = splitter_rate_diff;
    }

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


    public List<Fenrundel_x_ListInfo> getList() {
        return list;
    }

    public void setList(List<Fenrundel_x_ListInfo> list) {
        this.list = list;
    }

}
