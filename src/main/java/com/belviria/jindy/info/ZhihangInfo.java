/*
 * Pairs a ZhihangData_downInfo payload with a ResultInfo object. Both fields are public, so direct
 * assignment bypasses the setters.
 */
package com.belviria.jindy.info;


public class ZhihangInfo {

    public ZhihangData_downInfo data;
    public ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ZhihangData_downInfo getData() {
        return data;
    }

    public void setData(ZhihangData_downInfo data) {
        this.data = data;
    }
}
