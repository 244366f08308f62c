/*
 * Pairs a ResultInfo status with a list of Fenxiao_ListInfo entries. The list is stored as given
 * and may be null or empty.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the distributors list.
 */
public class Fenxiao_Info {
    private ResultInfo result;
    private List<Fenxiao_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Fenxiao_ListInfo> getData() {
        return data;
    }

    public void setData(List<Fenxiao_ListInfo> data) {
        this.data = data;
    }
}
