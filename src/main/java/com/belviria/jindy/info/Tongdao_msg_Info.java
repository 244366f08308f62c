/*
 * Pairs the shared status with a list of pay channels. getData returns the stored list itself, and
 * it stays null until set.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the pay channels list.
 */
public class Tongdao_msg_Info {
    private ResultInfo result;
    private List<Tongdaomsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Tongdaomsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Tongdaomsg_ListInfo> data) {
        this.data = data;
    }
}
