/*
 * Mutable holder of six String values with a getter and setter each, storing whatever is passed,
 * null included, without checks.
 */
package com.belviria.jindy.info;


public class Xinwen_lei_msgInfo_to {
    private String posts_title;
    private String covers_picture;
    /**
     * addtime and viewNum are plain text here. Sorting or counting by them requires parsing by the
     * caller, and this class fixes no format.
     */
    private String addtime;
    private String viewNum;
    private String short_description;
    /**
     * It shares six field names with Xinwenmsg_ListInfo but is a separate type, so values move
     * between them only by copying each field.
     */
    private String url;

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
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
