/*
 * Wraps one public ArrayList of CityDataInfo under the field name city; it is null until set or
 * assigned directly.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class CityDataInfo_one {
    public ArrayList<CityDataInfo> city;

    public ArrayList<CityDataInfo> getCity() {
        return city;
    }

    public void setCity(ArrayList<CityDataInfo> city) {
        this.city = city;
    }
}
