/*
 * Serves both as a request and as a list entry. Each of the nine fields is text behind plain
 * accessors, and a fresh instance has every field null until it is set.
 */
package com.belviria.jindy.info;

/**
 * Request and list entry of the goods list (TwoFrement): status and p (page) are sent; the other
 * fields describe one good (addtime in unix seconds, thumb a path on the server).
 */
public class GoodListInfo {
    private String status;
    /**
     * On a list entry the request fields status and p may stay null, and on a request the good's
     * fields may stay null, because nothing here fills either side.
     */
    private String p;
    private String name;
    private String desc;
    /**
     * price, stock and sale_count are text, so sorting or summing them needs parsing first. As
     * strings, "10" sorts before "9".
     */
    private String price;
    private String stock;
    private String sale_count;
    private String thumb;
    /**
     * Because addtime is in unix seconds, it must be multiplied by 1000 before use with
     * java.util.Date, which counts milliseconds. For example, "1000" becomes 1,000,000 ms.
     */
    private String addtime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
