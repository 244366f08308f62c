/*
 * Holds one lower merchant as four String fields with plain accessors and no checks.
 */
package com.belviria.jindy.info;

/**
 * One lower merchant of the level screen: name, mobile, trade total and split profit.
 */
public class User_child_accountInfo {
    private String name;
    private String mobile;
    /**
     * account and split are text, so totals must be parsed before any arithmetic, and either may
     * be null.
     */
    private String account;
    private String split;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }
}
