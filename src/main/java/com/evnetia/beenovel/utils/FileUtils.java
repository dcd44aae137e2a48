package com.evnetia.beenovel.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * The app's storage root and small file helpers.
 */
public class FileUtils {

    /**
     * The folder that holds all the app's own files (shelf, history, book cache).
     */
    public static String createRootPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isExistsFile(String path) {
        return new File(path).exists();
    }

    public static void deleteSingleFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Calendar days from old to now: 23:59 and 00:01 the next day are 1 apart.
     */
    public static int getGapCount(Date old, Date now) {
        return (int) ((startOfDay(now) - startOfDay(old)) / (24L * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The file at path, its parent folders made when missing.
     */
    public static File getFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        return file;
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
