package com.belviria.jindy.info;

/**
 * Answer of the face-to-face order request (JsonDataTransfer.doAddOrderFtf); only its status is read.
 */
public class AddOrderFTFInfo {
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
