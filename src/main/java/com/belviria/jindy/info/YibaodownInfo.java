package com.belviria.jindy.info;

/**
 * Answer of a payment order: data is the address of the pay page.
 */
public class YibaodownInfo {
    private ResultInfo result;
    /**
     * Address of the pay page as plain text; null until set.
     */
    private String data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
