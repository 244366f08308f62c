/*
 * Keeps a collection category's name, type and flag as text. The accessors store and return values
 * unchanged.
 */
package com.belviria.jindy.info;

/**
 * One collection category of the wallet screen (Getqb_sktwo_Info's list).
 */
public class Getqb_skthree_Info {
    private String name;
    private String type;
    /**
     * The flag is a String rather than a boolean, so callers compare its text. A null value is
     * passed on as it is.
     */
    private String is_fix_qrcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_fix_qrcode() {
        return is_fix_qrcode;
    }

    public void setIs_fix_qrcode(String is_fix_qrcode) {
        this.is_fix_qrcode = is_fix_qrcode;
    }
}
