package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;

/**
 * Gson model with an Integer flag and seven String values, each read from the JSON key equal to
 * its field name.
 */
public class VourInfoDatum {
    /**
     * Boxed, so an absent flag stays null. Unboxing it into an int without a check throws
     * NullPointerException, and a non-numeric JSON value fails the parse.
     */
    @Expose
    private Integer flag;
    @Expose
    private String threshold;
    @Expose
    private String datetime;
    @Expose
    private String amount;
    /**
     * ratemin/ratemax and money/moneymax are stored as separate strings. Nothing here checks that
     * the minimum is at most the maximum or that either value parses as a number.
     */
    @Expose
    private String ratemin;
    @Expose
    private String ratemax;
    @Expose
    private String money;
    @Expose
    private String moneymax;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRatemin() {
        return ratemin;
    }

    public void setRatemin(String ratemin) {
        this.ratemin = ratemin;
    }

    public String getRatemax() {
        return ratemax;
    }

    public void setRatemax(String ratemax) {
        this.ratemax = ratemax;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneymax() {
        return moneymax;
    }

    public void setMoneymax(String moneymax) {
        this.moneymax = moneymax;
    }
}
