/*
 * Holds one bill line's four values, all as text with no parsing.
 */
package com.belviria.jindy.info;

/**
 * One bill line: type, amount, time (unix seconds), status.
 */
public class Zhangdan_twoMessage {
    private String type;
    /**
     * The amount stays text; convert it before doing any arithmetic.
     */
    private String money;
    /**
     * Seconds, not milliseconds, so multiply by 1000 before building a java.util.Date from it.
     */
    private String addtime;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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
}
