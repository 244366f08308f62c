/*
 * Pairs a ResultInfo status with a list of Fenrunmsg_ListInfo records. The list may be null or
 * empty, since the setter stores it unchecked.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the split-profit records list.
 */
public class Fenrundel_msg_Info {
    private ResultInfo result;
    private List<Fenrunmsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Fenrunmsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Fenrunmsg_ListInfo> data) {
        this.data = data;
    }
}
