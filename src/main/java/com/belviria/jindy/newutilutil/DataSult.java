package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;

/**
 * Envelope with "data" and "result" objects; either is null when its key is missing.
 */
public class DataSult {
    @Expose
    private DataSultData data;
    @Expose
    private DataSultResult result;

    public DataSultResult getResult() {
        return result;
    }

    public void setResult(DataSultResult result) {
        this.result = result;
    }

    public DataSultData getData() {
        return data;
    }

    public void setData(DataSultData data) {
        this.data = data;
    }
}
