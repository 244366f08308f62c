/*
 * Holds one response whose JSON keys are snake_case; Gson's @SerializedName maps each key onto a
 * camelCase field, and the getters and setters only read or replace those three fields.
 */
package com.belviria.jindy.facelive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceLive {
    @SerializedName("result_ref1")
    @Expose
    private ResultRef1 resultRef1;
    @SerializedName("time_used")
    @Expose
    private Integer timeUsed;
    @SerializedName("request_id")
    @Expose
    private String requestId;

    public Integer getTimeUsed() {
        return timeUsed;
    }

    public void setTimeUsed(Integer timeUsed) {
        this.timeUsed = timeUsed;
    }

    public ResultRef1 getResultRef1() {
        return resultRef1;
    }

    public void setResultRef1(ResultRef1 resultRef1) {
        this.resultRef1 = resultRef1;
    }


    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
