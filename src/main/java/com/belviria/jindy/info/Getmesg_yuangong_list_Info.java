/*
 * Keeps one staff member as four text fields behind plain accessors that do no checks.
 */
package com.belviria.jindy.info;

/**
 * One staff member: name, mobile, time of registration, status.
 */
public class Getmesg_yuangong_list_Info {
    private String name;
    private String mobile;
    /**
     * addtime is stored as a String with no parsing, so any date formatting is left to callers.
     */
    private String addtime;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
