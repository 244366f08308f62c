/*
 * Mutable holder of seven String values, each with a plain getter and setter that keep the
 * reference as given and return null until set.
 */
package com.belviria.jindy.info;


public class Xinwenmsg_ListInfo {
    private String posts_title;
    private String covers_picture;
    private String addtime;
    private String viewNum;
    /**
     * is_show is text, not a boolean. Any test on it is a string comparison done by the caller,
     * and an unset value is null rather than false.
     */
    private String is_show;
    private String short_description;
    /**
     * Apart from is_show, the fields match Xinwen_lei_msgInfo_to by name. The two types share no
     * supertype, so code that accepts one cannot take the other.
     */
    private String url;

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getPosts_title() {
        return posts_title;
    }

    public void setPosts_title(String posts_title) {
        this.posts_title = posts_title;
    }

    public String getCovers_picture() {
        return covers_picture;
    }

    public void setCovers_picture(String covers_picture) {
        this.covers_picture = covers_picture;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
