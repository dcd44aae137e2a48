package com.evnetia.beenovel.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: the texts of its shown text views, and the view showing a text.
 */
final class Views {

    private Views() {
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView v : shown(root, new ArrayList<>())) {
            out.add(v.getText().toString());
        }
        return out;
    }

    /** The shown text view whose text starts with the given one, or null. */
    static TextView withText(View root, String text) {
        for (TextView v : shown(root, new ArrayList<>())) {
            if (v.getText().toString().startsWith(text)) {
                return v;
            }
        }
        return null;
    }

    private static List<TextView> shown(View view, List<TextView> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
