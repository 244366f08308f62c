/*
 * Pairs an ischeck string with an ArrayList of ExpressListInfo; ischeck is kept as raw text, so
 * callers compare the string rather than a boolean.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class ExpressInfo_Data {
    private String ischeck;
    private ArrayList<ExpressListInfo> list;

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public ArrayList<ExpressListInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ExpressListInfo> list) {
        this.list = list;
    }
}
