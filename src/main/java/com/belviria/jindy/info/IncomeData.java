/*
 * Wraps a public List of IncomeInfo; the class itself is package-private, so only code in this
 * package can name it.
 */
package com.belviria.jindy.info;

import java.util.List;

class IncomeData {
    public List<IncomeInfo> list;

    public List<IncomeInfo> getList() {
        return list;
    }

    public void setList(List<IncomeInfo> list) {
        this.list = list;
    }
}
