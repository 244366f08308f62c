/*
 * Holds seven string totals and a list of Getqb_skthree_Info rows; the getters and setters only
 * read or replace single fields, and no value is derived from another.
 */
package com.belviria.jindy.info;

import java.util.List;

public class Getqb_sktwo_Info {
    /**
     * Stored as text, so adding weixin_total, alipay_total, kj_total and isfix_total together
     * requires parsing each one and handling null for absent ones.
     */
    private String collection_sum;
    private String weixin_total;
    private String alipay_total;
    private String kj_total;
    private String isfix_total;
    /**
     * Day and month values are separate fields; updating one never touches the other.
     */
    private String collectByDay;
    private String collectByMonth;
    /**
     * Private, unlike the list fields in several sibling classes, so access goes only through
     * getList and setList, which still share the reference.
     */
    private List<Getqb_skthree_Info> list;

    public String getCollection_sum() {
        return collection_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    public String getWeixin_total() {
        return weixin_total;
    }

    public void setWeixin_total(String weixin_total) {
        this.weixin_total = weixin_total;
    }

    public String getAlipay_total() {
        return alipay_total;
    }

    public void setAlipay_total(String alipay_total) {
        this.alipay_total = alipay_total;
    }

    public String getKj_total() {
        return kj_total;
    }

    public void setKj_total(String kj_total) {
        this.kj_total = kj_total;
    }

    public String getIsfix_total() {
        return isfix_total;
    }

    public void setIsfix_total(String isfix_total) {
        this.isfix_total = isfix_total;
    }

    public String getCollectByDay() {
        return collectByDay;
    }

    public void setCollectByDay(String collectByDay) {
        this.collectByDay = collectByDay;
    }

    public String getCollectByMonth() {
        return collectByMonth;
    }

    public void setCollectByMonth(String collectByMonth) {
        this.collectByMonth = collectByMonth;
    }

    public List<Getqb_skthree_Info> getList() {
        return list;
    }

    public void setList(List<Getqb_skthree_Info> list) {
        this.list = list;
    }

}
