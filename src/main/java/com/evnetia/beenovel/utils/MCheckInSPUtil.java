/*
 * Lazily created singleton that reads, writes and removes long values through SharedPrefUtil,
 * prefixing every key with "CheckIn" so these entries stay apart from other stored keys. For
 * example, putLong("Day", 5) stores 5 under "CheckInDay", and getLong("Day", 0) reads it back.
 */
package com.evnetia.beenovel.utils;

/**
 * <p>
 *  SPUtil
 * </p>
 */
public class MCheckInSPUtil {

    private static MCheckInSPUtil instance;

    private MCheckInSPUtil() {

    }

    public static synchronized MCheckInSPUtil getInstance() {
        if (instance == null) {
            instance = new MCheckInSPUtil();
        }
        return instance;
    }

    public long getLong(String keyStr, long def) {
        String key = "CheckIn" + keyStr;
        return SharedPrefUtil.getInstance().getLong(key, def);
    }

    public void remove(String keyStr) {
        String key = "CheckIn" + keyStr;
        SharedPrefUtil.getInstance().remove(key);
    }

    public void putLong(String keyStr, long v) {
        String key = "CheckIn" + keyStr;
        SharedPrefUtil.getInstance().putLong(key, v);
    }
}
