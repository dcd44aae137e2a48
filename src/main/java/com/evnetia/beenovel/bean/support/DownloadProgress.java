/*
 * Carries a single public text field and no other state.
 */
package com.evnetia.beenovel.bean.support;

public class DownloadProgress {
    public String message;
}
