/*
 * Wraps a single String value, is_exist, which is null until its setter is called.
 */
package com.belviria.jindy.info;


public class XinwenData {
    private String is_exist;

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }
}
