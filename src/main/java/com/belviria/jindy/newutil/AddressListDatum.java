package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One receiving address of the user. Every field is text as the server sends it.
 */
public class AddressListDatum {
    /**
     * Address id, sent back as address_id when editing, deleting or buying.
     */
    @Expose
    private String id;
    /**
     * Name of the receiver.
     */
    @Expose
    private String name;
    @Expose
    private String mobile;
    @SerializedName("province_name")
    @Expose
    private String provinceName;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("area_name")
    @Expose
    private String areaName;
    /**
     * Street address below the area.
     */
    @Expose
    private String address;
    /**
     * "1" for the default address, anything else otherwise.
     */
    @SerializedName("is_default")
    @Expose
    private String isDefault;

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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Compare with "1" using equals; null when the key is missing.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
