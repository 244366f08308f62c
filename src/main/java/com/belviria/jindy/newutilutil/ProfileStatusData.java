package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with a string profile status and a credit id string.
 */
public class ProfileStatusData {
    @Expose
    @SerializedName("profile_status")
    private String profileStatus;
    private String id_credit;

    public String getId_credit() {
        return id_credit;
    }

    public void setId_credit(String id_credit) {
        this.id_credit = id_credit;
    }

    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }
}
