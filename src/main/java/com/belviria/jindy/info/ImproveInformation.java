/*
 * Gathers the identity, bank and photo fields of one request into plain text fields. Nothing is
 * validated here, so empty or null values stay exactly as set. A fresh instance has every field
 * null.
 */
package com.belviria.jindy.info;

/**
 * Request: complete the user's real-name and bank data; the image fields hold the addresses of
 * photos uploaded before.
 */
public class ImproveInformation {
    private String id;
    private String name;
    /**
     * bankcode and bank_name are separate fields, so setting one never updates the other. Callers
     * must keep them in step.
     */
    private String bankcode;
    private String bank_name;
    private String province;
    private String city;
    private String zhihang;
    /**
     * card_no is kept as text, which keeps leading zeros and long digit runs that would not fit in
     * an int or long.
     */
    private String card_no;
    private String card_front;
    /**
     * The getter and setter follow the double underscore in card__back, so renaming the field
     * means renaming both accessors as well.
     */
    private String card__back;
    private String card_hand;
    private String bank_hand;
    /**
     * Nothing in this class sets error. It holds whatever a caller or reader puts in, and stays
     * null otherwise.
     */
    private String error;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZhihang() {
        return zhihang;
    }

    public void setZhihang(String zhihang) {
        this.zhihang = zhihang;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_front() {
        return card_front;
    }

    public void setCard_front(String card_front) {
        this.card_front = card_front;
    }

    public String getCard__back() {
        return card__back;
    }

    public void setCard__back(String card__back) {
        this.card__back = card__back;
    }

    public String getCard_hand() {
        return card_hand;
    }

    public void setCard_hand(String card_hand) {
        this.card_hand = card_hand;
    }

    public String getBank_hand() {
        return bank_hand;
    }

    public void setBank_hand(String bank_hand) {
        this.bank_hand = bank_hand;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
