/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, created on first get().
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import java.text.SimpleDateFormat;

final class DateLocal extends ThreadLocal {
	
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
	
}
