/*
 * Maps the answer to saving an address. Both fields carry @Expose, so a Gson instance that honours
 * @Expose reads them. The new id sits one level down, so a reader takes getData().getAddressId()
 * after checking that data is not null.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to saving a receiving address: {"result":{...},"data":{"address_id":"..."}}.
 */
public class AddressId {
    @Expose
    private ResultInfo result;
    @Expose
    private Data data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an enclosing AddressId, which Gson needs in order to
     * create it.
     */
    public static class Data {
        /**
         * Id of the address just saved.
         */
        @SerializedName("address_id")
        @Expose
        private String addressId;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }
    }
}
