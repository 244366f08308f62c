/*
 * Keeps one of the user's pay channels as six text fields. The accessors return exactly what was
 * stored.
 */
package com.belviria.jindy.info;

/**
 * One pay channel of the user: name, logo, rate in percent, fee per order, limits.
 */
public class MyTongdaomsg_ListInfo {
    private String name;
    private String logo;
    /**
     * rate is a percent kept as text. For example, "0.5" on an amount of 200 gives 1 once parsed;
     * cash is added separately per order.
     */
    private String rate;
    private String cash;
    /**
     * max and day_max must be parsed before they are compared with an amount, since as strings
     * "900" sorts after "1000".
     */
    private String max;
    private String day_max;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getDay_max() {
        return day_max;
    }

    public void setDay_max(String day_max) {
        this.day_max = day_max;
    }
}
