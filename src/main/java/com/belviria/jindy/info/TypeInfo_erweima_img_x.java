/*
 * Pairs the shared status with one Type_DataInfo_erweima_img_x object. data starts null and is
 * returned as stored, not copied.
 */
package com.belviria.jindy.info;

/**
 * Answer of a QR code share link (Erweima_leixing_zhuceActivity).
 */
public class TypeInfo_erweima_img_x {
    private ResultInfo result;
    private Type_DataInfo_erweima_img_x data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Type_DataInfo_erweima_img_x getData() {
        return data;
    }

    public void setData(Type_DataInfo_erweima_img_x data) {
        this.data = data;
    }
}
