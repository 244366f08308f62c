/*
 * Holder of seven string fields that the card-change screen fills and the request reads back
 * through getters. No field is checked, so empty or null values pass through as they are.
 */
package com.belviria.jindy.info;

/**
 * Request: change the settlement bank card (Bank_messagelActivity); the fields are the form fields sent.
 */
public class Bank_ms_upInfo {
    private String shenfen;
    private String shiqu;
    private String bank_name;
    private String zhihang;
    /**
     * A string like the rest, so a numeric id is neither parsed nor range-checked.
     */
    private String id;
    /**
     * bank_no and card_no are separate fields; setting one does not fill the other.
     */
    private String bank_no;
    private String card_no;

    public String getShenfen() {
        return shenfen;
    }

    public void setShenfen(String shenfen) {
        this.shenfen = shenfen;
    }

    public String getShiqu() {
        return shiqu;
    }

    public void setShiqu(String shiqu) {
        this.shiqu = shiqu;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getZhihang() {
        return zhihang;
    }

    public void setZhihang(String zhihang) {
        this.zhihang = zhihang;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
}
