package com.belviria.jindy.info;

/**
 * Request: a page of records (user id, page number).
 */
public class Tixianinfo_jilu {
    private String id;
    /**
     * The page number is a string and goes into the form exactly as set.
     */
    private String page;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
