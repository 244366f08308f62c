/*
 * Wraps a list for a wheel; an index outside the list gives null instead of throwing, and a null
 * list acts as an empty one.
 */
package com.dalvetix.pickerview.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list, for a wheel.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

	private List<T> items;

	public ArrayWheelAdapter(List<T> items) {
		// The given list is stored as is, so later changes to it show up in the wheel.
		this.items = items == null ? new ArrayList<T>() : items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public T getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int indexOf(T item) {
		return items.indexOf(item);
	}
}
