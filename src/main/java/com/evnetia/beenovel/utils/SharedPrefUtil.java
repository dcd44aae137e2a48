/*
 * A singleton wrapping one private preferences file named "settings". Each getter reads with a
 * fixed or caller-given default, and each setter saves with apply. The object holds no data of its
 * own: the preferences are fetched through the app context on every call, so ReaderUtils must
 * already have its context.
 */
package com.evnetia.beenovel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Absent values read as null, false, 0 or the given default.
 */
public class SharedPrefUtil {

    /**
     * Built eagerly when the class loads. It carries no fields, so sharing it across threads holds
     * no state.
     */
    private static final SharedPrefUtil instance = new SharedPrefUtil();

    public static SharedPrefUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ReaderUtils.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A null default lets callers tell an absent key from a stored empty string.
        return prefs().getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply makes the value readable at once and writes it to disk in the background, without
        // a commit result.
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
