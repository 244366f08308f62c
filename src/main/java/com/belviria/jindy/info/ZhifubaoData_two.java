/*
 * Holds code_url and pay_money as Strings with plain accessors, null until set. Its fields mirror
 * Zd_huankan_del_msg_Info, but the types are unrelated.
 */
package com.belviria.jindy.info;


public class ZhifubaoData_two {
    private String code_url;
    private String pay_money;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
