package com.belviria.jindy.info;

/**
 * Request bean shared by many screens: each fills the fields its endpoint expects (feedback text, a
 * page number, a type or id) and leaves the rest null.
 */
public class FeedBack {
    /**
     * Fill only the fields the endpoint expects. The rest stay null.
     */
    private String content;
    private String lid;
    private String mobile;
    private String name;
    /**
     * A string, so a page number goes as text such as "1".
     */
    private String page;
    private String title;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
