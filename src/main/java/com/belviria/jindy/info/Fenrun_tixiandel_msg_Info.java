/*
 * Pairs a ResultInfo status with a list of withdrawal records. Nothing is checked here, so an
 * empty or null list reaches callers, who read cash_sum from its first entry.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the withdrawal records list.
 */
public class Fenrun_tixiandel_msg_Info {
    private ResultInfo result;
    private List<Fenrun_tixianmsg_ListInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Fenrun_tixianmsg_ListInfo> getData() {
        return data;
    }

    public void setData(List<Fenrun_tixianmsg_ListInfo> data) {
        this.data = data;
    }
}
