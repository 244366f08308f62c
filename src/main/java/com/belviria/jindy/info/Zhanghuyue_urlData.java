package com.belviria.jindy.info;

/**
 * The data part of Get_zhangyumessage_Info: the address of the page to open.
 */
public class Zhanghuyue_urlData {
    /**
     * Page address as text; null until setUrl is called.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
