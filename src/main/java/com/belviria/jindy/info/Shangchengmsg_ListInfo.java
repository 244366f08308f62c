/*
 * Holds one goods entry as seven String fields with plain accessors and no parsing. Every value,
 * numeric ones included, is kept as text and may be null.
 */
package com.belviria.jindy.info;

/**
 * One mall good: id, name, remark, photo, price, sales of the month and rate of good reviews.
 */
public class Shangchengmsg_ListInfo {
    private String id;
    private String name;
    private String remark;
    /**
     * goodsPhotos is a single String, and nothing here splits it into separate addresses.
     */
    private String goodsPhotos;
    /**
     * price is text, so summing or comparing prices means parsing first. Null or malformed text
     * must be handled by the caller.
     */
    private String price;
    /**
     * monthNum is a String as well. Sorting entries by it as text puts "9" after "10".
     */
    private String monthNum;
    /**
     * rate is text too, with no range check, so any value the answer carries is stored as it is.
     */
    private String rate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoodsPhotos() {
        return goodsPhotos;
    }

    public void setGoodsPhotos(String goodsPhotos) {
        this.goodsPhotos = goodsPhotos;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
