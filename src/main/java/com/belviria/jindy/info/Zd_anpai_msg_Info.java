/*
 * Pairs the answer's result part with a single Zd_anpai_del_msg_Info holding the plan details.
 */
package com.belviria.jindy.info;

/**
 * Answer of a bill's repayment plan.
 */
public class Zd_anpai_msg_Info {
    private ResultInfo result;
    private Zd_anpai_del_msg_Info data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returned without a null check; read the result part before using it.
     */
    public Zd_anpai_del_msg_Info getData() {
        return data;
    }

    public void setData(Zd_anpai_del_msg_Info data) {
        this.data = data;
    }
}
