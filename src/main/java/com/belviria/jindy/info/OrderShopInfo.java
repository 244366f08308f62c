package com.belviria.jindy.info;

/**
 * Answer of the shop order detail (JsonDataTransfer.doOrderShopInfo); only its status is read.
 */
public class OrderShopInfo {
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
