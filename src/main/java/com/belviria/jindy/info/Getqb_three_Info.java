/*
 * Holds four strings, splitnum, orderMoney, upsplitter and shouMoney, each with a plain accessor
 * pair.
 */
package com.belviria.jindy.info;

public class Getqb_three_Info {
    private String splitnum;
    /**
     * Money values here are Strings, so callers parse them before comparing or adding, and must
     * handle null when a value was never set.
     */
    private String orderMoney;
    private String upsplitter;
    private String shouMoney;

    public String getSplitnum() {
        return splitnum;
    }

    public void setSplitnum(String splitnum) {
        this.splitnum = splitnum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getUpsplitter() {
        return upsplitter;
    }

    public void setUpsplitter(String upsplitter) {
        this.upsplitter = upsplitter;
    }

    public String getShouMoney() {
        return shouMoney;
    }

    public void setShouMoney(String shouMoney) {
        this.shouMoney = shouMoney;
    }

}
