package com.belviria.jindy.info;

/**
 * Answer of a payment order that also gives the amount to pay.
 */
public class zhifubaodownInfo_two {
    private ResultInfo result;
    /**
     * Differs from zhifubaodownInfo only in this type, which adds the amount to pay.
     */
    private ZhifubaoData_two data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ZhifubaoData_two getData() {
        return data;
    }

    public void setData(ZhifubaoData_two data) {
        this.data = data;
    }
}
