/*
 * Holds one pay channel as thirteen String fields and one boolean, all with plain accessors. The
 * String fields carry what the answer supplies. checked is the only field not of String type.
 */
package com.belviria.jindy.info;

/**
 * One pay channel: name, image, rates and limits, status ("1" usable, "2" down for service),
 * msg to show when not usable, whether it needs the plugin (is_sdk), bank data (is_cert) or a photo (is_photo),
 * and the address it pays through. checked is the list's selection, set by the screen.
 */
public class Tongdaomsg_ListInfo {
    private String name;
    private String img;
    private String rate;
    /**
     * calc_rate is kept apart from rate, and nothing here derives one from the other.
     */
    private String calc_rate;
    /**
     * cash is text and is never converted here.
     */
    private String cash;
    /**
     * order_limit and day_limit are both text, so checking an amount against them needs parsing,
     * and either may be null.
     */
    private String order_limit;
    private String day_limit;
    /**
     * status is text. "1".equals(getStatus()) tests it without failing on null.
     */
    private String status;
    private String msg;
    /**
     * is_sdk, is_cert and is_photo are text flags, not booleans, so each must be compared as a
     * String.
     */
    private String is_sdk;
    private String is_cert;
    private String is_photo;
    private String url;
    /**
     * A primitive boolean defaults to false, so a new item starts unselected. Setting one item
     * does not clear the others, so the screen alone keeps a single selection.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCalc_rate() {
        return calc_rate;
    }

    public void setCalc_rate(String calc_rate) {
        this.calc_rate = calc_rate;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getOrder_limit() {
        return order_limit;
    }

    public void setOrder_limit(String order_limit) {
        this.order_limit = order_limit;
    }

    public String getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(String day_limit) {
        this.day_limit = day_limit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_sdk() {
        return is_sdk;
    }

    public void setIs_sdk(String is_sdk) {
        this.is_sdk = is_sdk;
    }

    public String getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(String is_cert) {
        this.is_cert = is_cert;
    }

    public String getIs_photo() {
        return is_photo;
    }

    public void setIs_photo(String is_photo) {
        this.is_photo = is_photo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
