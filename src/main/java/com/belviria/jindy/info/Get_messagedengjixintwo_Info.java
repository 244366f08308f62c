/*
 * Holds four counters plus max_level as strings and a public ArrayList of Get_dj_listDataInfo
 * entries; every field begins null and the accessors only read or replace it.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class Get_messagedengjixintwo_Info {

    private String max_level;

    public ArrayList<Get_dj_listDataInfo> list;
    /**
     * These counts arrive as String, so comparing them numerically needs parsing, and nothing here
     * checks that sum agrees with the other counts.
     */
    private String subDirect;
    private String subIndirect;
    private String subReal;
    private String sum;

    public String getMax_level() {
        return max_level;
    }

    public void setMax_level(String max_level) {
        this.max_level = max_level;
    }

    public String getSubDirect() {
        return subDirect;
    }

    public void setSubDirect(String subDirect) {
        this.subDirect = subDirect;
    }

    public String getSubIndirect() {
        return subIndirect;
    }

    public void setSubIndirect(String subIndirect) {
        this.subIndirect = subIndirect;
    }

    public String getSubReal() {
        return subReal;
    }

    public void setSubReal(String subReal) {
        this.subReal = subReal;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }


    /**
     * Returns the live list, so adding to it changes this object; the field is also public.
     */
    public ArrayList<Get_dj_listDataInfo> getList() {
        return list;
    }

    public void setList (ArrayList<Get_dj_listDataInfo> list) {
        this.list = list;
    }
}
