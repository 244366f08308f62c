package com.belviria.jindy.info;

/**
 * Answer of the goods list request (JsonDataTransfer.doGoodsList); only its status is read.
 */
public class GoodsInfo {
    /**
     * There is no data field, so nothing beyond the status can be read from this object.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
