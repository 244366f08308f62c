/*
 * Pairs the shared status with one notice object. data stays null until set, so a reader should
 * null-check it before reading the title.
 */
package com.belviria.jindy.info;

/**
 * Answer of the notice shown at log in.
 */
public class Tuisong_message_Info {
    private ResultInfo result;
    private Tuisongmessage_two_Info data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Tuisongmessage_two_Info getData() {
        return data;
    }

    public void setData(Tuisongmessage_two_Info data) {
        this.data = data;
    }
}
