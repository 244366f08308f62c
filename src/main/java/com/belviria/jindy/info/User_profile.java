/*
 * Holds the profile as fifteen String fields and two nested objects, each with plain accessors and
 * no checks. Nothing links related fields, so setting one never changes another. Any field left
 * unset stays null.
 */
package com.belviria.jindy.info;

/**
 * The user's profile inside LoginData: ids, name, mobile, id card, settlement bank card, address,
 * status (a number as a string), level and the uploaded photos.
 */
public class User_profile {
    private String id;
    private String name;
    private String mobile;
    /**
     * status is a String, so comparing it as a number means parsing it or comparing text with
     * equals.
     */
    private String status;
    private String card_no;
    /**
     * bank, bank_name and bank_no are three separate fields. Updating one leaves the other two as
     * they were.
     */
    private String bank;
    private String bank_name;
    private String bank_no;
    /**
     * The province and city names are kept apart from province_id and city_id below, so changing a
     * name leaves its id unchanged, and the reverse is also true.
     */
    private String provincename;
    private String cityname;
    private String province_id;
    private String city_id;
    /**
     * area_id has an id but no matching name field here.
     */
    private String area_id;
    private String address;
    private String invite_reg_url;
    /**
     * level and auth_file are nested objects that stay null when unset. A chain such as getLevel()
     * followed by a call on its result throws NullPointerException unless the first result is
     * checked.
     */
    private Get_dj_listDataInfo level;
    private User_authInfo auth_file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvite_reg_url() {
        return invite_reg_url;
    }

    public void setInvite_reg_url(String invite_reg_url) {
        this.invite_reg_url = invite_reg_url;
    }

    public Get_dj_listDataInfo getLevel() {
        return level;
    }

    public void setLevel(Get_dj_listDataInfo level) {
        this.level = level;
    }

    public User_authInfo getAuth_file() {
        return auth_file;
    }

    public void setAuth_file(User_authInfo auth_file) {
        this.auth_file = auth_file;
    }
}
