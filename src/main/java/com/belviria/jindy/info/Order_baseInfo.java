/*
 * Has thirteen text fields with plain accessors and no constructor logic, so a fresh instance has
 * every field null until it is set. No field depends on another.
 */
package com.belviria.jindy.info;

/**
 * Request bean shared by the list, payment and upgrade screens: each fills the fields its endpoint
 * expects (user id, page, time range, pay type, amount, ...) and leaves the rest null.
 */
public class Order_baseInfo {
    private String paid;
    /**
     * page_new is text, so moving to the next page means parsing it, adding one and writing it
     * back. For example, "2" becomes "3".
     */
    private String page_new;
    private String status;
    private String toid;
    private String ptid;
    /**
     * money stays a String, so an amount like "0.10" keeps its exact decimal text. Any parsing to
     * a number is left to callers.
     */
    private String money;
    private String name;
    private String addtime;
    private String sn;
    private String message;
    private String sent;
    /**
     * pay_type and newtype are separate fields. Setting one leaves the other as it was, null on a
     * fresh instance.
     */
    private String pay_type;
    private String newtype;

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getPage_new() {
        return page_new;
    }

    public void setPage_new(String page_new) {
        this.page_new = page_new;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSent() {
        return sent;
    }

    public void setSent(String sent) {
        this.sent = sent;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getNewtype() {
        return newtype;
    }

    public void setNewtype(String newtype) {
        this.newtype = newtype;
    }
}
