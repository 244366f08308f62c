package com.belviria.jindy.info;

/**
 * One pay type: name, type, image (img, imgs), how it is shown (show_type "1" QR code, "2"
 * quick pay) and how many channels it has.
 */
public class Type_DataInfo_two {
    private String name;
    private String type;
    private String img;
    private String imgs;
    /**
     * Compared as text; null and any other value match neither "1" nor "2".
     */
    private String show_type;
    /**
     * A count held as a string; "0" and null are different values, so check both.
     */
    private String has;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getHas() {
        return has;
    }

    public void setHas(String has) {
        this.has = has;
    }
}
