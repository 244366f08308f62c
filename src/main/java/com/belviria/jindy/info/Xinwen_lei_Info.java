/*
 * Pairs the shared status with a list of Xinwen_lei_msgInfo entries. getData returns the stored
 * list itself, and it is null until set.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the home screen's news list.
 */
public class Xinwen_lei_Info {
    private ResultInfo result;
    private List<Xinwen_lei_msgInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Xinwen_lei_msgInfo> getData() {
        return data;
    }

    public void setData(List<Xinwen_lei_msgInfo> data) {
        this.data = data;
    }
}
