/*
 * Gives today's and tomorrow's dates as yyyy-MM-dd, in the device's time zone.
 */
package com.example.sodasoccer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 今天、明天的日期，格式yyyy-MM-dd
 */
public class DateUtils {

    public static String DateToDate() {
        return format(Calendar.getInstance());
    }

    public static String DateToTommorrow() {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries into the month and year, so the last day of a month moves to the
        // first day of the next.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return format(c);
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
