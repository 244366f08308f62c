/*
 * Pairs a ResultInfo status with one MyTongdao_msg_Info_del. data is stored unchecked and may be
 * null when read.
 */
package com.belviria.jindy.info;

/**
 * Answer of the user's pay channels and their rates.
 */
public class MyTongdao_msg_Info {
    private ResultInfo result;
    private MyTongdao_msg_Info_del data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public MyTongdao_msg_Info_del getData() {
        return data;
    }

    public void setData(MyTongdao_msg_Info_del data) {
        this.data = data;
    }
}
