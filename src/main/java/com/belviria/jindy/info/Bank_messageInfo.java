/*
 * Holder of five string fields that the screen sets before the request is built and reads back
 * through getters; nothing is validated or formatted here.
 */
package com.belviria.jindy.info;

/**
 * Request: save a credit card (Add_bank_newlActivity); the fields are the form fields sent.
 */
public class Bank_messageInfo {
    private String id;
    private String bank_name;
    /**
     * The card number is stored as typed, with no masking, trimming or length check.
     */
    private String bank_num;
    private String bank_list;
    /**
     * Kept as a string, so leading digits and any formatting stay as entered.
     */
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public String getBank_list() {
        return bank_list;
    }

    public void setBank_list(String bank_list) {
        this.bank_list = bank_list;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
