package com.belviria.jindy.info;

/**
 * Answer that carries only a status (JsonDataTransfer.getRcode).
 */
public class RcodeInfo {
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
