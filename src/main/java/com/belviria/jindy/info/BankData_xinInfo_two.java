/*
 * Like BankData_xinInfo, but the lone field is named bankname, so any name-based mapping must use
 * that key.
 */
package com.belviria.jindy.info;

public class BankData_xinInfo_two {
    public String bankname;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
