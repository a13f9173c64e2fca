/*
 * Date arithmetic for a month grid: a leap-year test, the weekday of a month's first day, and the
 * number of days in a month. The two instance methods also keep their last result in fields.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import java.util.Calendar;

public final class CalendarHelper {
    private int firstWeekday;

    public CalendarHelper() {
        firstWeekday = 0;
        dayCount = 0;
    }

    // 闰年的判断
    public static boolean isLeapYear(int year) {
        // A century year counts only when it divides by 400. For example, 1900 gives false, 2000
        // gives true and 2024 gives true.
        return (year % 100 == 0 && year % 400 == 0)
        		|| (year % 100 != 0 && year % 4 == 0);
    }
    
    public final int getFirstWeekday(int i, int j) {
        Calendar calendar = Calendar.getInstance();
        // Argument j is a 1-based month, while Calendar months start at 0. Field 7 is DAY_OF_WEEK,
        // where Sunday is 1, so the result runs from 0 for Sunday to 6 for Saturday.
        calendar.set(i, j - 1, 1);
        firstWeekday = calendar.get(7) - 1;
        return firstWeekday;
    }
    
    public final int getDaysInMonth(boolean isLeapYear, int month) {
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            dayCount = 31;
            break;

        case 2:
            if (isLeapYear)
                dayCount = 29;
            else
                dayCount = 28;
            break;

        case 4:
        case 6:
        case 9:
        case 11:
            dayCount = 30;
            break;
        }
        // A month outside 1 to 12 matches no case and returns the previous dayCount, which is 0 on
        // a fresh instance.
        return dayCount;
    }

    private int dayCount;
}
