/*
 * Pairs the answer's result part with an XinwenData object holding the existence flag.
 */
package com.belviria.jindy.info;

/**
 * Answer: whether the user's news source exists (data.is_exist).
 */
public class XinwenyuanInfo {
    private ResultInfo result;
    private XinwenData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returns the stored object as is, so a caller must test it for null before reading is_exist.
     */
    public XinwenData getData() {
        return data;
    }

    public void setData(XinwenData data) {
        this.data = data;
    }
}
