/*
 * Pairs a ResultInfo status with a list of Getmesg_yuangong_list_Info entries. The list is stored
 * unchecked and may be null or empty.
 */
package com.belviria.jindy.info;

import java.util.List;

/**
 * Answer of the staff list.
 */
public class Get_yuangongmsg_Info {
    private ResultInfo result;
    private List<Getmesg_yuangong_list_Info> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<Getmesg_yuangong_list_Info> getData() {
        return data;
    }

    public void setData(List<Getmesg_yuangong_list_Info> data) {
        this.data = data;
    }
}
