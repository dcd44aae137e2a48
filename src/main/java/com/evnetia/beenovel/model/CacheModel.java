package com.evnetia.beenovel.model;

import android.text.format.Formatter;

import com.evnetia.beenovel.utils.ReaderUtils;

import java.io.File;

/**
 * The size of the app's cache folder, where Glide keeps its images.
 */
public class CacheModel {

    private static final CacheModel sInstance = new CacheModel();

    public static CacheModel getInstance() {
        return sInstance;
    }

    /**
     * E.g. "1.2 MB". Walks the folder, so call it off the main thread.
     */
    public String getCacheSize() {
        return Formatter.formatFileSize(ReaderUtils.getAppContext(), size(ReaderUtils.getAppContext().getCacheDir()));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
