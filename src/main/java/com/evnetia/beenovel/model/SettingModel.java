package com.evnetia.beenovel.model;

import com.evnetia.beenovel.utils.SharedPrefUtil;

/**
 * The app's display settings.
 */
public class SettingModel {

    private static final SettingModel sInstance = new SettingModel();

    public static SettingModel getInstance() {
        return sInstance;
    }

    /**
     * Whether lists show the placeholder instead of loading covers; off unless set.
     */
    public boolean isNoneCover() {
        return SharedPrefUtil.getInstance().getBoolean("setting_none_cover", false);
    }
}
