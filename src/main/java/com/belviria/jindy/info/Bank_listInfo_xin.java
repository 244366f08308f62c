/*
 * Mirrors Bank_listInfo, but its list element is BankData_xinInfo_two, whose field is bankname
 * instead of bank_name; both fields are public and default to null.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class Bank_listInfo_xin {
    public ArrayList<BankData_xinInfo_two> data;
    public ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public ArrayList<BankData_xinInfo_two> getData() {
        return data;
    }

    public void setData(ArrayList<BankData_xinInfo_two> data) {
        this.data = data;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
