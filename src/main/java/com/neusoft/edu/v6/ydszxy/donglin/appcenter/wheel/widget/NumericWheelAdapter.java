/*
 * Computes each label on demand from minValue plus the index instead of storing a list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget;

/**
 * Wheel adapter over the numbers minValue..maxValue, each shown through format (a
 * String.format pattern such as "%02d") or plainly when format is null.
 */
public class NumericWheelAdapter implements WheelAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		// Both ends count: 0..59 gives 60 items.
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			// Index 5 on a 0..59 wheel with "%02d" gives "05"; with a null format it gives "5".
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}
}
