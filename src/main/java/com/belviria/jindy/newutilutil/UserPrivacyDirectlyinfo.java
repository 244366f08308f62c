/*
 * Gson model of six string fields: three ids read by field name and three is_* values mapped from
 * snake_case keys.
 */
package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPrivacyDirectlyinfo {
    @Expose
    private String id;
    @Expose
    private String mid;
    @Expose
    private String usid;
    /**
     * The is_* values are kept as raw strings, so callers compare or parse them themselves. Gson
     * stores a JSON number or boolean here as its text, so 1 becomes "1" and true becomes "true".
     */
    @Expose
    @SerializedName("is_referees")
    private String isReferees;
    @Expose
    @SerializedName("is_sms")
    private String isSms;
    @Expose
    @SerializedName("is_getui")
    private String isGetui;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getIsReferees() {
        return isReferees;
    }

    public void setIsReferees(String isReferees) {
        this.isReferees = isReferees;
    }

    public String getIsSms() {
        return isSms;
    }

    public void setIsSms(String isSms) {
        this.isSms = isSms;
    }

    public String getIsGetui() {
        return isGetui;
    }

    public void setIsGetui(String isGetui) {
        this.isGetui = isGetui;
    }
}
