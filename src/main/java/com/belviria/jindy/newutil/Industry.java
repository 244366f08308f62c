/*
 * Maps the shop category list; both fields carry @Expose, and each entry holds only a name.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with the shop categories: {"result":{...},"data":[{"industry_name":"..."}]}.
 */
public class Industry {
    @Expose
    private ResultInfo result;
    @Expose
    private List<IndustryDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returned as stored, possibly null or empty, so check it before showing the choices.
     */
    public List<IndustryDatum> getData() {
        return data;
    }

    public void setData(List<IndustryDatum> data) {
        this.data = data;
    }
}
