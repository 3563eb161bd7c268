/*
 * Formats epoch-second times as relative or absolute text in the device's default locale and time
 * zone.
 */
package com.netease.eplay.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts for times given in epoch seconds.
 */
public class TimeFormatter {
    /**
     * Units are seconds, matching the epoch-second arguments.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long ago, e.g. "5 min ago"; from 30 days on the date.
     */
    public static String formatRelativeTime(long time) {
        // A time in the future gives a negative value and so "just now". Example: 7300 seconds ago
        // gives 7300 / 3600 = 2, so "2 h ago".
        long pass = System.currentTimeMillis() / 1000 - time;
        if (pass < MINUTE)
            return "just now";
        if (pass < HOUR)
            return pass / MINUTE + " min ago";
        if (pass < DAY)
            return pass / HOUR + " h ago";
        // Thirty days is 2592000 seconds; at that age and beyond, the date is shown instead.
        if (pass < 30 * DAY)
            return pass / DAY + " d ago";
        return format("yyyy-MM-dd", time);
    }

    public static String formatFullTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    private static String format(String pattern, long time) {
        // A new formatter for each call means no SimpleDateFormat instance is shared between
        // threads; the seconds are multiplied by 1000 for Date.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000));
    }
}
