package com.belviria.jindy.info;

/**
 * Request of the API token: account and key.
 */
public class TokenInfo {
    private String account;
    /**
     * Sent as set; nothing here checks either value.
     */
    private String key;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
