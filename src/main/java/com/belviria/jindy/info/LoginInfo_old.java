package com.belviria.jindy.info;

/**
 * Answer of log in and the user data the app keeps (SPConfig): data holds the profile and the
 * app's links.
 */
public class LoginInfo_old {
    /**
     * Null until set; check it before reading data.
     */
    private ResultInfo result;
    /**
     * May be null, so test it before reading the profile or links.
     */
    private LoginData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
