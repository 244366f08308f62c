package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer that carries only the result part: {"result":{"code":10000,"msg":"..."}}.
 */
public class Sult {
    /**
     * Gson skips any other keys in the answer, such as data.
     */
    @Expose
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
