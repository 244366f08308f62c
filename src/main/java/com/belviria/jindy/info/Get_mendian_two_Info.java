/*
 * Holds eight private strings with one getter and one setter each; the accessor names follow the
 * field names exactly, including the capitalized BLicense, Hand_BLicense and Store_small_ticket.
 */
package com.belviria.jindy.info;

public class Get_mendian_two_Info {

    private String msg;

    /**
     * is_fix is text, not a boolean, so callers compare string values.
     */
    private String is_fix;

    private String fixUrl;

    private String shopname;

    /**
     * Getter-based bean tools lower-case the first letter unless the first two letters are
     * upper-case, so Hand_BLicense and Store_small_ticket surface as hand_BLicense and
     * store_small_ticket, while BLicense stays BLicense.
     */
    private String BLicense;

    private String Hand_BLicense;

    private String Store_small_ticket;

    private String shopphoto;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_fix() {
        return is_fix;
    }

    public void setIs_fix(String is_fix) {
        this.is_fix = is_fix;
    }

    public String getFixUrl() {
        return fixUrl;
    }

    public void setFixUrl(String fixUrl) {
        this.fixUrl = fixUrl;
    }

    public String getShopphoto() {
        return shopphoto;
    }

    public void setShopphoto(String shopphoto) {
        this.shopphoto = shopphoto;
    }

    public String getBLicense() {
        return BLicense;
    }

    public void setBLicense(String BLicense) {
        this.BLicense = BLicense;
    }

    public String getHand_BLicense() {
        return Hand_BLicense;
    }

    /**
     * The parameter name differs in case from the field, so the plain assignment without this
     * still writes the field.
     */
    public void setHand_BLicense(String hand_BLicense) {
        Hand_BLicense = hand_BLicense;
    }

    public String getStore_small_ticket() {
        return Store_small_ticket;
    }

    public void setStore_small_ticket(String store_small_ticket) {
        Store_small_ticket = store_small_ticket;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
