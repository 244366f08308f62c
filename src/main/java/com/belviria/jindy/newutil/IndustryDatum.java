/*
 * Holds one shop category name read from the industry_name key.
 */
package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One shop category.
 */
public class IndustryDatum {
    @SerializedName("industry_name")
    @Expose
    private String industryName;

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
