/*
 * Gson maps one answer onto this holder: the result object becomes a ResultInfo and each data
 * array element becomes a TuWenDatum, kept in the order the server sent them.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with one page of promotion posts (text and pictures): {"result":{...},"data":[TuWenDatum...]}.
 */
public class TuWen {
    @Expose
    private ResultInfo result;
    @Expose
    private List<TuWenDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Null, not an empty list, when data is absent.
     */
    public List<TuWenDatum> getData() {
        return data;
    }

    public void setData(List<TuWenDatum> data) {
        this.data = data;
    }
}
