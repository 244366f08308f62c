/*
 * Serializable holder for one settlement order, with every field kept as a string as the server
 * sends it. Each field has a plain getter and setter, and nothing is parsed or checked here.
 */
package com.belviria.jindy.info;

import java.io.Serializable;

/**
 * One settlement order, handed to Order_CashDetailActivity in a Bundle. Amounts and rates are
 * decimal strings, times are unix seconds as strings, status "0" means not yet settled.
 */
public class Account_cashInfo implements Serializable {
    /**
     * Declared so that Java serialization does not derive a version id from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private String sn;
    /**
     * Kept as text, and null stays null; code that parses it must handle missing or non-numeric
     * input.
     */
    private String money;
    private String fee_rate;
    private String fee_static;
    private String pt_name;
    private String ct_name;
    /**
     * Stored as received, so a null or unexpected code is not rejected here; callers decide what
     * each value means.
     */
    private String status;
    private String addtime;
    private String dispostime;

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

    public String getFee_rate() {
        return fee_rate;
    }

    public void setFee_rate(String fee_rate) {
        this.fee_rate = fee_rate;
    }

    public String getFee_static() {
        return fee_static;
    }

    public void setFee_static(String fee_static) {
        this.fee_static = fee_static;
    }

    public String getPt_name() {
        return pt_name;
    }

    public void setPt_name(String pt_name) {
        this.pt_name = pt_name;
    }

    public String getCt_name() {
        return ct_name;
    }

    public void setCt_name(String ct_name) {
        this.ct_name = ct_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDispostime() {
        return dispostime;
    }

    public void setDispostime(String dispostime) {
        this.dispostime = dispostime;
    }
}
