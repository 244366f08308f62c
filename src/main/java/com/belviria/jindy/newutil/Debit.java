/*
 * Maps the answer to charging the authentication fee, with the charged amount held in a DebitData
 * object.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer to charging the authentication fee: {"result":{...},"data":{"kk_money":...}}.
 */
public class Debit {
    @Expose
    private ResultInfo result;
    @Expose
    private DebitData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * May be null when the charge fails, so read the result part first.
     */
    public DebitData getData() {
        return data;
    }

    public void setData(DebitData data) {
        this.data = data;
    }
}
