/*
 * Maps one page of cash-back records; both fields carry @Expose, and an empty or null data list
 * can mean the page has no rows.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with one page of cash-back records: {"result":{...},"data":[CashBackSplitterDatum...]}.
 */
public class CashBackSplitter {
    @Expose
    private ResultInfo result;
    @Expose
    private List<CashBackSplitterDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returns the page as stored, so a screen appending pages must add these rows itself.
     */
    public List<CashBackSplitterDatum> getData() {
        return data;
    }

    public void setData(List<CashBackSplitterDatum> data) {
        this.data = data;
    }
}
