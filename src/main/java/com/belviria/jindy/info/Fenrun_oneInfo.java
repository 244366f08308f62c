/*
 * Holds a ResultInfo status next to a list of FenrunMessage entries. The setters store what they
 * are given, so data may be null or empty.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the split-profit news list.
 */
public class Fenrun_oneInfo {
    private ResultInfo result;
    /**
     * Callers must check that the list is not empty before reading count from its first entry.
     */
    private List<FenrunMessage> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<FenrunMessage> getData() {
        return data;
    }

    public void setData(List<FenrunMessage> data) {
        this.data = data;
    }
}
