package com.belviria.jindy.info;

/**
 * The notice shown at log in: title and content.
 */
public class Tuisongmessage_two_Info {
    /**
     * Either may be null until set; check before showing.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
