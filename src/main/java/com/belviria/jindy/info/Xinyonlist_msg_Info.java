/*
 * Pairs the answer's result part with the list of cards; the list is stored as given, with no
 * copy, so it may be null or empty.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the user's credit card list.
 */
public class Xinyonlist_msg_Info {
    private ResultInfo result;
    private List<Xinyonlist_data_msInfo> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Xinyonlist_data_msInfo> getData() {
        return data;
    }

    public void setData(List<Xinyonlist_data_msInfo> data) {
        this.data = data;
    }
}
