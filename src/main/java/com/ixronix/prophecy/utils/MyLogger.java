/*
 * Thin wrapper over android.util.Log with a fixed default tag; null messages are logged as "null".
 */
package com.ixronix.prophecy.utils;

import android.util.Log;

public class MyLogger {

    /**
     * Tag for the one-argument methods; the two-argument ones log under the tag the caller passes
     * instead.
     */
    private static final String TAG = "prophecy";

    public static void v(String msg) {
        // Every method wraps the message in String.valueOf because android.util.Log throws on a
        // null message, so a null never crashes the caller.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
