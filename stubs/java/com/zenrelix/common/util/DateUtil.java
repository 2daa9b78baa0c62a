/*
 * Stand-in for the platform's common.util.DateUtil (the platform cannot be had):
 * the clock and the date formats the module uses.
 */
package com.zenrelix.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getNow() {
        return dateNow(DATE_TIME);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String dateNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String dateFormat(Date date) {
        return date == null ? null : new SimpleDateFormat(DATE_TIME).format(date);
    }

    public static String daFormatYmd(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static Date stringToDate(String text) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }
}
