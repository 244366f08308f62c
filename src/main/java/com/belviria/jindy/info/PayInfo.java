package com.belviria.jindy.info;

/**
 * Answer of the pay request (JsonDataTransfer.doPay); only its status is read.
 */
public class PayInfo {
    /**
     * Null until set; check it before reading the status.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
