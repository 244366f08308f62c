/*
 * Holder for one category row plus the answer status copied onto it. Fields are set one by one and
 * read back through getters, and none is derived from another.
 */
package com.belviria.jindy.info;

/**
 * One goods category built by JsonDataTransfer.getCategory; code and msg repeat the answer's status on
 * every entry.
 */
public class Category {
    private String id;
    /**
     * Kept beside id as text; this class neither links a child to its parent nor checks that pid
     * names an existing entry.
     */
    private String pid;
    private String name;
    private String addtime;
    /**
     * An int, unlike the string fields, so an unset code reads as 0, not null.
     */
    private int code;
    private String desc;
    private String msg;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
