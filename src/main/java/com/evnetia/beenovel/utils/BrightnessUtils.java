package com.evnetia.beenovel.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The reader's brightness, 0 to 255 as the settings dialog's seek bar.
 */
public class BrightnessUtils {

    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Sets the brightness of this activity's window only.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(1, brightness) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
