/*
 * Gson model carrying one amount under the JSON key "kk_money"; it is a boxed Double, so an absent
 * key leaves it null.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DebitData {
    @SerializedName("kk_money")
    @Expose
    private Double kkMoney;

    public Double getKkMoney() {
        return kkMoney;
    }

    public void setKkMoney(Double kkMoney) {
        this.kkMoney = kkMoney;
    }
}
