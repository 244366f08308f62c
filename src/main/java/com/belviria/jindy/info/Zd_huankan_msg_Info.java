/*
 * Pairs a Zd_huankan_del_msg_Info payload with a ResultInfo object. Both are held by reference and
 * are null until set, so callers must null-check before reading either.
 */
package com.belviria.jindy.info;


public class Zd_huankan_msg_Info {
    private Zd_huankan_del_msg_Info data;
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public Zd_huankan_del_msg_Info getData() {
        return data;
    }

    public void setData(Zd_huankan_del_msg_Info data) {
        this.data = data;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
