package com.belviria.jindy.info;

/**
 * Answer of a file upload: the address of the stored file.
 */
public class ResultUrl {
    /**
     * Null until set; nothing here checks the form of the address.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
