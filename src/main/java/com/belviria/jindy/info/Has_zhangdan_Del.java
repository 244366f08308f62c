/*
 * Wraps one string, is_flag, read through getIs_flag; it is text, not a boolean.
 */
package com.belviria.jindy.info;

public class Has_zhangdan_Del {
    private String is_flag;

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }
}
