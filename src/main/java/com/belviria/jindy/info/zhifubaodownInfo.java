package com.belviria.jindy.info;

/**
 * Answer of a payment order (QR, upgrade and mall payments).
 */
public class zhifubaodownInfo {
    private ResultInfo result;
    /**
     * Pay page, pay type and open mode; null until setData is called.
     */
    private ZhifubaoData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ZhifubaoData getData() {
        return data;
    }

    public void setData(ZhifubaoData data) {
        this.data = data;
    }
}
