/*
 * Pairs the shared status with a list of lower merchants. Both start null, and getData returns the
 * stored list itself, not a copy.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the lower merchants list.
 */
public class Shanghu_xiajimsg_Info {
    private ResultInfo result;
    private List<Shanghumsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Shanghumsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Shanghumsg_ListInfo> data) {
        this.data = data;
    }
}
