/*
 * Pairs the shared status with one summary object. data starts null until its setter runs.
 */
package com.belviria.jindy.info;

/**
 * Answer of the lower merchants summary (MyshanghuActivity).
 */
public class ShanghuxiajiadownInfo {
    private ResultInfo result;
    /**
     * data is a single ShanghuxiajiadownInfo_two object, not a list, unlike the other list answers
     * here.
     */
    private ShanghuxiajiadownInfo_two data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ShanghuxiajiadownInfo_two getData() {
        return data;
    }

    public void setData(ShanghuxiajiadownInfo_two data) {
        this.data = data;
    }
}
