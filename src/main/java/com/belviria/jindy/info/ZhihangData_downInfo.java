/*
 * Holds one String, bank, which is public and also reachable through its accessors.
 */
package com.belviria.jindy.info;


public class ZhihangData_downInfo {
    public String bank;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
