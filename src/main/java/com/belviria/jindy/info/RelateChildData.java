/*
 * Wraps one List of User_child_levelInfo. setList keeps the caller's reference, so both sides see
 * later changes.
 */
package com.belviria.jindy.info;

import java.util.List;

public class RelateChildData {
	private List<User_child_levelInfo>list;

	public List<User_child_levelInfo> getList() {
		return list;
	}

	public void setList(List<User_child_levelInfo> list) {
		this.list = list;
	}
}
