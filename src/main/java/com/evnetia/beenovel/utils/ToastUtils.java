package com.evnetia.beenovel.utils;

import android.widget.Toast;

/**
 * Short toasts on the app context.
 */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(ReaderUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
