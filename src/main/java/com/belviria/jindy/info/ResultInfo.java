package com.belviria.jindy.info;

/**
 * The status part of every answer: code 10000 is success, msg the text to show.
 */
public class ResultInfo {
    /**
     * Stays 0 when never set, and 0 is not the success code.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
