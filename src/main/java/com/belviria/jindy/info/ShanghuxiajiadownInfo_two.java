/*
 * Groups a total and a count, both Strings, with four ShanghuinfoData_new objects named one
 * through four. Nothing ties count to how many of the four are set. Any of the four can be null
 * while count says otherwise, so readers should null-check each one.
 */
package com.belviria.jindy.info;

public class ShanghuxiajiadownInfo_two {
	/**
	 * total and count are kept as text, so adding them needs parsing: "3" + "4" concatenates to
	 * "34".
	 */
	private String total;
	private String count;
	private ShanghuinfoData_new one;
	private ShanghuinfoData_new two;
	private ShanghuinfoData_new three;
	private ShanghuinfoData_new four;

	public ShanghuinfoData_new getFour() {
		return four;
	}

	public void setFour(ShanghuinfoData_new four) {
		this.four = four;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ShanghuinfoData_new getOne() {
		return one;
	}

	public void setOne(ShanghuinfoData_new one) {
		this.one = one;
	}

	public ShanghuinfoData_new getTwo() {
		return two;
	}

	public void setTwo(ShanghuinfoData_new two) {
		this.two = two;
	}

	public ShanghuinfoData_new getThree() {
		return three;
	}

	public void setThree(ShanghuinfoData_new three) {
		this.three = three;
	}
}
