/*
 * Four page modes; their ordinals follow this declaration order.
 */
package com.evnetia.beenovel.ui.reader;

public enum PageMode {
    COVER, SLIDE, NONE, SCROLL
}
