/*
 * Serves the numbers by arithmetic rather than from a list: item i is minValue + i, and indexOf
 * reverses that.
 */
package com.dalvetix.pickerview.adapter;

/**
 * The whole numbers from minValue to maxValue, for a wheel.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// 1 to 12 gives 12 items; a maxValue below minValue gives 0 rather than a negative count.
		return Math.max(maxValue - minValue + 1, 0);
	}

	@Override
	public Integer getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return minValue + index;
		}
		return null;
	}

	@Override
	public int indexOf(Integer item) {
		// Null, or a number outside the range, gives -1.
		if (item == null || item < minValue || item > maxValue) {
			return -1;
		}
		return item - minValue;
	}
}
