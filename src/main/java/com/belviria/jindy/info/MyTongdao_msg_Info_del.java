/*
 * Wraps one List of MyTongdaomsg_ListInfo. The reference given to setPay_type is stored and
 * returned as is.
 */
package com.belviria.jindy.info;

import java.util.List;

public class MyTongdao_msg_Info_del {
	private List<MyTongdaomsg_ListInfo> pay_type;

	public List<MyTongdaomsg_ListInfo> getPay_type() {
		return pay_type;
	}

	public void setPay_type(List<MyTongdaomsg_ListInfo> pay_type) {
		this.pay_type = pay_type;
	}
}
