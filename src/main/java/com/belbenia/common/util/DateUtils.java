/*
 * Date helpers that each build a new Locale.CHINA SimpleDateFormat per call, so no formatter
 * instance is shared between calls. dateParse and dateParseHour do the same work.
 */
package com.belbenia.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，pattern为空时按"yyyy-MM-dd HH:mm:ss"
 */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }

    public static Date dateParse(String date, String pattern) throws ParseException {
        return format(pattern).parse(date);
    }

    public static Date dateParseHour(String date, String pattern) throws ParseException {
        return format(pattern).parse(date);
    }

    public static String dateFormat(Date date, String pattern) throws ParseException {
        return format(pattern).format(date);
    }

    /**
     * Long arithmetic: 2 hours adds 7,200,000 ms, and negative hours move the date back.
     */
    public static Date dateAddHours(Date date, int hours) throws ParseException {
        return new Date(date.getTime() + hours * 3600000L);
    }

    /**
     * millis counts from the Unix epoch, and the output follows the device's default time zone.
     */
    public static String dateTransformer(long millis, String pattern) throws ParseException {
        return format(pattern).format(new Date(millis));
    }
}
