/*
 * Static time helpers: a Calendar set to today's midnight in local time, and local date-time text
 * for a time in epoch seconds. The class cannot be instantiated.
 */
package com.eltanex.tools.app.bluetooth.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc  : 时间工具
 * </pre>
 */
public class TimeUtils {

    private TimeUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Today at 00:00:00.000, local time.
     */
    public static Calendar getCalendarNoTime() {
        // getInstance uses the default time zone, so the fields below give local midnight, not UTC
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Display text of a time given in seconds since the epoch, e.g. "2024-01-31 08:00:00".
     */
    public static String getDate(long seconds) {
        // Seconds are multiplied by 1000 because Date takes milliseconds. A new SimpleDateFormat
        // each call means no formatter state is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
