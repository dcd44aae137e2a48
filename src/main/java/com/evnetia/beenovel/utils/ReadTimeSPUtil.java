/*
 * Lazily created singleton over SharedPrefUtil that uses three key schemes for stored counters.
 * The long accessors append a uid to the key, but only when the ALREADY_LOGGED_OUT flag is true;
 * the int accessors append a fixed "Ads" or "Gifts" suffix and no uid. Every get, put and remove
 * recomputes its key the same way, so a stored long is found again only while that flag and
 * LoginUid stay unchanged.
 */
package com.evnetia.beenovel.utils;

/**
 * <p>
 *  SPUtil
 * </p>
 */
public class ReadTimeSPUtil {

    private static ReadTimeSPUtil instance;

    private ReadTimeSPUtil() {

    }

    public static synchronized ReadTimeSPUtil getInstance() {
        if (instance == null) {
            instance = new ReadTimeSPUtil();
        }
        return instance;
    }

    public long getLong(String keyStr, long def) {

        // Example: with the flag false, getLong("read", 0) looks up "read"; with it true and
        // LoginUid "42", it looks up "read42". If the flag flips between putLong and getLong, the
        // lookup misses and def is returned.
        String uid = "";
        boolean isOut = SharedPrefUtil.getInstance().getBoolean("ALREADY_LOGGED_OUT", false);
        if (isOut) {
            uid = SharedPrefUtil.getInstance().getString("LoginUid");
        }

        String key = keyStr + uid;

        return SharedPrefUtil.getInstance().getLong(key, def);
    }

    public void remove(String keyStr) {

        String uid = "";
        boolean isOut = SharedPrefUtil.getInstance().getBoolean("ALREADY_LOGGED_OUT", false);
        if (isOut) {
            uid = SharedPrefUtil.getInstance().getString("LoginUid");
        }

        String key = keyStr + uid;
        SharedPrefUtil.getInstance().remove(key);
    }

    public void putLong(String keyStr, long v) {

        String uid = "";
        boolean isOut = SharedPrefUtil.getInstance().getBoolean("ALREADY_LOGGED_OUT", false);
        if (isOut) {
            uid = SharedPrefUtil.getInstance().getString("LoginUid");
        }

        String key = keyStr + uid;
        SharedPrefUtil.getInstance().putLong(key, v);
    }


    /**
     * Ad and gift keys ignore login state, so getAdInt("x", 0) reads "xAds" and getGiftsInt("x",
     * 0) reads "xGifts" whichever account is active.
     */
    public int getAdInt(String keyStr, int def) {

        String key = keyStr + "Ads";

        return SharedPrefUtil.getInstance().getInt(key, def);
    }

    public void removeAd(String keyStr) {

        String key = keyStr + "Ads";
        SharedPrefUtil.getInstance().remove(key);
    }

    public void putAdInt(String keyStr, int v) {

        String key = keyStr + "Ads";
        SharedPrefUtil.getInstance().putInt(key, v);

    }


    public int getGiftsInt(String keyStr, int def) {

        String key = keyStr + "Gifts";

        return SharedPrefUtil.getInstance().getInt(key, def);
    }

    public void removeGifts(String keyStr) {

        String key = keyStr + "Gifts";
        SharedPrefUtil.getInstance().remove(key);
    }

    public void putGiftsInt(String keyStr, int v) {

        String key = keyStr + "Gifts";
        SharedPrefUtil.getInstance().putInt(key, v);

    }
}
