/*
 * String, number and time helpers. formatRelativeTime parses a yyyy-MM-dd HH:mm:ss string with the
 * per-thread formatters from DateTimeLocal, DateLocal and TimeLocal, then renders it relative to
 * now. Parse and conversion failures return fallbacks, either the input string or 0, instead of
 * throwing. The formatters live in ThreadLocals because a SimpleDateFormat instance must not be
 * shared across threads.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public final class CommonUtil {

	private static final Pattern EMAIL_ADDRESS = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	private static final ThreadLocal dateTimeFormat = new DateTimeLocal();
	private static final ThreadLocal dateFormat = new DateLocal();
	private static final ThreadLocal timeFormat = new TimeLocal();

	public static int toInt(final Object paramObject) {
		// Null and non-numeric text both give 0, e.g. "42" gives 42 and "4.2" gives 0.
		return paramObject == null ? 0 : parseInt(paramObject.toString());
	}

	public static String currentTimestamp() {
		final Date localDate = new Date();
		// Fourteen digits from year down to second in the default time zone; a new formatter is
		// built per call rather than taken from a ThreadLocal.
		final SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return localDateFormat.format(localDate);
	}

	public static String formatRelativeTime(final String paramString) {
		String str = paramString;
		// Any failure, including an unparseable string, leaves str as the input, which is then
		// returned unchanged.
		try {
			final Date localDate = parseDateTime(paramString);
			if (localDate != null) {
				final Calendar localCalendar = Calendar.getInstance();
				// Same calendar day as now: show whole elapsed hours, or whole minutes under an
				// hour with a floor of 1, e.g. 30 seconds gives "1分钟前" and 2h10m gives "2小时前".
				if (((SimpleDateFormat) dateFormat.get()).format(
						localCalendar.getTime()).equals(
						((SimpleDateFormat) dateFormat.get()).format(localDate))) {
					int i = (int) ((localCalendar.getTimeInMillis() - localDate
							.getTime()) / 3600000L);
					if (i == 0) {
						long l = Math.max(
								(localCalendar.getTimeInMillis() - localDate
										.getTime()) / 60000L, 1L);
						str = l + "分钟前";
					} else {
						str = i + "小时前";
					}
				} else {
					// Adding the zone offset to epoch millis before dividing by 86400000 gives
					// local day numbers, so days counts calendar days from the date to now; a
					// negative value means the date is ahead.
					long l = (localDate.getTime() + localCalendar.getTimeZone()
							.getOffset(localDate.getTime())) / 86400000L;
					final int days = (int) ((localCalendar.getTimeInMillis() + localCalendar
							.getTimeZone().getOffset(
									localCalendar.getTimeInMillis())) / 86400000L - l);
					String relTime = "";
					// One or two days ahead get 明天/后天 plus HH:mm; more than two days ahead matches
					// no case and yields an empty string.
					if (days == -2) {
						relTime = "后天 "
								+ ((SimpleDateFormat) timeFormat.get())
										.format(localDate);
					}
					if (days == -1) {
						relTime = "明天 "
								+ ((SimpleDateFormat) timeFormat.get())
										.format(localDate);
					}
					// Reached only when the day numbers agree although the formatted dates
					// differed; it uses the same hours/minutes text as the same-day branch.
					if (days == 0) {
						int i = (int) ((localCalendar.getTimeInMillis() - localDate
								.getTime()) / 3600000L);
						if (i == 0) {
							l = Math.max(
									(localCalendar.getTimeInMillis() - localDate
											.getTime()) / 60000L, 1L);
							str = l + "分钟前";
						} else {
							str = i + "小时前";
						}
						relTime = str;
					} else if (days == 1) {
						relTime = "昨天 "
								+ ((SimpleDateFormat) timeFormat.get())
										.format(localDate);
					} else if (days == 2) {
						relTime = "前天 "
								+ ((SimpleDateFormat) timeFormat.get())
										.format(localDate);
					} else if (days > 2 && days <= 10) {
						relTime = days
								+ "天前 "
								+ ((SimpleDateFormat) timeFormat.get())
										.format(localDate);
					} else if (days > 10) {
						relTime = ((SimpleDateFormat) dateFormat.get())
								.format(localDate);
					}
					str = relTime;
				}
			}
		} catch (Exception ex) {
		}
		return str;
	}

	public static boolean isBlank(final String paramString) {
		boolean blank = false;
		if (paramString == null || "".equals(paramString))
			return true;
		// True only when every character is a space, tab, CR or LF, e.g. " \t" is blank and " a"
		// is not; other whitespace counts as content.
		for (int i = 0; i < paramString.length(); i++) {
			final char c = paramString.charAt(i);
			if (((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n'))) {
				blank = false;
				break;
			}
			blank = true;
		}
		return blank;
	}

	private static Date parseDateTime(final String dateTimeString) {
		Date localDate = null;
		try {
			// parse(String) succeeds once a prefix matches, so trailing text after the seconds is
			// ignored; a ParseException gives null.
			localDate = ((SimpleDateFormat) dateTimeFormat.get())
					.parse(dateTimeString);
		} catch (final ParseException localParseException) {
		}
		return localDate;
	}

	private static int parseInt(final String paramString) {
		int i = 0;
		try {
			// Any exception, e.g. for " 7" or "9999999999", maps to 0, which cannot be told apart
			// from a real zero.
			i = Integer.parseInt(paramString);
		} catch (final Exception localException) {
		}
		return i;
	}

}
