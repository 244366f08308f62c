/*
 * A request bean of nine String fields, each read and written through a plain getter and setter
 * with no checks, trimming or conversion. A caller sets only the fields its endpoint needs. Any
 * field left alone stays null, and its getter returns that null, so code that sends the bean must
 * allow for null values.
 */
package com.belviria.jindy.info;

/**
 * Request bean of register, password reset, sms code and log in: each screen fills the fields its
 * endpoint expects (mobile, password, code, type "register"/"findpass", invite mobile, ...).
 */
public class RegisterInfo {
    private String mobile;
    private String password;
    private String code;
    /**
     * type is free text and nothing here limits it to the expected values, so a misspelt value is
     * stored and returned unchanged.
     */
    private String type;
    private String p;
    private String ptid;
    private String lfid;
    /**
     * The underscore in invite_mobile also appears in its accessor names, getInvite_mobile and
     * setInvite_mobile.
     */
    private String invite_mobile;
    /**
     * The token is stored exactly as given and is never checked or refreshed here.
     */
    private String accessToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getLfid() {
        return lfid;
    }

    public void setLfid(String lfid) {
        this.lfid = lfid;
    }

    public String getInvite_mobile() {
        return invite_mobile;
    }

    public void setInvite_mobile(String invite_mobile) {
        this.invite_mobile = invite_mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
