/*
 * Gson maps one answer onto this holder: the result object becomes a ResultInfo and each element
 * of the data array becomes an OrderListDatum, read back through the getters.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with one page of the user's mall orders: {"result":{...},"data":[OrderListDatum...]}.
 */
public class OrderList {
    @Expose
    private ResultInfo result;
    @Expose
    private List<OrderListDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Null, not an empty list, when the answer has no data key.
     */
    public List<OrderListDatum> getData() {
        return data;
    }

    public void setData(List<OrderListDatum> data) {
        this.data = data;
    }
}
