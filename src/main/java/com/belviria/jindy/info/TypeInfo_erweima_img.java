/*
 * Pairs the shared status with one Type_DataInfo_erweima_img object. data starts null and is
 * returned as stored.
 */
package com.belviria.jindy.info;

/**
 * Answer of a QR code share link (Erweima_leixingActivity).
 */
public class TypeInfo_erweima_img {
    private ResultInfo result;
    private Type_DataInfo_erweima_img data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Type_DataInfo_erweima_img getData() {
        return data;
    }

    public void setData(Type_DataInfo_erweima_img data) {
        this.data = data;
    }
}
