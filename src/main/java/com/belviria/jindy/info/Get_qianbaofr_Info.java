/*
 * Pairs a ResultInfo status with one Getqb_frtwo_Info. data is stored unchecked and may be null
 * when read.
 */
package com.belviria.jindy.info;

/**
 * Answer of the wallet's split-profit totals and categories.
 */
public class Get_qianbaofr_Info {
    private ResultInfo result;
    private Getqb_frtwo_Info data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Getqb_frtwo_Info getData() {
        return data;
    }

    public void setData(Getqb_frtwo_Info data) {
        this.data = data;
    }
}
