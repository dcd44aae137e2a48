package com.evnetia.beenovel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: counts, dates and cache keys.
 */
public class StringUtils {

    /**
     * 950 gives "950", 12300 gives "12.3K", 4500000 gives "4.5M".
     */
    public static String formatKMNumber(int number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        if (number < 1000000) {
            return String.format(Locale.US, "%.1fK", number / 1000f);
        }
        return String.format(Locale.US, "%.1fM", number / 1000000f);
    }

    /**
     * A time in seconds written with pattern.
     */
    public static String dateConvert(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * A date written with pattern, told relative to now ("12:30" today, "Mar 30" this year).
     */
    public static String dateConvert(String date, String pattern, Context context) throws ParseException {
        Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        return DateUtils.getRelativeTimeSpanString(context, parsed.getTime()).toString();
    }

    public static String creatAcacheKey(String... params) {
        return TextUtils.join("_", params);
    }
}
