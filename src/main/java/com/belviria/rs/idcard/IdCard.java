package com.belviria.rs.idcard;

/**
 * The ID-card OCR result as JSON text (OcrEngine.GetResult, GBK), e.g.
 * {"name":{"value":"..."},"num":{"value":"..."}}; MinesfzActivity parses it with GsonUtils and
 * reads the holder's name and ID number.
 */
public class IdCard {

	/**
	 * The field names must match the JSON keys "name" and "num"; a missing key leaves its field
	 * null.
	 */
	private Item name;
	private Item num;

	public Item getName() {
		return name;
	}

	public void setName(Item name) {
		this.name = name;
	}

	public Item getNum() {
		return num;
	}

	public void setNum(Item num) {
		this.num = num;
	}

	/** One recognised field. */
	public static class Item {
		/**
		 * Null when the field has no "value" key.
		 */
		private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
