package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cash-back record.
 */
public class CashBackSplitterDatum {
    @Expose
    private String id;
    /**
     * Name of the user whose action earned the reward.
     */
    @Expose
    private String name;
    /**
     * Mobile of that user; screens mask it to its first and last three digits.
     */
    @Expose
    private String mobile;
    /**
     * Reward in fen, as text (AmountUtils.changeF2Y turns it into yuan).
     */
    @Expose
    private String money;
    /**
     * 1 register, 2 real-name, 3 trade (the filter the request sends).
     */
    @SerializedName("cash_type")
    @Expose
    private String cashType;
    /**
     * Time in seconds since 1970, as text.
     */
    @Expose
    private String addtime;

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

    /**
     * Raw number; the masked form keeps the first and last three digits, e.g. 12345678901 shows as
     * 123*****901.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Fen as text, e.g. "150" is 1.50 yuan; convert before showing.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    /**
     * Seconds as text, e.g. "60" is 60000 ms for java.util.Date.
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
