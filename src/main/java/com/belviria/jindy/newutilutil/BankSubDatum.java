/*
 * Gson model holding one string read from the JSON key "bank_sub"; the field stays null when the
 * key is absent.
 */
package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankSubDatum {
    @SerializedName("bank_sub")
    @Expose
    private String bankSub;

    public String getBankSub() {
        return bankSub;
    }

    public void setBankSub(String bankSub) {
        this.bankSub = bankSub;
    }
}
