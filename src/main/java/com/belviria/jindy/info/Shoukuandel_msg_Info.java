/*
 * Pairs the shared status with a list of collection records. getData returns the stored list
 * itself, and it stays null until set.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the collection records list.
 */
public class Shoukuandel_msg_Info {
    private ResultInfo result;
    private List<Shoukuanmsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Shoukuanmsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Shoukuanmsg_ListInfo> data) {
        this.data = data;
    }
}
