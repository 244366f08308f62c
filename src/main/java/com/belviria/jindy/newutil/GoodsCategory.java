/*
 * Maps the category list; both fields carry @Expose, and each entry's id is sent back by the goods
 * request.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with the mall's goods categories: {"result":{...},"data":[{"id":"..","name":".."}]}.
 */
public class GoodsCategory {
    @Expose
    private ResultInfo result;
    @Expose
    private List<GoodsCategoryDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returned as stored; the order is the answer's order.
     */
    public List<GoodsCategoryDatum> getData() {
        return data;
    }

    public void setData(List<GoodsCategoryDatum> data) {
        this.data = data;
    }
}
