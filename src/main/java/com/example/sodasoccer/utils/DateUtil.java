/*
 * Parses match dates in yyyy-MM-dd or yyyy-MM-dd HH:mm with the Chinese locale and formats them
 * for display. Each method falls back to a value instead of throwing when the text can't be
 * parsed.
 */
package com.example.sodasoccer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 比赛日期的解析与显示，日期格式yyyy-MM-dd，时间格式yyyy-MM-dd HH:mm
 */
public class DateUtil {

    /**
     * 2016-08-20 -> 08月20日 星期六
     */
    public static String getFormatDate(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            // In the Chinese locale, EEEE gives the full weekday name.
            return new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(d);
        } catch (ParseException e) {
            // Unparseable input is returned unchanged.
            return date;
        }
    }

    public static long changeStringDateToLong(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            // 0 is also a real instant (the epoch), so callers can't tell a failure apart from it.
            return 0;
        }
    }

    public static Date stringToDate(String date) {
        try {
            // Tries date plus time first, then date only; if both fail, the epoch is returned.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            } catch (ParseException e1) {
                return new Date(0);
            }
        }
    }
}
