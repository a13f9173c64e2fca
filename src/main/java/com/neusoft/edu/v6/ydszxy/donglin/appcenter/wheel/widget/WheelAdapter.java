/*
 * WheelView's only data source; it asks for the count and the text on every draw.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget;

/**
 * Items shown by a WheelView: their count and the text of each.
 */
public interface WheelAdapter {

	int getItemsCount();

	/**
	 * The text of the item at index, or null when index is out of range.
	 */
	String getItem(int index);
}
