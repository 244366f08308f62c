/*
 * Gson maps the result object into a ResultInfo and each element of the data array into a
 * VourDatum record, kept in the server's order.
 */
package com.belviria.jindy.newutilutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with the voucher (cash-back withdrawal) records: {"result":{...},"data":[VourDatum...]}.
 */
public class Vour {
    @Expose
    private ResultInfo result;
    @Expose
    private List<VourDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Null, not an empty list, when data is absent.
     */
    public List<VourDatum> getData() {
        return data;
    }

    public void setData(List<VourDatum> data) {
        this.data = data;
    }
}
