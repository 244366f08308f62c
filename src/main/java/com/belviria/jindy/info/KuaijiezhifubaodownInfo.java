package com.belviria.jindy.info;

/**
 * Answer of the quick-pay order request: data.code_url is the page that takes the payment.
 */
public class KuaijiezhifubaodownInfo {
    /**
     * Null until set; check it before reading data.
     */
    private ResultInfo result;
    /**
     * May be null, so test it before reading code_url.
     */
    private ZhifubaoData_two data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ZhifubaoData_two getData() {
        return data;
    }

    public void setData(ZhifubaoData_two data) {
        this.data = data;
    }
}
