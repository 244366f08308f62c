package com.belviria.jindy.info;

/**
 * The data part of Tixian_yuemessage_Info: the withdrawn amount, the bank and card it went to and the
 * split-profit balance left.
 */
public class Tixian_yueData {
    /**
     * amount and splitter_remain are strings; parse them before any arithmetic.
     */
    private String amount;
    private String bank;
    /**
     * Held as given; nothing here masks the card number.
     */
    private String bank_no;
    private String splitter_remain;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getSplitter_remain() {
        return splitter_remain;
    }

    public void setSplitter_remain(String splitter_remain) {
        this.splitter_remain = splitter_remain;
    }
}
