/*
 * Serves labels by position, giving null outside the array.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget;

/**
 * Wheel adapter over an array of labels.
 */
public class ArrayWheelAdapter implements WheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(String[] items) {
		// Kept by reference, so later changes to the array show on the wheel.
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index];
		}
		return null;
	}
}
