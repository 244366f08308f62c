/*
 * Gson model for one shopping-cart row. Each annotated field maps a snake_case JSON key to a
 * String, and the getters and setters only read and write those fields. Besides the server data,
 * it holds an unannotated choose flag, so a list of these rows can carry a selection state for
 * each row next to the cart data. It implements Serializable, so instances can go through Java
 * serialization with every field, the flag included.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsCartListDatum implements Serializable{

    /**
     * Every server value, including ids, counts and prices, is kept as a String. A caller that
     * needs arithmetic must parse it, and a key missing from the JSON leaves the field null.
     */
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
    @SerializedName("num")
    @Expose
    private String num;

    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("goods_id")
    @Expose
    private String goodsId;
    @SerializedName("cart_id")
    @Expose
    private String cartId;

    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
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
    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * Quantity exactly as received. Both it and priceNew must be parsed before use: for example,
     * num "2" and priceNew "9.90" give a line total of 19.80 only after parsing both.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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
