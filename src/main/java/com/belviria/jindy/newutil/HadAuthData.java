package com.belviria.jindy.newutil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of the authentication check.
 */
public class HadAuthData {
    /**
     * 0: already authenticated; 1: not yet, the fee must be charged first.
     */
    @SerializedName("is_source")
    @Expose
    private Integer isSource;
    /**
     * Text shown in the fee dialog.
     */
    @Expose
    private String msg;

    /**
     * Integer, not int: null when is_source is absent, so compare with equals or unbox only after
     * a null check.
     */
    public Integer getIsSource() {
        return isSource;
    }

    public void setIsSource(Integer isSource) {
        this.isSource = isSource;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
