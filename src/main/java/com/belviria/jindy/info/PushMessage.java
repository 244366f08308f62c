package com.belviria.jindy.info;

import java.io.Serializable;

/**
 * One system message: title, content, time (unix seconds). Goes into a Bundle, so it is Serializable.
 */
public class PushMessage implements Serializable {
    /**
     * Fixed at 1L. Changing it makes objects serialized with the old value fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields are Strings, which are Serializable, so the whole object serializes.
     */
    private String title;
    private String content;
    private String addtime;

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
