package com.belviria.jindy.info;

import java.util.List;

/**
 * The data part of PushMessageInfo: a page of messages.
 */
public class PushMessage_listData {
    /**
     * Null until set; getList returns the held list, not a copy.
     */
    private List<PushMessage> list;

    public List<PushMessage> getList() {
        return list;
    }

    public void setList(List<PushMessage> list) {
        this.list = list;
    }
}
