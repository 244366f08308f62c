/*
 * Plain holder for one news entry: every field is text with a matching getter and setter and no
 * checks, so null or any string passes through unchanged. Two sets of text and image fields sit
 * side by side, and nothing here derives one from the other, so each must be filled on its own.
 */
package com.belviria.jindy.info;

/**
 * One news entry of the home screen: title, description, images, link, whether it is a video
 * (is_shipin "1" or "2") and the fields passed on to the news screen.
 */
public class Xinwen_lei_msgInfo {
    private String id;
    private String title;
    private String descript;
    private String img_url;
    private String img_logo_url;
    /**
     * Kept as text, so a video test must compare strings such as "1" or "2", not numbers.
     */
    private String is_shipin;
    private String url;
    /**
     * posts_title, short_description and covers_picture are stored apart from title, descript and
     * img_url, and setting one set leaves the other untouched.
     */
    private String posts_title;
    private String short_description;
    private String covers_picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_logo_url() {
        return img_logo_url;
    }

    public void setImg_logo_url(String img_logo_url) {
        this.img_logo_url = img_logo_url;
    }

    public String getIs_shipin() {
        return is_shipin;
    }

    public void setIs_shipin(String is_shipin) {
        this.is_shipin = is_shipin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPosts_title() {
        return posts_title;
    }

    public void setPosts_title(String posts_title) {
        this.posts_title = posts_title;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getCovers_picture() {
        return covers_picture;
    }

    public void setCovers_picture(String covers_picture) {
        this.covers_picture = covers_picture;
    }
}
