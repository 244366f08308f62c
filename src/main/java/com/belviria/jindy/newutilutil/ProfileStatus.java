package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;

/**
 * Gson envelope of the same shape as DataSult, but its data type reads profile_status as a String,
 * so non-numeric status values parse without error.
 */
public class ProfileStatus {
    @Expose
    private ProfileStatusData data;
    @Expose
    private ProfileStatusResult result;

    public ProfileStatusResult getResult() {
        return result;
    }

    public void setResult(ProfileStatusResult result) {
        this.result = result;
    }

    public ProfileStatusData getData() {
        return data;
    }

    public void setData(ProfileStatusData data) {
        this.data = data;
    }
}
