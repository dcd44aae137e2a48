package com.evnetia.beenovel.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for the chapter cache.
 */
public class FileUtils2 {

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
