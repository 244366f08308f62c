package com.belviria.jindy.info;

/**
 * One line of the home screen's split-profit news (Fenrun_oneInfo's data). type and cash_type say
 * what kind of line it is; splitter is the amount ("0" or null when there is none); count is the total number of
 * lines, read off the first entry.
 */
public class FenrunMessage {
    private String type;
    private String cash_type;
    private String msg;
    /**
     * Either "0" or null means there is no amount, so check for both before showing it.
     */
    private String splitter;
    private String from_name;
    private String add_time;
    /**
     * Read only from the first entry. It is the total number of lines, not this line's position.
     */
    private String count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCash_type() {
        return cash_type;
    }

    public void setCash_type(String cash_type) {
        this.cash_type = cash_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSplitter() {
        return splitter;
    }

    public void setSplitter(String splitter) {
        this.splitter = splitter;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
