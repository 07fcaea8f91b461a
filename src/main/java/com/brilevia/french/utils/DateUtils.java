/*
 * Formats and parses dates with new SimpleDateFormat objects on each call, using the China locale
 * and the device's default time zone. The day-bound helpers set the time fields on a Calendar
 * before formatting.
 */
package com.brilevia.french.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the forms the server and the screens use: "yyyy-MM-dd" for days and
 * "yyyy-MM-dd HH:mm:ss" for times.
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getDate() {
        // Formats the current time, so the result depends on the device clock and time zone.
        return getDate(System.currentTimeMillis());
    }

    /**
     * 时间戳转日期 yyyy-MM-dd
     */
    public static String getDate(long time) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(time));
    }

    /**
     * 时间戳转短日期 MM.dd
     */
    public static String getDate2(long time) {
        return new SimpleDateFormat("MM.dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 当天开始时间 yyyy-MM-dd 00:00:00
     */
    public static String getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY is the 0 to 23 field. Setting HOUR would keep the AM/PM half of the day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 当天结束时间 yyyy-MM-dd 23:59:59
     */
    public static String getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The milliseconds are set but not printed by the format, so the string ends in 23:59:59.
        calendar.set(Calendar.MILLISECOND, 999);
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒时间戳，格式不对时返回0
     */
    public static long getStringToDate(String time) {
        try {
            // Parsing reads the string in the default time zone. For example, "2020-01-01
            // 00:00:00" gives a different timestamp on devices in different zones.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 同 getStringToDate
     */
    public static long changeStringTimeToTimeStamp(String time) {
        return getStringToDate(time);
    }
}
