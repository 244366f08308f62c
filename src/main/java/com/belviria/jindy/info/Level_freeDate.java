/*
 * Wraps a private List of Level_feeInfo; getList returns the stored list itself, so edits made
 * through it change this object.
 */
package com.belviria.jindy.info;

import java.util.List;

public class Level_freeDate {
    private List<Level_feeInfo> list;

    public List<Level_feeInfo> getList() {
        return list;
    }

    public void setList(List<Level_feeInfo> list) {
        this.list = list;
    }
}
