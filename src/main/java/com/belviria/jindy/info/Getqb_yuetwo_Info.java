/*
 * Holds four strings, collection_sum, splitter_sum, remain_sum and vour_sum, each read and
 * replaced through its own accessor pair with no cross-checks.
 */
package com.belviria.jindy.info;

public class Getqb_yuetwo_Info {
    /**
     * Three of these names also appear in Getqb_two_Info, but the types are unrelated, so each
     * class must be filled separately.
     */
    private String collection_sum;
    private String splitter_sum;
    private String remain_sum;
    private String vour_sum;

    public String getCollection_sum() {
        return collection_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    public String getSplitter_sum() {
        return splitter_sum;
    }

    public void setSplitter_sum(String splitter_sum) {
        this.splitter_sum = splitter_sum;
    }

    public String getRemain_sum() {
        return remain_sum;
    }

    public void setRemain_sum(String remain_sum) {
        this.remain_sum = remain_sum;
    }

    public String getVour_sum() {
        return vour_sum;
    }

    public void setVour_sum(String vour_sum) {
        this.vour_sum = vour_sum;
    }
}
