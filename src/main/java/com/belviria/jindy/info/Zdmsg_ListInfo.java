/*
 * Mutable, serializable holder of eight String values, each with a getter and setter that store
 * and return the reference as given.
 */
package com.belviria.jindy.info;

import java.io.Serializable;


/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value and makes previously serialized instances fail to
 * deserialize.
 */
public class Zdmsg_ListInfo implements Serializable {

    /**
     * Every field is a String, which is Serializable, so the whole object serializes without
     * custom handling; unset fields are written as null.
     */
    private String id;
    private String bank_logo;
    private String ka_bankname;
    private String ka_name;
    private String ka_four_num;
    /**
     * repay_money and repay_days are text. Parse them before any arithmetic and expect null when
     * they are unset.
     */
    private String repay_money;
    private String repay_days;
    private String bill_month;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public String getKa_bankname() {
        return ka_bankname;
    }

    public void setKa_bankname(String ka_bankname) {
        this.ka_bankname = ka_bankname;
    }

    public String getKa_name() {
        return ka_name;
    }

    public void setKa_name(String ka_name) {
        this.ka_name = ka_name;
    }

    public String getKa_four_num() {
        return ka_four_num;
    }

    public void setKa_four_num(String ka_four_num) {
        this.ka_four_num = ka_four_num;
    }

    public String getRepay_money() {
        return repay_money;
    }

    public void setRepay_money(String repay_money) {
        this.repay_money = repay_money;
    }

    public String getRepay_days() {
        return repay_days;
    }

    public void setRepay_days(String repay_days) {
        this.repay_days = repay_days;
    }

    public String getBill_month() {
        return bill_month;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }
}
