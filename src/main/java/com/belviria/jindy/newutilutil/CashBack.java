/*
 * Gson maps the result object into a ResultInfo and the data object into a CashBackData, so the
 * account figures are read through getData() and then its getters.
 */
package com.belviria.jindy.newutilutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer with the user's cash-back account: {"result":{...},"data":{"cashback_sum":..,"cashbacksplitter_all":..,"msg","min_money","fee"}}.
 */
public class CashBack {
    @Expose
    private ResultInfo result;
    @Expose
    private CashBackData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Null when the answer has no data object.
     */
    public CashBackData getData() {
        return data;
    }

    public void setData(CashBackData data) {
        this.data = data;
    }
}
