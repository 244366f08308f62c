package com.belviria.jindy.info;

/**
 * Answer: whether the user has bound a card (data.is_bang).
 */
public class Get_is_bang_Info {
    /**
     * Null until set; check it before reading data.
     */
    private ResultInfo result;
    /**
     * May be null, so test it before reading is_bang.
     */
    private IS_bangding_Del data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public IS_bangding_Del getData() {
        return data;
    }

    public void setData(IS_bangding_Del data) {
        this.data = data;
    }
}
