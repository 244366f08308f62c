/*
 * Maps the authentication check; both fields carry @Expose, and the flag and message sit in a
 * nested HadAuthData.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer to "has the user paid the authentication fee": {"result":{...},"data":{"is_source":0,"msg":"..."}}.
 */
public class HadAuth {
    @Expose
    private ResultInfo result;
    @Expose
    private HadAuthData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * May be null, so check it before reading isSource, whose Integer type may also be null.
     */
    public HadAuthData getData() {
        return data;
    }

    public void setData(HadAuthData data) {
        this.data = data;
    }
}
