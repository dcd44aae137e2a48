package com.evnetia.beenovel.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

/**
 * Times told relative to now.
 */
public class FormatUtils {

    /**
     * A time in epoch milliseconds as text, told relative to now ("5 minutes ago"); "" when there
     * is none.
     */
    public static String getDescriptionTimeFromDateString(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(Long.parseLong(millis)).toString();
    }
}
