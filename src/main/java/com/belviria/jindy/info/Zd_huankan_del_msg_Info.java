/*
 * Holds code_url and pay_money as Strings with plain accessors. The same two fields appear in
 * ZhifubaoData_two, but the types are distinct.
 */
package com.belviria.jindy.info;


public class Zd_huankan_del_msg_Info {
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
