package com.evnetia.beenovel.utils;

import java.util.Calendar;

/**
 * The starts of today and yesterday, in epoch milliseconds as text, used as per-day keys.
 */
public class TimeUtils {

    public static String getTodyZeroTimeMillis() {
        return String.valueOf(dayStart(0));
    }

    public static String getLastZeroTimeMillis() {
        return String.valueOf(dayStart(-1));
    }

    private static long dayStart(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
