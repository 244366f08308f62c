package com.belviria.jindy.info;

/**
 * Answer of the payment-plugin order request; data holds the order the plugin is started with.
 */
public class Getsdk_old {
    /**
     * Null until set; check it before reading data.
     */
    private ResultInfo result;
    /**
     * The plugin must not be started while this is null.
     */
    private SdkData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public SdkData getData() {
        return data;
    }

    public void setData(SdkData data) {
        this.data = data;
    }
}
