package com.belviria.jindy.info;

import java.util.List;

/**
 * The goods list page handed to TwoFrement.
 */
public class GoodsData {
    /**
     * Null until set; getList returns the held list, not a copy.
     */
    private List<GoodListInfo> list;

    public List<GoodListInfo> getList() {
        return list;
    }

    public void setList(List<GoodListInfo> list) {
        this.list = list;
    }
}
