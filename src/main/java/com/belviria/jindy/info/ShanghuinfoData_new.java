package com.belviria.jindy.info;

/**
 * Count and contribution of one group of lower merchants (ShanghuxiajiadownInfo_two).
 */
public class ShanghuinfoData_new {
    /**
     * Both are strings, so adding up groups needs each value parsed first.
     */
    private String count;
    private String total;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
