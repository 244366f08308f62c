/*
 * Keeps a category's name, its type and two flag strings. The setters do no checks, and the
 * getters return exactly what was stored.
 */
package com.belviria.jindy.info;

/**
 * One split-profit category of the wallet screen (Getqb_frtwo_Info's list); its values go on to
 * the records screen.
 */
public class Fenrundel_x_ListInfo {
    private String name;
    private String type;
    /**
     * Both flags are kept as text rather than booleans, so callers decide which string values
     * count as set. A null flag is passed on as it is.
     */
    private String is_splittertype;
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

    public String getIs_splittertype() {
        return is_splittertype;
    }

    public void setIs_splittertype(String is_splittertype) {
        this.is_splittertype = is_splittertype;
    }

    public String getIs_fix_qrcode() {
        return is_fix_qrcode;
    }

    public void setIs_fix_qrcode(String is_fix_qrcode) {
        this.is_fix_qrcode = is_fix_qrcode;
    }
}
