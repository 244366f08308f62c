/*
 * Holds one collection record as eight String fields with plain accessors, so no amount, time or
 * status is parsed here.
 */
package com.belviria.jindy.info;

/**
 * One collection record: order number, amount, fee and rate (decimal strings), pay type, time
 * (unix seconds), status ("1" paid) and the pay page of an unpaid order.
 */
public class Shoukuanmsg_ListInfo {
    private String sn;
    /**
     * money, fee and rate are decimal text. new BigDecimal("0.10") keeps the exact value, while
     * Double.parseDouble gives the nearest binary value.
     */
    private String money;
    private String fee;
    private String rate;
    private String type;
    /**
     * addtime counts seconds, and java.util.Date takes milliseconds. For example, "1500000000"
     * parsed to a long and multiplied by 1000 gives 1500000000000.
     */
    private String addtime;
    /**
     * status is text, so "1".equals(getStatus()) tests it and returns false on null without
     * throwing.
     */
    private String status;
    /**
     * payurl is stored as given and may be null.
     */
    private String payurl;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }
}
