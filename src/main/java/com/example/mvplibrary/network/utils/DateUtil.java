/*
 * Formats and parses day-precision dates with a new SimpleDateFormat per call, in the device's
 * time zone. The getters return today and the first day of this month and of this quarter as
 * yyyy-MM-dd. The parsers return epoch milliseconds, or 0 when the text does not parse.
 */
package com.example.mvplibrary.network.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getNowDate() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /**
     * 本月第一天，yyyy-MM-dd
     */
    public static String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the current time of day remains but the pattern drops it.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DATE, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 本季度第一天，yyyy-MM-dd
     */
    public static String getCurrentQuarterStartTime() {
        Calendar calendar = Calendar.getInstance();
        // Months are 0-based, so integer division finds the quarter's first month: August is 7,
        // and 7 / 3 * 3 = 6, July.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DATE, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 日期转毫秒，只看日期中的数字：20261216 与 2026-12-16 相同
     */
    public static long getTimeLong(String date) {
        // A null date throws here, before parsing is reached.
        return parse(date.replaceAll("\\D", ""), "yyyyMMdd");
    }

    /**
     * yyyy-MM-dd 转毫秒
     */
    public static long getTimeLong2(String date) {
        return parse(date, DATE);
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long parse(String date, String pattern) {
        try {
            // Parsing starts at the beginning and ignores trailing text, so "2026-12-16 10:00"
            // gives the same value as "2026-12-16"; unparseable text gives 0 instead of throwing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
