/*
 * Groups one User_account_totalInfo with a List of User_account_paytypeInfo; either stays null
 * until set, so readers must check before use.
 */
package com.belviria.jindy.info;

import java.util.List;

public class Account_Data {
    private User_account_totalInfo total;
    /**
     * Typed as List rather than a concrete class, so any List implementation can be stored here.
     */
    private List<User_account_paytypeInfo> paytype;

    public User_account_totalInfo getTotal() {
        return total;
    }

    public void setTotal(User_account_totalInfo total) {
        this.total = total;
    }

    public List<User_account_paytypeInfo> getPaytype() {
        return paytype;
    }

    public void setPaytype(List<User_account_paytypeInfo> paytype) {
        this.paytype = paytype;
    }
}
