package com.belviria.jindy.info;

/**
 * Answer of saving a bill (Add_zd_xinActivity); the screen only needs it to succeed.
 */
public class Save_ZDInfo {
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
