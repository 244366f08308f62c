/*
 * Maps the address list answer; both fields carry @Expose, and the list is stored as given, so it
 * may be null or empty.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer listing the user's receiving addresses: {"result":{...},"data":[AddressListDatum...]}.
 */
public class AddressList {
    @Expose
    private ResultInfo result;
    @Expose
    private List<AddressListDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returns the same list object, so changes made through it change this answer.
     */
    public List<AddressListDatum> getData() {
        return data;
    }

    public void setData(List<AddressListDatum> data) {
        this.data = data;
    }
}
