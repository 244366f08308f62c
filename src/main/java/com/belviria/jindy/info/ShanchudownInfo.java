package com.belviria.jindy.info;

/**
 * Answer of deleting a goods entry (ShangchenglistActivity); the screen only needs it to succeed.
 */
public class ShanchudownInfo {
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
