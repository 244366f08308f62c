/*
 * Pairs one Zd_anpai_del_msg_Info_top object with a list of Zdmsg_anpai_ListInfo entries. Both are
 * stored and returned by reference, and either is null until its setter runs.
 */
package com.belviria.jindy.info;

import java.util.List;


public class Zd_anpai_del_msg_Info {
    private Zd_anpai_del_msg_Info_top top;
    private List<Zdmsg_anpai_ListInfo> info;

    public List<Zdmsg_anpai_ListInfo> getInfo() {
        return info;
    }

    public void setInfo(List<Zdmsg_anpai_ListInfo> info) {
        this.info = info;
    }

    public Zd_anpai_del_msg_Info_top getTop() {
        return top;
    }

    public void setTop(Zd_anpai_del_msg_Info_top top) {
        this.top = top;
    }
}
