/*
 * Pairs a list of ZhihangData_xinInfo entries with a ResultInfo object. The list is typed as
 * ArrayList, so setData accepts no other kind of List, and the stored list is returned unchanged.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;


public class Zhihang_listInfo {
    public ArrayList<ZhihangData_xinInfo> data;
    public ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ArrayList<ZhihangData_xinInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ZhihangData_xinInfo> data) {
        this.data = data;
    }
}
