/*
 * Mutable holder of three String values with plain getters and setters. count is text, so callers
 * must parse it before any arithmetic and handle null when it is unset.
 */
package com.belviria.jindy.info;

public class User_child_levelInfo {
    private String lfid;
    private String lf_name;
    private String count;

    public String getLfid() {
        return lfid;
    }

    public void setLfid(String lfid) {
        this.lfid = lfid;
    }

    public String getLf_name() {
        return lf_name;
    }

    public void setLf_name(String lf_name) {
        this.lf_name = lf_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
