package com.belviria.jindy;

/**
 * One micro-finance (小微金融) product from the list reply, with the reply's result code and
 * message. On an error reply only status and message are set.
 */
public class XwjrClass {
	/**
	 * Result code of the reply this entry came from.
	 */
	private int status;
	private String message;
	/**
	 * Null on an error reply; XwjrListAdapter uses that to show the message instead of name and
	 * description.
	 */
	private String id;
	private String sort;
	private String name;
	private String desc;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
