/*
 * Pairs a ResultInfo with one Get_messagedengjixintwo_Info; the data field sits after the methods,
 * which Java allows, and it is public unlike result.
 */
package com.belviria.jindy.info;

public class Get_messagedengjixin_Info {
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public Get_messagedengjixintwo_Info getData() {
        return data;
    }

    public void setData(Get_messagedengjixintwo_Info data) {
        this.data = data;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Get_messagedengjixintwo_Info data;
}
