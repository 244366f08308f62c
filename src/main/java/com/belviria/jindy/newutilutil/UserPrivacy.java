/*
 * Gson maps the result object into a ResultInfo, and the data object, with its userinfo and
 * directlyinfo parts, into one UserPrivacyData.
 */
package com.belviria.jindy.newutilutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer with the user's privacy settings: {"result":{...},"data":{"userinfo":{...},"directlyinfo":{...}}}.
 */
public class UserPrivacy {
    @Expose
    private ResultInfo result;
    @Expose
    private UserPrivacyData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Stays null when the answer carries no data object; check it before reading either part.
     */
    public UserPrivacyData getData() {
        return data;
    }

    public void setData(UserPrivacyData data) {
        this.data = data;
    }
}
