/*
 * Pairs the shared status with a list of goods entries. Both fields start null, and a getter
 * returns null until its setter runs, so a reader should check the status and null-check data
 * first.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the mall goods list.
 */
public class Shangcheng_shuju_msg_Info {
    private ResultInfo result;
    private List<Shangchengmsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows through this
     * object.
     */
    public List<Shangchengmsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Shangchengmsg_ListInfo> data) {
        this.data = data;
    }
}
