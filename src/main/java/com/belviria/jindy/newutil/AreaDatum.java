/*
 * One province node; the cities nest under it and the districts under each city, giving three
 * levels.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One province of the area tree, with its cities.
 */
public class AreaDatum {
    /**
     * Text id, compared as a string.
     */
    @Expose
    private String provinceid;
    @Expose
    private String provincename;
    /**
     * Cities of this province.
     */
    @Expose
    private List<AreaCity> cities;

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    /**
     * Returned as stored with no copy; it may be null, so check it before walking down to the
     * districts.
     */
    public List<AreaCity> getCities() {
        return cities;
    }

    public void setCities(List<AreaCity> cities) {
        this.cities = cities;
    }
}
