package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds profile_status as a boxed Integer, which is null when the key is absent.
 */
public class DataSultData {
    /**
     * ProfileStatusData maps the same key to a String. Here, a non-numeric value fails the parse.
     */
    @SerializedName("profile_status")
    @Expose
    private Integer profileStatus;

    public Integer getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(Integer profileStatus) {
        this.profileStatus = profileStatus;
    }
}
