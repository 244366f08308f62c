/*
 * Gson model for one entry of a goods list. Each field is bound by @SerializedName to a snake_case
 * JSON key and holds the raw value as a String, and the getters and setters only read and write
 * those fields. It repeats the product, shop and URL fields of the cart row model. It drops
 * quantity and cart id, and adds stock, view, sales and share counts. Unlike the cart row, it is
 * not Serializable and has no local selection flag.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodsListDatum {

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
     * The four counters from here on arrive as text. Comparing them as Strings orders "100" before
     * "20", so parse them before sorting or summing, and expect null when a key is missing.
     */
    @SerializedName("inventory")
    @Expose
    private String inventory;
    @SerializedName("look")
    @Expose
    private String look;
    @SerializedName("sales")
    @Expose
    private String sales;
    @SerializedName("share")
    @Expose
    private String share;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("goods_id")
    @Expose
    private String goodsId;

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

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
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
