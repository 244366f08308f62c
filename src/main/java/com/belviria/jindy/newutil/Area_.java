/*
 * Leaf of the area tree: a district's text id and name, with no nested list below it.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;

/**
 * One district (the lowest level) of the area tree.
 */
public class Area_ {
    @Expose
    private String areaid;
    @Expose
    private String areaname;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
