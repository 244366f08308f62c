package com.belviria.jindy.info;

/**
 * Answer of the cash list request (JsonDataTransfer.doCashList); only its status is read.
 */
public class CashListInfo {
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
