package com.belviria.jindy.info;

/**
 * Answer of the level fee request (JsonDataTransfer.doLevelFee); only its status is read.
 */
public class RateInfo {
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
