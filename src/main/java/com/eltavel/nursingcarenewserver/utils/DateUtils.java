/*
 * Formats, parses and shifts dates held as text, mostly in DEFAULT_PATTERN, and converts between
 * text and epoch-second integers. Every call builds its own SimpleDateFormat, because that class
 * keeps mutable state and cannot be shared between threads. Formatters use the JVM default time
 * zone. The plusDay methods all go through addDays, while getBeforeTwentyFourHours subtracts a
 * fixed number of milliseconds.
 */
package com.eltavel.nursingcarenewserver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 * Timestamps are epoch seconds. Texts without a pattern use "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 日期转字符串(yyyy-MM-dd HH:mm:ss)
     */
    public static String dateToString(Date date) {
        return new SimpleDateFormat(DEFAULT_PATTERN).format(date);
    }

    /**
     * 日期按格式转字符串，格式为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String javaDateParseStringByPattern(Date date, String pattern) {
        // Only this method falls back on a null pattern. The others hand pattern straight to
        // SimpleDateFormat, which throws for a null or malformed pattern.
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern).format(date);
    }

    /**
     * 日期转字符串(yyyy-MM-dd HH:mm:ss)，用于日志
     */
    public static String dateFormat(Date date) {
        return dateToString(date);
    }

    /**
     * 当前日期(yyyy-MM-dd)
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    /**
     * 按格式解析的时间字符串转为秒级时间戳；无法解析时抛出 IllegalArgumentException
     */
    public static Integer dateToTimeStamp(String date, String pattern) {
        try {
            // Milliseconds are divided by 1000 with truncation, so the sub-second part is dropped,
            // and the long is then narrowed to int.
            return (int) (new SimpleDateFormat(pattern).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式错误: " + date, e);
        }
    }

    /**
     * 当前秒级时间戳
     */
    public static Integer currentTimeStamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间加 day 天，返回同格式字符串
     */
    public static String plusDay(int day, String date) throws ParseException {
        return dateToString(plusDay1(day, date));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间加 day 天，返回日期
     */
    public static Date plusDay1(int day, String date) throws ParseException {
        // Parse errors propagate here as a checked ParseException, unlike dateToTimeStamp, which
        // wraps them.
        return addDays(new SimpleDateFormat(DEFAULT_PATTERN).parse(date), day);
    }

    /**
     * 按格式解析的时间加 day 天，按同一格式返回
     */
    public static String plusDayByPattern(int day, String date, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The same formatter both parses and formats, so the result always comes back in the
        // caller's pattern.
        return format.format(addDays(format.parse(date), day));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间往前24小时，返回同格式字符串
     */
    public static String getBeforeTwentyFourHours(String date) throws ParseException {
        Date time = new SimpleDateFormat(DEFAULT_PATTERN).parse(date);
        // Subtracts exactly 86,400,000 ms. Across a daylight-saving change this differs from
        // plusDay(-1, …), which keeps the wall-clock time.
        return dateToString(new Date(time.getTime() - 24L * 60 * 60 * 1000));
    }

    private static Date addDays(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over month and year ends, so adding 1 to the last day of a month gives
        // the first day of the next; a negative day moves backwards.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }
}
