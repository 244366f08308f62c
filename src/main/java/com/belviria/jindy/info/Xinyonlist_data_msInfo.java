/*
 * Holds one card's three text fields with plain getters and setters and no validation.
 */
package com.belviria.jindy.info;

/**
 * One credit card of the user: id, bank name, card number.
 */
public class Xinyonlist_data_msInfo {
    private String id;
    private String bank_name;
    /**
     * The card number is kept as the text received, so leading zeros survive and nothing here
     * masks or formats it.
     */
    private String bank_no;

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

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }
}
