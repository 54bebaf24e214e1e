/*
 * Every public overload ends in write, so priority and tag handling live in one place; the
 * overloads differ only in name, in whether they take a tag, and in which of two priorities they
 * pass.
 */
package com.fenlezo.lib.util;

import android.util.Log;

/**
 * Logging facade. The app calls it under many names; the info names log at INFO, all others at
 * DEBUG. Calls without a tag use this class's name as the tag.
 */
public class LogUtils {

    /**
     * Fixed tag for the overloads that take only a message; changing it changes what logcat
     * filters must match for all of them.
     */
    private static final String TAG = "LogUtils";

    /**
     * String.valueOf turns a null tag or message into the text "null" instead of throwing, and any
     * other object into its toString, so callers can pass numbers or beans directly; e.g.
     * write(Log.INFO, "net", 42) logs "42" under tag "net".
     */
    private static void write(int priority, Object tag, Object msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    /**
     * Takes the tag as Object, so a non-String tag such as a class or a number is logged under its
     * toString text.
     */
    public static void log(Object tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logEvent(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logObject(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logMessage(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logMessage(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void print(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void printMessage(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void printWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void record(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }
}
