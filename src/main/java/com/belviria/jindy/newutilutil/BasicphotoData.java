package com.belviria.jindy.newutilutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one string taken from the JSON key "Basicphoto_url".
 */
public class BasicphotoData {
    /**
     * Gson matches keys case-sensitively, so a response with a lowercase basicphoto_url key leaves
     * this field null.
     */
    @SerializedName("Basicphoto_url")
    @Expose
    private String BasicphotoUrl;

    public String getBasicphotoUrl() {
        return BasicphotoUrl;
    }

    public void setBasicphotoUrl(String BasicphotoUrl) {
        this.BasicphotoUrl = BasicphotoUrl;
    }
}
