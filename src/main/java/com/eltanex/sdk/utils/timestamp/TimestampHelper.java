/*
 * Keeps string timestamps per tag in one SharedPreferences file, and treats a tag as expired once
 * a calendar day has passed since its stored time.
 */
package com.eltanex.sdk.utils.timestamp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class TimestampHelper {
    private static SharedPreferences prefs;

    public static boolean isExpired(Context context, String tag) {
        String timestamp = getTimestamp(context, tag);
        Calendar calendar = Calendar.getInstance();
        // The stored text must be epoch millis. A missing tag counts as 0, so it reads as expired,
        // and non-numeric text throws NumberFormatException. For example, a stored value of 1000
        // expires once the time passes 1000 ms plus one day.
        calendar.setTime(new Date(timestamp == null ? 0 : Long.valueOf(timestamp)));
        calendar.add(Calendar.DATE, 1);
        return System.currentTimeMillis() > calendar.getTime().getTime();
    }

    public static void putTimestamp(Context context, String tag, String timestamp) {
        // The preferences are opened on the first call with whichever context it receives, and
        // every later call reuses them.
        if (prefs == null) prefs = context.getSharedPreferences("timestamp", Context.MODE_PRIVATE);
        prefs.edit().putString(tag, timestamp).apply();
    }

    public static String getTimestamp(Context context, String tag) {
        if (prefs == null) prefs = context.getSharedPreferences("timestamp", Context.MODE_PRIVATE);
        return prefs.getString(tag, null);
    }

    public static void clearTimestamps(Context context) {
        if (prefs == null) prefs = context.getSharedPreferences("timestamp", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }
}
