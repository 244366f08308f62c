/*
 * Pairs a ResultInfo with a list of AD_DataInfo rows; both fields start null and change only
 * through the setters, which store the given references unchanged.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class ADInfo {
    private ResultInfo result;
    private ArrayList<AD_DataInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public ArrayList<AD_DataInfo> getData() {
        return data;
    }

    public void setData(ArrayList<AD_DataInfo> data) {
        this.data = data;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
