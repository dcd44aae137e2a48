/*
 * A lazily created single instance that reads, writes and removes long values in SharedPrefUtil.
 * Every key gets the prefix "Recomm", so key "42" is stored as "Recomm42".
 */
package com.evnetia.beenovel.ui.bookshelf;

import com.evnetia.beenovel.utils.SharedPrefUtil;

public class DRecommSPUtil {


    private static DRecommSPUtil instance;

    private DRecommSPUtil() {

    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized DRecommSPUtil getInstance() {

        if (instance == null) {

            instance = new DRecommSPUtil();
        }

        return instance;
    }

    public long getLong(String key, long defValue) {
        return SharedPrefUtil.getInstance().getLong("Recomm" + key, defValue);
    }

    public void remove(String key) {
        SharedPrefUtil.getInstance().remove("Recomm" + key);
    }

    public void putLong(String key, long value) {
        SharedPrefUtil.getInstance().putLong("Recomm" + key, value);
    }
}
