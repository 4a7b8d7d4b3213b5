/*
 * Log output of the login-page styler under one tag.
 */
package com.geetest.onelogin.loginui;

import android.util.Log;

public class Logger {

    private static final String TAG = "OneLogin";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
