package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;

/**
 * Gson container for two nested objects read from the keys "userinfo" and "directlyinfo". The two
 * types declare the same six string fields, and either reference is null when its key is absent.
 */
public class UserPrivacyData {
    @Expose
    private UserPrivacyUserinfo userinfo;
    @Expose
    private UserPrivacyDirectlyinfo directlyinfo;

    public UserPrivacyUserinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserPrivacyUserinfo userinfo) {
        this.userinfo = userinfo;
    }

    public UserPrivacyDirectlyinfo getDirectlyinfo() {
        return directlyinfo;
    }

    public void setDirectlyinfo(UserPrivacyDirectlyinfo directlyinfo) {
        this.directlyinfo = directlyinfo;
    }
}
