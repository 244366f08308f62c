/*
 * Pairs a ResultInfo status with one Yuangongzt_Del. data is stored unchecked, so callers test it
 * before use.
 */
package com.belviria.jindy.info;

/**
 * Answer of the staff status request (LevelActivity).
 */
public class Get_yuangongZT_Info {
    private ResultInfo result;
    private Yuangongzt_Del data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Yuangongzt_Del getData() {
        return data;
    }

    public void setData(Yuangongzt_Del data) {
        this.data = data;
    }
}
