package com.belviria.jindy.info;

/**
 * Answer of the face-to-face order detail (JsonDataTransfer.doOrderTftInfo); only its status is read.
 */
public class OrderFtfInfo {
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
