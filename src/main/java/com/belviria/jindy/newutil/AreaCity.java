/*
 * One city node of the area tree; the name and id are text, and the districts sit in a nested
 * list.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One city of the area tree, with its districts.
 */
public class AreaCity {
    /**
     * Id kept as text, so leading zeros survive.
     */
    @Expose
    private String cityid;
    @Expose
    private String cityname;
    /**
     * Districts of this city.
     */
    @Expose
    private List<Area_> areas;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Returns the list as stored, possibly null when the answer gave no districts, so check it
     * before iterating.
     */
    public List<Area_> getAreas() {
        return areas;
    }

    public void setAreas(List<Area_> areas) {
        this.areas = areas;
    }
}
