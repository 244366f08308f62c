/*
 * Couples a ResultInfo with an ArrayList of BankData_xinInfo; both fields are public, so code may
 * bypass the setters, and nothing here guards against a null or empty list.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class Bank_listInfo {
    public ResultInfo result;
    public ArrayList<BankData_xinInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ArrayList<BankData_xinInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BankData_xinInfo> data) {
        this.data = data;
    }
}
