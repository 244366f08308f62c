package com.belviria.jindy.info;

/**
 * Request and answer of the agreement text (LockUpAgreementActivity): skey names the text that is
 * asked for, svalue is the text that comes back.
 */
public class ContentData {
    /**
     * Set skey before sending. svalue stays null until the answer fills it.
     */
    private String skey;
    private String svalue;

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getSvalue() {
        return svalue;
    }

    public void setSvalue(String svalue) {
        this.svalue = svalue;
    }
}
