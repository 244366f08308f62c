/*
 * Holds fee, minimum and note as three Strings with plain accessors. msg here is separate from
 * ResultInfo's msg.
 */
package com.belviria.jindy.info;

/**
 * The data part of Tixian_feiyon_Info.
 */
public class Tixian_feiyonData {
    private String fee;
    /**
     * min is text, so comparing an entered amount against it needs both values parsed.
     */
    private String min;
    private String msg;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
