package com.belviria.jindy.info;

/**
 * One city of the city list.
 */
public class ShiquDataInfo {
    /**
     * The only field; null until set.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
