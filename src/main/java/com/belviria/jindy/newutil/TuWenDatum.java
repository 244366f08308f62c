/*
 * Gson fills one element of the post list's data array into this holder, matching JSON keys to
 * field names as written. All values arrive as text, including the time and the download count,
 * which callers parse themselves.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;

/**
 * One promotion post.
 */
public class TuWenDatum {
    @Expose
    private String id;
    /**
     * Text of the post.
     */
    @Expose
    private String title;
    /**
     * Picture addresses; "" when the slot has no picture.
     */
    @Expose
    private String photo;
    /**
     * Second picture slot; it follows the same empty-string rule as photo, so test isEmpty() as
     * well as null.
     */
    @Expose
    private String photo1;
    /**
     * Third picture slot, with the same empty-string rule.
     */
    @Expose
    private String photo2;
    /**
     * Time in seconds since 1970, as text.
     */
    @Expose
    private String addtime;
    /**
     * How many times the post was downloaded.
     */
    @Expose
    private String download;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    /**
     * Seconds as text; multiply by 1000 for java.util.Date, which takes milliseconds.
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Raw count text. For example, "42" needs Integer.parseInt before any arithmetic.
     */
    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
