package com.belviria.jindy.newutilutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

/**
 * Answer to placing a mall order: {"result":{...},"data":{"url_type":"1","payurl":"..."}}.
 */
public class PayUrl {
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

    public static class Data {
        /**
         * "1" or "3": open payurl in the in-app pay page; otherwise share it.
         */
        @Expose
        private String url_type;
        /**
         * Address of the payment page.
         */
        @Expose
        private String payurl;

        /**
         * Compare with "1".equals(...) or "3".equals(...); null when url_type is absent.
         */
        public String getUrl_type() {
            return url_type;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        /**
         * Null when payurl is absent; check it before opening or sharing.
         */
        public String getPayurl() {
            return payurl;
        }

        public void setPayurl(String payurl) {
            this.payurl = payurl;
        }
    }
}
