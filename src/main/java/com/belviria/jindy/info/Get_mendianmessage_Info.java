/*
 * Pairs a ResultInfo status with one Get_mendian_two_Info. data is stored unchecked, so callers
 * should test it for null.
 */
package com.belviria.jindy.info;

/**
 * Answer of the shop (store) information request.
 */
public class Get_mendianmessage_Info {
    private ResultInfo result;
    private Get_mendian_two_Info data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Get_mendian_two_Info getData() {
        return data;
    }

    public void setData(Get_mendian_two_Info data) {
        this.data = data;
    }
}
