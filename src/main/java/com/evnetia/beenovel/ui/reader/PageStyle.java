package com.evnetia.beenovel.ui.reader;

import androidx.annotation.ColorRes;

import com.evnetia.beenovel.R;

/**
 * The reader's page backgrounds, in the order the settings dialog lists them, each with the text
 * colour that reads on it.
 */
public enum PageStyle {
    BG_1(R.color.nb_read_bg_1, R.color.nb_read_font_1),
    BG_2(R.color.nb_read_bg_2, R.color.nb_read_font_2),
    BG_3(R.color.nb_read_bg_3, R.color.nb_read_font_3),
    BG_4(R.color.nb_read_bg_4, R.color.nb_read_font_4),
    BG_5(R.color.nb_read_bg_5, R.color.nb_read_font_5),
    NIGHT(R.color.nb_read_bg_night, R.color.nb_read_font_night);

    private final int bgColor;
    private final int fontColor;

    PageStyle(@ColorRes int bgColor, @ColorRes int fontColor) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }
}
