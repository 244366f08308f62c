/*
 * Wraps a public List of Account_cashInfo; getList returns that same list reference, not a copy.
 */
package com.belviria.jindy.info;

import java.util.List;

public class CashData {
    public List<Account_cashInfo> list;

    public List<Account_cashInfo> getList() {
        return list;
    }

    public void setList(List<Account_cashInfo> list) {
        this.list = list;
    }
}
