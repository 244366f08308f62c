/*
 * Mutable, serializable holder of eight String values behind plain getters and setters, with
 * nothing checked on the way in.
 */
package com.belviria.jindy.info;

import java.io.Serializable;


/**
 * Without a declared serialVersionUID, the runtime derives one from the class structure. Any field
 * change therefore stops instances serialized before that change from being read back.
 */
public class Zdmsg_anpai_ListInfo implements Serializable {


    private String bill_id;
    private String plan_id;
    private String usid;
    private String periods;
    private String play_money;
    /**
     * status and periods are kept as raw text. Any comparison or counting is done by the caller,
     * and null means the value was never set.
     */
    private String status;
    private String play_money_day;

    public String getPlay_money_day() {
        return play_money_day;
    }

    public void setPlay_money_day(String play_money_day) {
        this.play_money_day = play_money_day;
    }

    /**
     * This getter and its setter use plan_money_time, which is declared below them; Java resolves
     * fields by name regardless of position.
     */
    public String getPlan_money_time() {
        return plan_money_time;
    }

    public void setPlan_money_time(String plan_money_time) {
        this.plan_money_time = plan_money_time;
    }

    private String plan_money_time;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPlay_money() {
        return play_money;
    }

    public void setPlay_money(String play_money) {
        this.play_money = play_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
