/*
 * Wraps one List of ProviderShop. The list reference passed to setList is kept, not copied.
 */
package com.belviria.jindy.info;

import java.util.List;

public class ProviderShopData {


	private List<ProviderShop> list;

	public List<ProviderShop> getList() {
		return list;
	}

	public void setList(List<ProviderShop> list) {
		this.list = list;
	}

}
