/*
 * Carries one withdrawal record as five text fields. The getters and setters store and return
 * values unchanged, with no checks.
 */
package com.belviria.jindy.info;

/**
 * One withdrawal record. status "3" is a failed withdrawal; cash_sum is the total withdrawn,
 * read off the first entry.
 */
public class Fenrun_tixianmsg_ListInfo {
    /**
     * status is text, so a failed withdrawal is recognised only by an exact match with "3". No
     * numeric parsing happens here.
     */
    private String status;
    private String bank;
    /**
     * amount and cash_sum stay Strings, so callers must parse them before adding or comparing
     * them. A null or empty value passes through untouched.
     */
    private String amount;
    private String add_time;
    private String cash_sum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCash_sum() {
        return cash_sum;
    }

    public void setCash_sum(String cash_sum) {
        this.cash_sum = cash_sum;
    }
}
