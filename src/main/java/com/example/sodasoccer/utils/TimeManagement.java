/*
 * Splits a yyyy-MM-dd HH:mm string into its date part and its HH:mm part by parsing and
 * reformatting. Input that can't be parsed throws ParseException to the caller.
 */
package com.example.sodasoccer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 把比赛时间yyyy-MM-dd HH:mm拆成日期和时刻
 */
public class TimeManagement {

    public static String exchangeStringDate(String dateTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parse(dateTime));
    }

    public static String exchangeStringTime(String dateTime) throws ParseException {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(parse(dateTime));
    }

    private static java.util.Date parse(String dateTime) throws ParseException {
        // Parsing is lenient by default, so an out-of-range field such as 25:00 rolls over into
        // the next day.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateTime);
    }
}
