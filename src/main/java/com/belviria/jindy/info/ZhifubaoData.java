package com.belviria.jindy.info;

/**
 * The data part of zhifubaodownInfo: the pay page, the pay type and how to open the page.
 */
public class ZhifubaoData {
    private String code_url;
    private String pay_type;
    /**
     * Text like pay_type; compare with equals, since both are Strings and may be null.
     */
    private String url_type;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}
