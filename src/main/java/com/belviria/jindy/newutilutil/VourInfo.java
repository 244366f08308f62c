/*
 * Gson maps the result object into a ResultInfo and each data array element into a VourInfoDatum,
 * one per voucher, kept in the server's order.
 */
package com.belviria.jindy.newutilutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with the user's vouchers: {"result":{...},"data":[VourInfoDatum...]}.
 */
public class VourInfo {
    @Expose
    private ResultInfo result;
    @Expose
    private List<VourInfoDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Absent data leaves this null rather than empty.
     */
    public List<VourInfoDatum> getData() {
        return data;
    }

    public void setData(List<VourInfoDatum> data) {
        this.data = data;
    }
}
