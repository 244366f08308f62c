/*
 * Wraps a public List of Cash_typeInfo; it differs from CashData only in element type, so the two
 * are not interchangeable.
 */
package com.belviria.jindy.info;

import java.util.List;

public class Cash_Data {
    public List<Cash_typeInfo> list;

    public List<Cash_typeInfo> getList() {
        return list;
    }

    public void setList(List<Cash_typeInfo> list) {
        this.list = list;
    }
}
