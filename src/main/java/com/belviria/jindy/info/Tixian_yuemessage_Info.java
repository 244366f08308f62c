package com.belviria.jindy.info;

/**
 * Answer of a withdrawal: the amount, bank and card, and what is left.
 */
public class Tixian_yuemessage_Info {
    private ResultInfo result;
    /**
     * Null until set; read the amount only when this is not null.
     */
    private Tixian_yueData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Tixian_yueData getData() {
        return data;
    }

    public void setData(Tixian_yueData data) {
        this.data = data;
    }
}
