/*
 * Holds one public String, bank_sub, readable directly or through its getter and setter.
 */
package com.belviria.jindy.info;


public class ZhihangData_xinInfo {
    public String bank_sub;

    public String getBank_sub() {
        return bank_sub;
    }

    public void setBank_sub(String bank_sub) {
        this.bank_sub = bank_sub;
    }
}
