package com.belviria.jindy.info;

/**
 * Answer of saving a credit card (Add_bank_newlActivity); the screen only needs it to succeed.
 */
public class Save_xinyonInfo {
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
