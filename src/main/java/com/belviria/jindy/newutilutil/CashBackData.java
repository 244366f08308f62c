package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a cashback response: three plain strings, plus two integer totals mapped from
 * snake_case keys.
 */
public class CashBackData {
    private String msg;
    private String min_money;
    private String fee;
    /**
     * Boxed Integer, so a missing key yields null rather than 0. A non-numeric JSON value here
     * makes Gson's parse fail.
     */
    @SerializedName("cashback_sum")
    @Expose
    private Integer cashbackSum;
    @SerializedName("cashbacksplitter_all")
    @Expose
    private Integer cashbacksplitterAll;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public Integer getCashbackSum() {
        return cashbackSum;
    }

    public void setCashbackSum(Integer cashbackSum) {
        this.cashbackSum = cashbackSum;
    }

    public Integer getCashbacksplitterAll() {
        return cashbacksplitterAll;
    }

    public void setCashbacksplitterAll(Integer cashbacksplitterAll) {
        this.cashbacksplitterAll = cashbacksplitterAll;
    }
}
