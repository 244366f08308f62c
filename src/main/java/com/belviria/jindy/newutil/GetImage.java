/*
 * Maps the head image answer; the address sits one level down in the nested Data, read as
 * getData().getHeadImgUrl().
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer with the user's head image: {"result":{...},"data":{"head_img_url":"..."}}.
 */
public class GetImage {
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
     * Static, so Gson can build it without an enclosing GetImage.
     */
    public static class Data {
        /**
         * Address of the head image.
         */
        @SerializedName("head_img_url")
        @Expose
        private String headImgUrl;

        /**
         * Text as received; it is null when data held no head_img_url key.
         */
        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
