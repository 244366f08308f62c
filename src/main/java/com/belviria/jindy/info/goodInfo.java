/*
 * Flat holder for one good plus copies of answer-level values. Three fields are int (code, status,
 * add_count) and the rest are text, with no parsing, checks or defaults. An int field left unset
 * reads as 0, while an unset String reads as null, so code and status cannot tell a missing value
 * from a real 0.
 */
package com.belviria.jindy.info;

/**
 * One provider good built by JsonDataTransfer.getProviceGoods; code, msg, count and add_count repeat the
 * answer's values on every entry.
 */
public class goodInfo {
    /**
     * Answer-level code copied onto this entry; an int, so an unset value reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Answer-level count kept as text, unlike add_count, which is an int.
     */
    private String count;
    private String id;
    private String upid;
    private String name;
    /**
     * Price as text; parse it before any arithmetic.
     */
    private String price;
    /**
     * Stock and sale_count are text too, so compare them numerically only after parsing.
     */
    private String stock;
    private String sale_count;
    private String desc;
    private String thumb;
    private String img;
    /**
     * An int, unlike most fields, so an unset value reads as 0.
     */
    private int status;
    private String addtime;
    /**
     * Answer-level value held as an int; an unset value reads as 0.
     */
    private int add_count;
    /**
     * Text, so any test on it compares strings, while add_count beside it is a number.
     */
    private String is_add;
    /**
     * Kept as text like price, so parse it before computing with it.
     */
    private String brokerage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getAdd_count() {
        return add_count;
    }

    public void setAdd_count(int add_count) {
        this.add_count = add_count;
    }

    public String getIs_add() {
        return is_add;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }
}
