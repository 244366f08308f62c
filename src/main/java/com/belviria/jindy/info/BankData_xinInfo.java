/*
 * Wraps the single string bank_name, reachable directly as a public field or through its accessor
 * pair.
 */
package com.belviria.jindy.info;

public class BankData_xinInfo {
    public String bank_name;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
