/*
 * Pairs a ResultInfo status with one Shengji_xuyao_zt_Del. data is stored unchecked, so callers
 * test it for null before use.
 */
package com.belviria.jindy.info;

/**
 * Answer: whether the user may upgrade automatically (data.is_upgrade).
 */
public class Get_zidong_xuyao_Info {
    private ResultInfo result;
    private Shengji_xuyao_zt_Del data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Shengji_xuyao_zt_Del getData() {
        return data;
    }

    public void setData(Shengji_xuyao_zt_Del data) {
        this.data = data;
    }
}
