package com.evnetia.beenovel.bean.support;

/**
 * A download's text message for the shelf's tip view, and whether the download is complete.
 */
public class DownloadMessage {
    public String message;
    public boolean isComplete;
}
