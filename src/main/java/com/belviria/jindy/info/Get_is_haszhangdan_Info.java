/*
 * Pairs a ResultInfo with a single Has_zhangdan_Del object rather than a list; reaching the
 * is_flag value goes through getData, which may return null.
 */
package com.belviria.jindy.info;

public class Get_is_haszhangdan_Info {
    private ResultInfo result;
    private Has_zhangdan_Del data;

    public ResultInfo getResult() {
        return result;
    }

    public Has_zhangdan_Del getData() {
        return data;
    }

    public void setData(Has_zhangdan_Del data) {
        this.data = data;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
