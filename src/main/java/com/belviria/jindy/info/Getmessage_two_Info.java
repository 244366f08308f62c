/*
 * Carries a status string and a check_msg string; status is not an enum, so no set of allowed
 * values is enforced here.
 */
package com.belviria.jindy.info;

public class Getmessage_two_Info {
    private String status;
    private String check_msg;

    public String getCheck_msg() {
        return check_msg;
    }

    public void setCheck_msg(String check_msg) {
        this.check_msg = check_msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
