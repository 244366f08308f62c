/*
 * Pairs the answer's result part with the category's entries as Xinwen_lei_msgInfo_to items, not
 * Xinwen_lei_msgInfo; no checks, so data may be null.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of a news category's list.
 */
public class Xinwen_lei_to_Info {
    private ResultInfo result;
    private List<Xinwen_lei_msgInfo_to> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Xinwen_lei_msgInfo_to> getData() {
        return data;
    }

    public void setData(List<Xinwen_lei_msgInfo_to> data) {
        this.data = data;
    }
}
