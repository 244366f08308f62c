package com.belviria.jindy.info;

/**
 * Answer of the order lists (JsonDataTransfer.doOrderList/doOrderTftList); only its status is read.
 */
public class OrderListInfo {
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
