/*
 * Gives each thread its own HH:mm formatter for time-of-day suffixes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import java.text.SimpleDateFormat;

final class TimeLocal extends ThreadLocal {
	
	protected final Object initialValue() {
		return new SimpleDateFormat("HH:mm");
	}
	
}
