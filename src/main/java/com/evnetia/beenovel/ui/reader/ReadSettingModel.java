/*
 * Reads and writes the reader's settings straight through SharedPrefUtil and keeps no copy, so
 * each getter returns the latest stored value. Enums are stored by ordinal and read back by index
 * into values(), so reordering the PageMode or PageStyle constants changes what saved settings
 * mean.
 */
package com.evnetia.beenovel.ui.reader;

import com.evnetia.beenovel.utils.SharedPrefUtil;

/**
 * The reader's settings, kept in the app's preferences. The page mode is the index that the flip
 * style in SettingActivity writes under "shared_read_mode": 0 cover, 1 slide, 2 none.
 */
public class ReadSettingModel {

    private static final String KEY_READ_MODE = "shared_read_mode";
    private static final String KEY_BRIGHTNESS = "shared_read_brightness";
    private static final String KEY_TEXT_SIZE = "shared_read_text_size";
    private static final String KEY_PAGE_STYLE = "shared_read_bg";
    private static final String KEY_NIGHT_MODE = "shared_night_mode";
    private static final String KEY_NEW_USER_ORDER = "shared_new_user_order";

    /**
     * Made lazily on the first getInstance; the method is synchronized so two threads cannot
     * create two instances.
     */
    private static ReadSettingModel sInstance;

    public static synchronized ReadSettingModel getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingModel();
        }
        return sInstance;
    }

    /**
     * -1 until the reader's brightness is first set.
     */
    public int getBrightness() {
        return SharedPrefUtil.getInstance().getInt(KEY_BRIGHTNESS, -1);
    }

    public void setBrightness(int brightness) {
        SharedPrefUtil.getInstance().putInt(KEY_BRIGHTNESS, brightness);
    }

    /**
     * In sp.
     */
    public int getTextSize() {
        // 18 sp until a size is stored; PageLoader draws titles at this size plus 4.
        return SharedPrefUtil.getInstance().getInt(KEY_TEXT_SIZE, 18);
    }

    public void setTextSize(int textSize) {
        SharedPrefUtil.getInstance().putInt(KEY_TEXT_SIZE, textSize);
    }

    public PageMode getPageMode() {
        // An index outside values() throws ArrayIndexOutOfBoundsException, so only valid PageMode
        // ordinals belong under this key.
        return PageMode.values()[SharedPrefUtil.getInstance().getInt(KEY_READ_MODE, 0)];
    }

    public void setPageMode(PageMode mode) {
        SharedPrefUtil.getInstance().putInt(KEY_READ_MODE, mode.ordinal());
    }

    public PageStyle getPageStyle() {
        // With nothing stored, the first style, BG_1, is used; night mode is a separate flag, not
        // this style.
        return PageStyle.values()[SharedPrefUtil.getInstance().getInt(KEY_PAGE_STYLE, 0)];
    }

    public void setPageStyle(PageStyle pageStyle) {
        SharedPrefUtil.getInstance().putInt(KEY_PAGE_STYLE, pageStyle.ordinal());
    }

    public boolean isNightMode() {
        return SharedPrefUtil.getInstance().getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        SharedPrefUtil.getInstance().putBoolean(KEY_NIGHT_MODE, nightMode);
    }

    /**
     * Whether this device has already bought its first chapter.
     */
    public boolean getNewUserOrder() {
        return SharedPrefUtil.getInstance().getBoolean(KEY_NEW_USER_ORDER, false);
    }

    public void setNewUserOrder(boolean newUserOrder) {
        SharedPrefUtil.getInstance().putBoolean(KEY_NEW_USER_ORDER, newUserOrder);
    }
}
