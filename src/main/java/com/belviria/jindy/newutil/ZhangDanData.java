package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of a bill payment request.
 */
public class ZhangDanData {
    /**
     * Payment page address opened in the pay screen.
     */
    @SerializedName("code_url")
    @Expose
    private String codeUrl;

    /**
     * Null when the answer has no code_url key; check it before opening the pay screen.
     */
    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
