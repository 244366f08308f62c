/*
 * Gson model for one row of records. Each field is a String read from its JSON key, and
 * @SerializedName maps snake_case keys such as order_sn or from_us_mobile to camelCase fields.
 * Besides the row's own id, mid and usid, it carries a second party's details under from_us_*
 * keys, the order number, type and pay type, the amount, splitter and rate, status and flag
 * strings, and the add time. No field is parsed or checked, so numbers and flags reach callers as
 * text, and any missing key leaves its field null.
 */
package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VourDatum {
    @Expose
    private String id;
    @Expose
    private String mid;
    @Expose
    private String usid;
    @Expose
    @SerializedName("is_fix_qrcode")
    private String isFixQrcode;
    /**
     * The from_us_* fields are stored independently of us_name and us_mobile. Nothing here links
     * them to usid or checks that they agree.
     */
    @Expose
    @SerializedName("from_usid")
    private String fromUsid;
    @Expose
    @SerializedName("us_name")
    private String usName;
    @Expose
    @SerializedName("from_us_lfid")
    private String fromUsLfid;
    @Expose
    @SerializedName("from_us_name")
    private String fromUsName;
    @Expose
    @SerializedName("us_mobile")
    private String usMobile;
    @Expose
    @SerializedName("from_us_mobile")
    private String fromUsMobile;
    @Expose
    @SerializedName("from_us_level_name")
    private String fromUsLevelName;
    @Expose
    @SerializedName("from_us_rate")
    private String fromUsRate;
    @Expose
    @SerializedName("order_sn")
    private String orderSn;
    @Expose
    private String type;
    @Expose
    @SerializedName("pay_type")
    private String payType;
    /**
     * amount, splitter and rate are Strings, so a value such as "12.50" must be parsed by the
     * caller. Gson also accepts a JSON number here and keeps its text, and an empty string is
     * stored as it is.
     */
    @Expose
    private String amount;
    @Expose
    private String splitter;
    @Expose
    private String status;
    @Expose
    private String rate;
    /**
     * The is_* flags (is_fix_qrcode, is_download, is_txt_down, is_paytype) are raw strings: a JSON
     * true is stored as "true" and 1 as "1", so comparisons must match that text.
     */
    @Expose
    @SerializedName("is_download")
    private String isDownload;
    @Expose
    @SerializedName("is_txt_down")
    private String isTxtDown;
    /**
     * addtime is kept exactly as sent, with no date parsing or time-zone handling here.
     */
    @Expose
    private String addtime;
    @Expose
    @SerializedName("is_paytype")
    private String isPaytype;
    /**
     * The user's voucher total. DiyqActivity reads it after converting the rows to
     * Fenrun_tixianmsg_ListInfo (getCash_sum).
     */
    @Expose
    @SerializedName("cash_sum")
    private String cashSum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getIsFixQrcode() {
        return isFixQrcode;
    }

    public void setIsFixQrcode(String isFixQrcode) {
        this.isFixQrcode = isFixQrcode;
    }

    public String getFromUsid() {
        return fromUsid;
    }

    public void setFromUsid(String fromUsid) {
        this.fromUsid = fromUsid;
    }

    public String getUsName() {
        return usName;
    }

    public void setUsName(String usName) {
        this.usName = usName;
    }

    public String getFromUsLfid() {
        return fromUsLfid;
    }

    public void setFromUsLfid(String fromUsLfid) {
        this.fromUsLfid = fromUsLfid;
    }

    public String getFromUsName() {
        return fromUsName;
    }

    public void setFromUsName(String fromUsName) {
        this.fromUsName = fromUsName;
    }

    public String getUsMobile() {
        return usMobile;
    }

    public void setUsMobile(String usMobile) {
        this.usMobile = usMobile;
    }

    public String getFromUsMobile() {
        return fromUsMobile;
    }

    public void setFromUsMobile(String fromUsMobile) {
        this.fromUsMobile = fromUsMobile;
    }

    public String getFromUsLevelName() {
        return fromUsLevelName;
    }

    public void setFromUsLevelName(String fromUsLevelName) {
        this.fromUsLevelName = fromUsLevelName;
    }

    public String getFromUsRate() {
        return fromUsRate;
    }

    public void setFromUsRate(String fromUsRate) {
        this.fromUsRate = fromUsRate;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Each accessor just reads or replaces one field. Setters do not validate, so null or empty
     * values pass through.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSplitter() {
        return splitter;
    }

    public void setSplitter(String splitter) {
        this.splitter = splitter;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public String getIsTxtDown() {
        return isTxtDown;
    }

    public void setIsTxtDown(String isTxtDown) {
        this.isTxtDown = isTxtDown;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIsPaytype() {
        return isPaytype;
    }

    public void setIsPaytype(String isPaytype) {
        this.isPaytype = isPaytype;
    }
}
