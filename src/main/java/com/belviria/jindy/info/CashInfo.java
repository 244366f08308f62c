package com.belviria.jindy.info;

/**
 * Answer of the cash request (JsonDataTransfer.doCash); only its status is read.
 */
public class CashInfo {
    /**
     * Null when the answer has no result object, so check before reading the status.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
