package com.belviria.jindy.info;

/**
 * Answer of the API token request.
 */
public class Token_infoData {
    /**
     * Null until set; check it before use.
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
