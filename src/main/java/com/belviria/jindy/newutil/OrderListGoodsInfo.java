/*
 * Gson model for one goods line inside an order. Each @SerializedName field maps a snake_case JSON
 * key to a String, and the getters and setters only read and write them. It carries the same
 * product, shop, URL and quantity fields as the cart row, plus a logistics_url value. It has no
 * cart id, no selection flag and no Serializable marker.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderListGoodsInfo {

    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("show_url")
    @Expose
    private String showUrl;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
    @SerializedName("is_shelves")
    @Expose
    private String isShelves;
    @SerializedName("good_name")
    @Expose
    private String goodName;
    @SerializedName("price_new")
    @Expose
    private String priceNew;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("shop_image")
    @Expose
    private String shopImage;
    /**
     * Ordered quantity kept as text, for example "3". It must be parsed before multiplying by
     * priceNew, and it is null if the key is absent from the reply.
     */
    @SerializedName("num")
    @Expose
    private String num;

    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("goods_id")
    @Expose
    private String goodsId;

    /**
     * Mapped from "logistics_url". Like every field here, it stays null when the order reply omits
     * the key, so callers should check it before use.
     */
    @SerializedName("logistics_url")
    @Expose
    private String logisticsUrl;

    public String getLogisticsUrl() {
        return logisticsUrl;
    }

    public void setLogisticsUrl(String logisticsUrl) {
        this.logisticsUrl = logisticsUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getIsShelves() {
        return isShelves;
    }

    public void setIsShelves(String isShelves) {
        this.isShelves = isShelves;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getPriceNew() {
        return priceNew;
    }

    public void setPriceNew(String priceNew) {
        this.priceNew = priceNew;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
