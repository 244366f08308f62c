/*
 * Pairs the answer's result part with the bills as a list of Zdmsg_ListInfo entries, stored as
 * given and possibly null or empty.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the bills list.
 */
public class Zddel_msg_Info {
    private ResultInfo result;
    private List<Zdmsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Zdmsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Zdmsg_ListInfo> data) {
        this.data = data;
    }
}
