package com.belviria.jindy.info;

/**
 * Answer that carries the address of a page to open (data.url).
 */
public class Get_zhangyumessage_Info {
    /**
     * Null until set; check it before reading data.
     */
    private ResultInfo result;
    /**
     * May be null, so test it before reading url. The url itself is not checked here.
     */
    private Zhanghuyue_urlData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Zhanghuyue_urlData getData() {
        return data;
    }

    public void setData(Zhanghuyue_urlData data) {
        this.data = data;
    }
}
