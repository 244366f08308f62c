/*
 * Gson maps the result object into a ResultInfo and the data object into a ZhangDanData that holds
 * the payment address.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer to a bill payment request: {"result":{...},"data":{"code_url":"..."}}.
 */
public class ZhangDan {
    @Expose
    private ResultInfo result;
    @Expose
    private ZhangDanData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Null when the answer has no data object.
     */
    public ZhangDanData getData() {
        return data;
    }

    public void setData(ZhangDanData data) {
        this.data = data;
    }
}
