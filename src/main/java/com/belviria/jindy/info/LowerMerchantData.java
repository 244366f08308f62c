/*
 * Wraps one ArrayList of User_child_accountInfo. The list passed to setList is shared, so later
 * changes to it show through getList.
 */
package com.belviria.jindy.info;

import java.util.ArrayList;

public class LowerMerchantData {
	private ArrayList<User_child_accountInfo> list;

	public ArrayList<User_child_accountInfo> getList() {
		return list;
	}

	public void setList(ArrayList<User_child_accountInfo> list) {
		this.list = list;
	}
}
