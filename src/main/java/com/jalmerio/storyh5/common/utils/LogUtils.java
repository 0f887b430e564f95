/*
 * Writes info-level log messages under one tag shared across the app.
 */
package com.jalmerio.storyh5.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "storyh5";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
