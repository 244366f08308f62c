/*
 * Keeps one distributor as five text fields behind plain accessors, with no validation or
 * formatting.
 */
package com.belviria.jindy.info;

/**
 * One distributor of the list: name, phone, grade, user type and status.
 */
public class Fenxiao_ListInfo {
    private String truename;
    private String tel;
    private String gradename;
    /**
     * user_type and status are plain Strings. This class neither checks their codes nor maps them
     * to names, so any value, including null, reaches the caller as given.
     */
    private String user_type;
    private String status;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
