/*
 * Pairs the shared status with a list of QR code types. The field and its accessors use ArrayList,
 * not List.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

/**
 * Answer of the QR code types list.
 */
public class TypeInfo_erweima {
    private ResultInfo result;
    /**
     * Because of the concrete ArrayList type, a setter call must pass an ArrayList. Any other List
     * is a compile error.
     */
    private ArrayList<Type_DataInfo_erweima> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public ArrayList<Type_DataInfo_erweima> getData() {
        return data;
    }

    public void setData(ArrayList<Type_DataInfo_erweima> data) {
        this.data = data;
    }
}
