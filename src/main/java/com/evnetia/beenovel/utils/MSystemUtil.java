/*
 * Static getters that read the installed package's version name, the Build fields and the default
 * locale's language; the class keeps no state.
 */
package com.evnetia.beenovel.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The app's version and the device's system, model, brand and language, for the event logs.
 */
public class MSystemUtil {

    public static String getAppVerNum(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed package lookup gives an empty string instead of an exception.
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemLanguage() {
        // Only the language code of the default locale, such as "en", with no country part.
        return Locale.getDefault().getLanguage();
    }
}
