/*
 * Pairs the shared status with a list of pay types. getData returns the stored list itself and is
 * null until set.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the pay types list.
 */
public class TypeInfo_two {
    private ResultInfo result;
    private List<Type_DataInfo_two> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Type_DataInfo_two> getData() {
        return data;
    }

    public void setData(List<Type_DataInfo_two> data) {
        this.data = data;
    }
}
