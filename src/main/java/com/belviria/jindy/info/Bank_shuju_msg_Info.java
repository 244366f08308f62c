package com.belviria.jindy.info;

/**
 * Answer of the bank-card change; the screen only needs it to succeed.
 */
public class Bank_shuju_msg_Info {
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
