/*
 * Mutable holder of seven String values, each behind a getter and setter that store and return the
 * reference unchanged.
 */
package com.belviria.jindy.info;

public class Zd_anpai_del_msg_Info_top {
    private String ka_four_num;
    /**
     * The money fields are kept as text, so callers must parse them before arithmetic. Nothing
     * here ties repay_money, remain_money and already_money together, so any sum check must be
     * done outside.
     */
    private String repay_money;
    private String bill_end_day;
    private String bill_month;
    private String repay_days;
    private String remain_money;
    private String already_money;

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

    public String getBill_month() {
        return bill_month;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public String getRepay_days() {
        return repay_days;
    }

    public void setRepay_days(String repay_days) {
        this.repay_days = repay_days;
    }

    public String getRemain_money() {
        return remain_money;
    }

    public void setRemain_money(String remain_money) {
        this.remain_money = remain_money;
    }

    public String getAlready_money() {
        return already_money;
    }

    public void setAlready_money(String already_money) {
        this.already_money = already_money;
    }

    /**
     * The getter and setter for bill_end_day sit last even though its field is third; member order
     * has no effect on behaviour.
     */
    public String getBill_end_day() {
        return bill_end_day;
    }

    public void setBill_end_day(String bill_end_day) {
        this.bill_end_day = bill_end_day;
    }
}
