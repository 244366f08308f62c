/*
 * Maps one page of goods; both fields carry @Expose, and a null or empty data list means there is
 * nothing to add.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with one page of the mall's goods: {"result":{...},"data":[GoodsListDatum...]}.
 */
public class GoodsList {
    @Expose
    private ResultInfo result;
    @Expose
    private List<GoodsListDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, with no copy.
     */
    public List<GoodsListDatum> getData() {
        return data;
    }

    public void setData(List<GoodsListDatum> data) {
        this.data = data;
    }
}
