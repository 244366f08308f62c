package com.belviria.jindy.info;

/**
 * Answer of the wallet balance (remain, split profit and voucher sums).
 */
public class Get_qianbaoyue_Info {
    /**
     * Null until set; check it before reading data.
     */
    private ResultInfo result;
    /**
     * Test for null before reading the balance sums.
     */
    private Getqb_yuetwo_Info data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Getqb_yuetwo_Info getData() {
        return data;
    }

    public void setData(Getqb_yuetwo_Info data) {
        this.data = data;
    }
}
