/*
 * Gson fills one element of the order list's data array into this holder. Snake_case keys such as
 * pay_status and goods_info reach camelCase fields through @SerializedName, and the other keys
 * match field names as they stand. Every value except the goods lines arrives as text, so callers
 * parse the amount, the time and the status codes themselves. The goods lines nest as
 * OrderListGoodsInfo objects.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One mall order with its goods lines.
 */
public class OrderListDatum {
    @Expose
    private String orderid;
    /**
     * Order total in fen, as text.
     */
    @Expose
    private String amount;
    /**
     * "-1" unpaid, "1" paid.
     */
    @SerializedName("pay_status")
    @Expose
    private String payStatus;
    /**
     * "1" waiting for shipment.
     */
    @SerializedName("is_dispatching")
    @Expose
    private String isDispatching;
    /**
     * "-1" not received yet, "1" received (done).
     */
    @SerializedName("dispatching_status")
    @Expose
    private String dispatchingStatus;
    /**
     * Time in seconds since 1970, as text.
     */
    @Expose
    private String addtime;
    /**
     * Name of the receiver.
     */
    @Expose
    private String recipients;
    @Expose
    private String mobile;
    /**
     * Full receiving address.
     */
    @Expose
    private String address;
    /**
     * Goods lines of the order.
     */
    @SerializedName("goods_info")
    @Expose
    private List<OrderListGoodsInfo> goodsInfo;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * Returns the raw text. For example, "12345" is 12345 fen, which is 123.45 yuan after dividing
     * by 100.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The codes are strings, so compare them as text, e.g. "1".equals(getPayStatus()), not with
     * ==.
     */
    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getIsDispatching() {
        return isDispatching;
    }

    public void setIsDispatching(String isDispatching) {
        this.isDispatching = isDispatching;
    }

    public String getDispatchingStatus() {
        return dispatchingStatus;
    }

    public void setDispatchingStatus(String dispatchingStatus) {
        this.dispatchingStatus = dispatchingStatus;
    }

    /**
     * Raw seconds as text. Multiply by 1000 before handing it to java.util.Date, which takes
     * milliseconds: "1500000000" becomes 1500000000000L.
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Null when the answer leaves out goods_info, since Gson does not create an empty list for an
     * absent key.
     */
    public List<OrderListGoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<OrderListGoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
