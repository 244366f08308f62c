/*
 * Groups two String values with a list of Yonjin_jiluListInfo records. getOrders hands back the
 * very list passed to setOrders, so changes made through either reference show in both, and the
 * list is null until set.
 */
package com.belviria.jindy.info;

import java.util.List;


public class YonjinJLdata {
    private String count;
    private String totalTwitter;
    private List<Yonjin_jiluListInfo> orders;

    public String getTotalTwitter() {
        return totalTwitter;
    }

    public void setTotalTwitter(String totalTwitter) {
        this.totalTwitter = totalTwitter;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Yonjin_jiluListInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<Yonjin_jiluListInfo> orders) {
        this.orders = orders;
    }
}
