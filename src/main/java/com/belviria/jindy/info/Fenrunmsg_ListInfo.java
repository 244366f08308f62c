/*
 * Stores one split-profit record as seven text fields. The getters and setters do no checks, so
 * any field may be null.
 */
package com.belviria.jindy.info;

/**
 * One split-profit record: who paid it (name, mobile, level, head image), how much, when.
 * type "1" or "2" tells the kind of split.
 */
public class Fenrunmsg_ListInfo {
    /**
     * The f_ fields together describe the paying party. head_img is kept as given, and nothing
     * here adds a host or handles the path.
     */
    private String f_name;
    private String f_mobile;
    private String f_level_name;
    private String head_img;
    /**
     * The split amount is a String, so adding records up needs parsing first. type is compared as
     * text, so "1" and "01" differ.
     */
    private String splitter;
    private String type;
    private String add_time;

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_mobile() {
        return f_mobile;
    }

    public void setF_mobile(String f_mobile) {
        this.f_mobile = f_mobile;
    }

    public String getF_level_name() {
        return f_level_name;
    }

    public void setF_level_name(String f_level_name) {
        this.f_level_name = f_level_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSplitter() {
        return splitter;
    }

    public void setSplitter(String splitter) {
        this.splitter = splitter;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
