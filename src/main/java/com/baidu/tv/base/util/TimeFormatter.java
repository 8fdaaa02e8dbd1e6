/*
 * Formats times for display in the device's default time zone: the current clock as hours and
 * minutes, the current hour as one of four day-period codes, and a millisecond timestamp as a
 * date. Each call creates its own SimpleDateFormat, so no formatter instance is shared between
 * threads. Locale.US keeps the digits ASCII whatever the device language.
 */
package com.baidu.tv.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as shown on screen.
 */
public class TimeFormatter {

    /**
     * These are codes returned by getTimePeriod, not hours, and callers compare against these
     * constants.
     */
    private static final int MORNING = 1000;
    private static final int NOON = 1001;
    private static final int AFTERNOON = 1002;
    private static final int NIGHT = 1003;

    /** The clock, e.g. "08:05". */
    public static String getCurrentTimeInHhMm() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** The part of the day: MORNING 5-11h, NOON 11-13h, AFTERNOON 13-18h, else NIGHT. */
    public static int getTimePeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At the boundaries, hour 11 is already NOON and 18 is NIGHT. Hours 0 to 4 also fall
        // through to NIGHT.
        if (hour >= 5 && hour < 11) {
            return MORNING;
        } else if (hour >= 11 && hour < 13) {
            return NOON;
        } else if (hour >= 13 && hour < 18) {
            return AFTERNOON;
        }
        return NIGHT;
    }

    /** A date in ms as "2015-03-08". */
    public static String getTimeYYMMDD(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
