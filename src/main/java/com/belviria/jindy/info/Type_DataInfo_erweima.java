/*
 * Holds one QR code type as four String fields with plain accessors and no checks.
 */
package com.belviria.jindy.info;

/**
 * One QR code type: id, title, description and picture.
 */
public class Type_DataInfo_erweima {
    /**
     * id is text, so comparing two ids needs equals rather than ==.
     */
    private String id;
    private String title;
    private String descript;
    /**
     * img_url keeps its underscore in the accessor names and is stored as given.
     */
    private String img_url;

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
}
