package com.belviria.jindy.info;

/**
 * Answer of the shop information request (TwoFrement); the screen only needs it to succeed.
 */
public class ShopInfo {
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
