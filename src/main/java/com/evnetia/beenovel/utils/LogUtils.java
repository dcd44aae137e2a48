/*
 * Static logging calls with an optional tag, as in d(message) or d(tag, message); each body is
 * empty, so every call returns at once without output.
 */
package com.evnetia.beenovel.utils;

/**
 * <p>
 *  LogUtils
 * </p>
 */
public class LogUtils {

    public static void i(String message) {
    }

    public static void p(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }

    public static void d(String message) {
    }

    public static void e(String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }
}
