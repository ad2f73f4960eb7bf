/*
 * Thin wrappers over android.util.Log that log under one fixed tag; String.valueOf turns a null
 * message into the text "null".
 */
package com.branefen.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
