package com.belviria.jindy.info;

/**
 * Answer of the system messages list; data is null when there are none.
 */
public class PushMessageInfo {
    private ResultInfo result;
    /**
     * Check both data and its list for null before iterating.
     */
    private PushMessage_listData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public PushMessage_listData getData() {
        return data;
    }

    public void setData(PushMessage_listData data) {
        this.data = data;
    }
}
