/*
 * Same shape as ADInfo but its list holds AD_DataInfo_two; getData returns the stored list itself,
 * so changes a caller makes to it show in this object.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class ADInfo_two {
    private ArrayList<AD_DataInfo_two> data;
    private ResultInfo result;

    public void setData(ArrayList<AD_DataInfo_two> data) {
        this.data = data;
    }

    public ArrayList<AD_DataInfo_two> getData() {
        return data;
    }

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
