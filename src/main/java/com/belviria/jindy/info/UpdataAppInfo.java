package com.belviria.jindy.info;

/**
 * Answer of the update request (JsonDataTransfer.doUpdate); only its status is read.
 */
public class UpdataAppInfo {
    /**
     * Null until set, so check it before reading its code.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
